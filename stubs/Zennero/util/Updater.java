// Stand-in for the update service, which can't be reached here: it always reports no update.
package Zennero.util;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class Updater
{
	public enum UpdateType
	{
		DEFAULT
	}

	public enum UpdateResult
	{
		NO_UPDATE, UPDATE_AVAILABLE
	}

	public String updateFolder = "update";

	public Updater(Plugin plugin, String slug, File file, UpdateType type, boolean announce)
	{
	}

	public UpdateResult getResult()
	{
		return UpdateResult.NO_UPDATE;
	}

	public String getLatestVersionString()
	{
		return null;
	}
}
