package Zennero.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.logging.Logger;

/**
 * Holds the MySQL directory, user, password and logger as public static fields that are shared by
 * every caller.
 */
public class MySqlDB {
	
	public static Logger logger;
	public static String MySqlDir;
	public static String MySqlUser;
	public static String MySqlPass;
	
	public MySqlDB() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.mysql cannot be resolved\n\tThe import com.mysql cannot be resolved\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tResultSetMetaData cannot be resolved to a type\n\tResultSetMetaData cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n");
	}
	
	public static Connection createConnection() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public static void prepare() {
		throw new Error("Unresolved compilation problems: \n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n\tResultSetMetaData cannot be resolved to a type\n\tResultSetMetaData cannot be resolved to a type\n");
	}
	
	public static boolean contains(String key) {
		throw new Error("Unresolved compilation problems: \n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n");
	}
	
	public static boolean newP(String name) {
		throw new Error("Unresolved compilation problems: \n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n");
	}
	
	public static double getDouble(String name, String key) {
		throw new Error("Unresolved compilation problems: \n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n");
	}

	public static ResultSet getAll() {
		throw new Error("Unresolved compilation problems: \n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n");
	}
	
	public static void update(String name, String key, double value) {
		throw new Error("Unresolved compilation problems: \n\tStatement cannot be resolved to a type\n\tStatement cannot be resolved to a type\n");
	}

}
