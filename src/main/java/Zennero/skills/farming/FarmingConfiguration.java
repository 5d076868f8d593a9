/*
 * Reads the farming skill's tool, action and block level requirements and its experience values
 * from YAML into public fields, giving each lookup a fallback value. It then adds an
 * EnabledInWorld entry for every currently loaded world if that section is absent, and saves the
 * file. Until load is called, the fields hold Java's default of zero.
 */
package Zennero.skills.farming;

import Zennero.Configuration;
import Zennero.Skill;
import Zennero.main;

import java.io.File;

import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class FarmingConfiguration extends Configuration{
		/**
		 * Levels needed to use each hoe, read from Level.Tool.
		 */
		public int woodHoe, stoneHoe, ironHoe, goldHoe, diamondHoe;
		/**
		 * Experience per action or block. Most values come from Experience.Block or
		 * Experience.Action; the sapling value is read from the Action section.
		 */
		public double ExpPerTill, ExpPerHarvest, ExpPerSugarCane, ExpPerCactus, ExpPerSapling, ExpPerRedRose, ExpPerYellowFlower,
				ExpPerRMushroom, ExpPerBMushroom, ExpPerBonemeal, ExpPerSeedPlantW, ExpPerSeedPlantP,  ExpPerSeedPlantM,
				ExpPerCocoaBeans, ExpPerPumpkin, ExpPerMelon, ExpPerNetherWart, ExpPerWaterLily, ExpPerVine;
		/**
		 * Levels needed for each action or block. The W, P and M suffixes match the wheat, pumpkin
		 * and melon planting keys read in load.
		 */
		public int TillLevel, HarvestLevel, SugarCaneLevel, CactusLevel, SaplingLevel, RedRoseLevel,
				YellowFlowerLevel, RMushroomLevel, BMushroomLevel, BonemealLevel, SeedPlantLevelW, SeedPlantLevelM, SeedPlantLevelP,
				CocoaBeansLevel, PumpkinLevel, MelonLevel, NetherwartLevel, WaterLilyLevel, VineLevel;
		
		public FarmingConfiguration(Skill skill, File file){
			super(skill,YamlConfiguration.loadConfiguration(file),file);
		}
		
		public void load(){
			// Each call takes the key path and, as second argument, the fallback handed to the
			// helper, e.g. 10 for IronHoe.
			woodHoe = getIntegerValue("Level.Tool.WoodenHoe",0);
			stoneHoe = getIntegerValue("Level.Tool.StoneHoe",0);
			ironHoe = getIntegerValue("Level.Tool.IronHoe",10);
			goldHoe = getIntegerValue("Level.Tool.GoldHoe",20);
			diamondHoe = getIntegerValue("Level.Tool.DiamondHoe",30);
	
			TillLevel = getIntegerValue("Level.Action.Till",0);
			HarvestLevel = getIntegerValue("Level.Action.Harvest",0);
			SeedPlantLevelW = getIntegerValue("Level.Action.PlantWheat",0);
			SeedPlantLevelP = getIntegerValue("Level.Action.PlantPumpkin",0);
			SeedPlantLevelM = getIntegerValue("Level.Action.PlantMelon",0);
			BonemealLevel = getIntegerValue("Level.Action.Bonemeal",10);
			
			SugarCaneLevel = getIntegerValue("Level.Block.Sugarcane",0);
			CactusLevel = getIntegerValue("Level.Block.Cactus",0);
			SaplingLevel = getIntegerValue("Level.Block.Sapling",0);
			RedRoseLevel = getIntegerValue("Level.Block.RedRose",0);
			YellowFlowerLevel = getIntegerValue("Level.Block.YellowFlower",0);
			RMushroomLevel = getIntegerValue("Level.Block.RedMushroom",0);
			BMushroomLevel = getIntegerValue("Level.Block.BrownMushroom",0);
			CocoaBeansLevel = getIntegerValue("Level.Block.CocoaBeans",0);
			PumpkinLevel = getIntegerValue("Level.Block.Pumpkin",0);
			MelonLevel = getIntegerValue("Level.Block.Melon",0);
			WaterLilyLevel = getIntegerValue("Level.Block.WaterLily",0);
			NetherwartLevel = getIntegerValue("Level.Block.NetherWart",0);
			VineLevel = getIntegerValue("Level.Block.Vine",0);
			
			// Experience keys and level keys are spelled separately, e.g. Level.Block.Sugarcane
			// versus Experience.Block.SugarCane, and YAML keys are case sensitive. Keep both
			// spellings when editing the file.
			ExpPerTill = getDoubleValue("Experience.Action.Till",1.0);
			ExpPerHarvest = getDoubleValue("Experience.Action.Harvest",5.0);
			
			ExpPerSugarCane = getDoubleValue("Experience.Block.SugarCane",2.0);
			ExpPerCactus = getDoubleValue("Experience.Block.Cactus",3.0);
			ExpPerSapling = getDoubleValue("Experience.Action.Sapling",2.0);
			ExpPerRedRose = getDoubleValue("Experience.Block.RedRose",3.0);
			ExpPerYellowFlower = getDoubleValue("Experience.Block.YellowFlower",3.0);
			ExpPerRMushroom = getDoubleValue("Experience.Block.RedMushroom",2.0);
			ExpPerBMushroom = getDoubleValue("Experience.Block.BrownMushroom",2.0);
	
			ExpPerBonemeal = getDoubleValue("Experience.Action.Bonemeal",7.0);
			ExpPerSeedPlantW = getDoubleValue("Experience.Action.PlantWheatSeed",5.0);
			ExpPerSeedPlantP = getDoubleValue("Experience.Action.PlantPumpkinSeed",5.0);
			ExpPerSeedPlantM = getDoubleValue("Experience.Action.PlantMelonSeed",5.0);
			ExpPerCocoaBeans = getDoubleValue("Experience.Block.CocoaBeans",10.0);
			ExpPerPumpkin = getDoubleValue("Experience.Block.Pumpkin",5.0);
			ExpPerMelon = getDoubleValue("Experience.Block.Melon",5.0);
			ExpPerNetherWart = getDoubleValue("Experience.Block.NetherWart",20.0);
			ExpPerWaterLily = getDoubleValue("Experience.Block.WaterLily",20.0);
			ExpPerVine = getDoubleValue("Experience.Block.Vine",20.0);
	
			// Runs only when the whole section is missing, so worlds loaded later are not added.
			if(!getConfig().getConfigurationSection("").contains("EnabledInWorld")){
				for(World w:main.instance.getServer().getWorlds().toArray(new World[0])){
					getConfig().set("EnabledInWorld." + w.getName(), true);
				}
			}
			// Writes back any world entries just added.
			save();
	} 

}
