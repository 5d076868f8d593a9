/*
 * Builds per-skill and total leaderboard files from the database and reads them back a page at a
 * time. makeLeaderboards reads every row from DataManager.getAllData. It adds each player's name
 * and per-skill experience to one Tree per active skill plus a Total tree, then hands each tree's
 * inOrder array to leaderWrite. retrieveInfo reads the same files leaderWrite produces. The static
 * fields are taken from main.instance when the class loads, so the plugin instance must exist
 * before first use.
 */
package Zennero.util;

import Zennero.Skill;
import Zennero.datatypes.DataTypes;
import Zennero.datatypes.PlayerExp;
import Zennero.datatypes.Tree;
import Zennero.main;
import Zennero.managers.DataManager;
import Zennero.managers.SkillManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.logging.Level;

public class Leaderboard {
	
private static main	plugin				= main.instance;
private static String leaderboardsDirectory	= plugin.getDataFolder( ) + "/Leaderboards/";

public static void makeLeaderboards( ) {
	
	// FlatFile storage returns before any tree is built or file written.
	if (DataManager.data.equals(DataTypes.DataType.FlatFile)) {
		main.instance.log("Leaderboards not avaiable using FlatFile", Level.INFO);
		return;
	}
	
	HashMap<Skill,Tree> skillTrees = new HashMap<Skill,Tree>();
	Tree totalTree = new Tree( );
	for (Skill skill : SkillManager.ActiveSkills) {
		skillTrees.put(skill, new Tree( ));
	}
	
	ResultSet rs = DataManager.getAllData( );
	try {
	while (rs.next( )) {
		// The player's experience summed over every skill, for the Total board.
		double total = 0;
		for (Skill skill : SkillManager.ActiveSkills) {
			// Each skill's column is the skill name plus Exp, for example WoodcuttingExp.
			skillTrees.get(skill).add(rs.getString("name"), rs.getDouble(skill.getName( ) + "Exp"));
			total += rs.getDouble(skill.getName( ) + "Exp");
		}
		totalTree.add(rs.getString("name"), total);
	}
	}
	
	catch (SQLException e) {
		main.instance.log("This error is known about, but it's not known what causes it. Please let us know what you did before it happened.", Level.INFO);
		main.instance.log("You can do this by copy-pasting the following error at 'issues.example/plugin'", Level.INFO);
		e.printStackTrace();
	}
	
	for (Skill skill : SkillManager.ActiveSkills) {
		leaderWrite(skillTrees.get(skill).inOrder(), skill.getName( ));
	}
	leaderWrite(totalTree.inOrder(), "Total");
}

private static void leaderWrite(PlayerExp[] players, String skill) {
	String theLocation = leaderboardsDirectory + skill + ".leaderboard";
	File theFile = new File(theLocation);
	// A missing file is created empty first; the entries are then written either way.
	if (!theFile.exists( ))
	{
		// We want to create the file
		FileWriter writer = null;
		try {
			writer = new FileWriter(theLocation);
		}
		catch (Exception e) {
			plugin.getLogger( ).severe("Exception while creating " + theLocation + e.toString( ));
			return;
		}
		finally
		{
			try {
				if (writer != null) writer.close( );
			}
			catch (IOException io) {
				plugin.getLogger( ).severe("Exception while closing writer for " + theLocation + io.toString( ));
			}
		}
	}
	{
		//We want to write to it
		try
		{
			FileReader file = new FileReader(theLocation);
			BufferedReader in = new BufferedReader(file);
			StringBuilder writer = new StringBuilder( );
			// Each kept entry becomes a line name:value ending in CR LF, so a player with 12.5
			// experience gives name:12.5. Entries with the dummy name or a zero value are dropped.
			for (PlayerExp playerExp : players) {
				if (playerExp.name.equals("$LCR_DummyInfo")) continue; 
				if (playerExp.statVal == 0) continue;
				writer.append(playerExp.name + ":" + playerExp.statVal);
				writer.append("\r\n");
			}
			in.close( );

			// A FileWriter opened without append replaces the previous board entirely.
			FileWriter out = new FileWriter(theLocation);
			out.write(writer.toString( )); 
			out.close( );
		}
		catch (Exception e)
		{
			plugin.getLogger( ).severe("Exception while writing to " + theLocation + " (Are you sure you formatted it correctly?)" + e.toString( )); 
			return;
		}
	}
}

public static String[] retrieveInfo(String skillName, int pagenumber) {
	
	// The same file name leaderWrite uses, for example "Mining.leaderboard".
	String theLocation = leaderboardsDirectory + skillName + ".leaderboard";
	
	try
	{
		FileReader file = new FileReader(theLocation);
		BufferedReader in = new BufferedReader(file);
		int destination;
		if (pagenumber == 1) {
			destination = 0;
		} else {
			destination = (pagenumber * 10) - 9; 
		}
		int x = 0;
		int y = 0;
		String line = "";
		// Slots past the last line stay null when the page is short. Any read failure, including a
		// missing file, returns null instead.
		String[] info = new String[10];
		while (((line = in.readLine( )) != null) && (y < 10)) {
			if (++x >= destination) {
				if (y < 10) {
					info[y] = line;
					y++;
				}
			}
		}
		in.close( );

		return info;
	}
	catch (Exception e)
	{
		plugin.getLogger( ).severe("Exception while reading " + theLocation + " (Are you sure you formatted it correctly?)" + e.toString( )); 
		return null;
	}
}

}
