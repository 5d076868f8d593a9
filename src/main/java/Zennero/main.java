/*
 * Bukkit plugin entry point. onEnable stores the static instance, creates the data folders and
 * loads settings. It then registers the eight built-in skills and the external packs and starts
 * the anti-boost, cache, data, web and leaderboard services. Last, it binds the level commands and
 * optionally checks for updates and starts metrics. onDisable hands shutdown to DataManager, and
 * onCommand routes the level, lvl and l labels to CommandManager.
 */
package Zennero;

import Zennero.commands.CommandCore;
import Zennero.managers.CommandManager;
import Zennero.managers.DataManager;
import Zennero.managers.ExperienceManager;
import Zennero.managers.ExternalLevelManager;
import Zennero.managers.SkillManager;
import Zennero.managers.WebManager;
import Zennero.skills.agility.AgilitySkill;
import Zennero.skills.combat.CombatSkill;
import Zennero.skills.crafting.CraftingSkill;
import Zennero.skills.excavation.ExcavationSkill;
import Zennero.skills.farming.FarmingSkill;
import Zennero.skills.fishing.FishingSkill;
import Zennero.skills.mining.MiningSkill;
import Zennero.skills.woodcutting.WoodcuttingSkill;
import Zennero.util.Leaderboard;
import Zennero.util.Metrics;
import Zennero.util.Updater;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin
{
	/**
	 * Static handle to the running plugin. AntiBoost.start passes it to the scheduler, so it must
	 * be set before that call.
	 */
	public static main instance;
	public static final Logger logger = Logger.getLogger("Minecraft");
	public final Settings settings = new Settings(this);
	public ExternalLevelManager elm;
	public Updater updater;

	public void onDisable()
	{
		DataManager.disable();
		logger.log(Level.INFO, "LevelCraftReborn has been disabled.");
	}

	public void onEnable()
	{
		instance = this;
		if (!this.getDataFolder().exists())
		{
			this.getDataFolder().mkdirs();
		}
		File data = new File(this.getDataFolder() + "/Data/");
		File config = new File(this.getDataFolder() + "/Configs/");
		File board = new File(this.getDataFolder() + "/Leaderboards/");
		if (!data.exists())
		{
			data.mkdirs();
		}
		if (!config.exists())
		{
			config.mkdirs();
		}
		if (!board.exists())
		{
			board.mkdirs();
		}
		// loadSettings must come before getSettings, and both must come before the antiBoost,
		// duration and UseCache checks below; otherwise those checks see the initial values, such
		// as antiBoost false.
		this.settings.loadSettings();
		this.settings.getSettings();
		MiningSkill m = new MiningSkill(this);
		WoodcuttingSkill w = new WoodcuttingSkill(this);
		ExcavationSkill e = new ExcavationSkill(this);
		CombatSkill com = new CombatSkill(this);
		FarmingSkill fm = new FarmingSkill(this);
		CraftingSkill cra = new CraftingSkill(this);
		FishingSkill fs = new FishingSkill(this);
		AgilitySkill as = new AgilitySkill(this);
		SkillManager.addSkill(m);
		SkillManager.addSkill(w);
		SkillManager.addSkill(e);
		SkillManager.addSkill(com);
		SkillManager.addSkill(fm);
		SkillManager.addSkill(cra);
		SkillManager.addSkill(fs);
		SkillManager.addSkill(as);
		this.elm = new ExternalLevelManager(this);
		elm.enableAllPacks();
		// With the default Interval of 5, the list is cleared every 360000 ticks, that is every 5
		// hours.
		if (settings.antiBoost)
		{
			AntiBoost.start(settings.duration);
		}
		ExperienceManager.loadUpCache();
		DataManager.loadUpData();
		WebManager.loadUp();
		Leaderboard.makeLeaderboards();
		// The periodic save runs only when caching is on; otherwise nothing here schedules
		// SaveTask.
		if (settings.UseCache)
		{
			setupSave();
		}
		this.getCommand("level").setExecutor(new CommandCore());
		this.getCommand("lvl").setExecutor(new CommandCore());
		this.getCommand("l").setExecutor(new CommandCore());
		// Reads "Main.AutoUpdate", the key Settings writes, with false as its default.
		if (settings.getBooleanValue("Main.AutoUpdate", false))
		{
			// Only UPDATE_AVAILABLE is logged; any other result passes silently.
			this.updater = new Updater(this, "levelcraft", this.getFile(), Updater.UpdateType.DEFAULT, false);

			if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE)
			{
				logger.log(Level.INFO, "Newer version of LevelCraft Reborn available. Downloaded to the '" + updater.updateFolder + "' folder.");
				logger.log(Level.INFO, "Current Version: " + this.getDescription().getVersion() + " Latest Version: " + this.updater.getLatestVersionString());
			}
		}
		startMetrics();
		logger.log(Level.INFO, "LevelCraftReborn has been enabled.");
	}

	private void startMetrics()
	{
		// An IOException from creating or starting Metrics is swallowed, so it does not stop the
		// plugin from enabling.
		try
		{
			Metrics metrics = new Metrics(this);
			metrics.start();
		}
		catch (IOException e)
		{
		}
	}

	private void setupSave()
	{
		// First runs after 1 tick, then every IntervalSave*20 ticks, off the main thread; the
		// default 30 gives 600 ticks, which is 30 seconds at 20 ticks per second.
		this.getServer().getScheduler().scheduleAsyncRepeatingTask(this, new SaveTask(), 1L, this.settings.IntervalSave * 20);
	}

	public void log(String message, Level level)
	{
		// Prefixes the message with "[LCR] " on the shared "Minecraft" logger.
		logger.log(level, "[LCR] " + message);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Labels compare case-insensitively. A player with at least one argument runs a command, a
		// player with none sees the about text, and a console sender gets the credits whatever its
		// arguments. Any other label returns false.
		if (commandLabel.equalsIgnoreCase("level") || commandLabel.equalsIgnoreCase("lvl") || commandLabel.equalsIgnoreCase("l"))
		{
			if (args.length >= 1 && sender instanceof Player)
			{
				CommandManager.doCommand((Player) sender, args);
			}
			else
			{
				if (sender instanceof Player)
				{
					CommandManager.showAbout((Player) sender);
				}
				else
				{
					CommandManager.credits(sender);
				}
			}
			return true;
		}
		return false;
	}
}
