/*
 * Makes sure a WebFiles folder exists under the plugin's data folder.
 */
package Zennero.managers;

import Zennero.main;

import java.io.File;

public class WebManager {
	public static File dir = new File(main.instance.getDataFolder()+File.separator+"WebFiles");
	public static void loadUp()
	{
		if (!dir.exists())
		{
			dir.mkdirs();
		}
	}
}
