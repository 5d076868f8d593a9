package Zennero.datatypes;

public class DataTypes
{
	/**
	 * Where experience is stored, chosen by Data.DataStorage in Config.yml.
	 */
	public enum DataType
	{
		/**
		 * Compared with ==; every value but FlatFile goes through MySqlDB.
		 */
		FlatFile, SQLite, MySQL
	}
}
