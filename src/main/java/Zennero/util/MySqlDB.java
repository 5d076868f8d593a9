package Zennero.util;

import Zennero.Skill;
import Zennero.main;
import Zennero.managers.SkillManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the MySQL directory, user, password and logger as public static fields that are shared by
 * every caller. The statements serve whichever SQL connection DataManager opened, MySQL or SQLite:
 * one table with a name column and a <Skill>Exp column per skill.
 */
public class MySqlDB {
	
	public static Logger logger;
	public static String MySqlDir;
	public static String MySqlUser;
	public static String MySqlPass;
	public static Connection connection;
	private static final String TABLE = "lcr_players";
	
	public static Connection createConnection() {
		try {
			return DriverManager.getConnection("jdbc:mysql://" + MySqlDir, MySqlUser, MySqlPass);
		}
		catch (SQLException e) {
			throw new IllegalStateException("Could not connect to MySQL at " + MySqlDir, e);
		}
	}
	
	/**
	 * Creates the table, then adds the column of every active skill it lacks.
	 */
	public static void prepare() {
		try (Statement st = connection.createStatement()) {
			st.executeUpdate("CREATE TABLE IF NOT EXISTS " + TABLE + " (name VARCHAR(64) PRIMARY KEY)");
			ResultSetMetaData meta = st.executeQuery("SELECT * FROM " + TABLE + " LIMIT 1").getMetaData();
			Set<String> columns = new HashSet<String>();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				columns.add(meta.getColumnName(i).toLowerCase());
			}
			for (Skill skill : SkillManager.ActiveSkills) {
				String column = skill.getName() + "Exp";
				if (columns.add(column.toLowerCase())) {
					st.executeUpdate("ALTER TABLE " + TABLE + " ADD COLUMN " + column + " DOUBLE DEFAULT 0");
				}
			}
		}
		catch (SQLException e) {
			fail(e);
		}
	}
	
	public static boolean contains(String key) {
		try (PreparedStatement ps = statement("SELECT name FROM " + TABLE + " WHERE name = ?", key)) {
			return ps.executeQuery().next();
		}
		catch (SQLException e) {
			fail(e);
			return false;
		}
	}
	
	public static boolean newPlayer(String name) {
		try (PreparedStatement ps = statement("INSERT INTO " + TABLE + " (name) VALUES (?)", name)) {
			return ps.executeUpdate() == 1;
		}
		catch (SQLException e) {
			fail(e);
			return false;
		}
	}
	
	/**
	 * 0 when the player has no row.
	 */
	public static double getDouble(String name, String key) {
		try (PreparedStatement ps = statement("SELECT " + key + " FROM " + TABLE + " WHERE name = ?", name)) {
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getDouble(1) : 0;
		}
		catch (SQLException e) {
			fail(e);
			return 0;
		}
	}

	/**
	 * The statement stays open for the caller to read the rows.
	 */
	public static ResultSet getAll() {
		try {
			return connection.createStatement().executeQuery("SELECT * FROM " + TABLE);
		}
		catch (SQLException e) {
			fail(e);
			return null;
		}
	}
	
	public static void update(String name, String key, double value) {
		try (PreparedStatement ps = statement("UPDATE " + TABLE + " SET " + key + " = ? WHERE name = ?", value, name)) {
			ps.executeUpdate();
		}
		catch (SQLException e) {
			fail(e);
		}
	}
	
	private static PreparedStatement statement(String sql, Object... values) throws SQLException {
		PreparedStatement ps = connection.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}
	
	private static void fail(SQLException e) {
		main.instance.log("Database error: " + e, Level.SEVERE);
	}

}
