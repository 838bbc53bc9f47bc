/*
 * Entry point of a Forge mod that registers 27 city lot blocks, two items, a world generator, an
 * event handler and a cartographer trade. Forge drives it in phases: registry events create the
 * blocks and items and fill the static holder fields, then preInit, init and postInit set up
 * configuration, the creative tab, the proxy, recipes and the founder item list. The static
 * serverOnly flag is checked in preInit, postInit, registerBlocks, registerItems and
 * registerModels, and each of those returns early when it is set. init and the villager trade do
 * not check it, so the world generator, event handler and trade are registered either way.
 */
package com.valnelio.citiesmod;

import com.valnelio.citiesmod.block.BlockBakery;
import com.valnelio.citiesmod.block.BlockBlacksmith;
import com.valnelio.citiesmod.block.BlockBulldozer;
import com.valnelio.citiesmod.block.BlockBuyer;
import com.valnelio.citiesmod.block.BlockCarpenter;
import com.valnelio.citiesmod.block.BlockCheater;
import com.valnelio.citiesmod.block.BlockCraftsman;
import com.valnelio.citiesmod.block.BlockDistributor;
import com.valnelio.citiesmod.block.BlockFactory;
import com.valnelio.citiesmod.block.BlockFarm;
import com.valnelio.citiesmod.block.BlockFishery;
import com.valnelio.citiesmod.block.BlockGarden;
import com.valnelio.citiesmod.block.BlockIntersection;
import com.valnelio.citiesmod.block.BlockLumbermill;
import com.valnelio.citiesmod.block.BlockMineshaft;
import com.valnelio.citiesmod.block.BlockOffice;
import com.valnelio.citiesmod.block.BlockQuarry;
import com.valnelio.citiesmod.block.BlockRanch;
import com.valnelio.citiesmod.block.BlockRoad;
import com.valnelio.citiesmod.block.BlockSeller;
import com.valnelio.citiesmod.block.BlockStonemason;
import com.valnelio.citiesmod.block.BlockTaxCollector;
import com.valnelio.citiesmod.block.BlockTextile;
import com.valnelio.citiesmod.block.BlockTower;
import com.valnelio.citiesmod.block.BlockWarehouse;
import com.valnelio.citiesmod.common.AbandonedCityMapForEmeralds;
import com.valnelio.citiesmod.common.CitiesFMLCommonHandler;
import com.valnelio.citiesmod.common.CommonProxy;
import com.valnelio.citiesmod.common.ConfigHandler;
import com.valnelio.citiesmod.common.Market;
import com.valnelio.citiesmod.inventory.AutoRecipes;
import com.valnelio.citiesmod.item.ItemCoinPouch;
import com.valnelio.citiesmod.item.ItemSurveyTool;
import com.valnelio.citiesmod.tileentity.TileEntityFounder;
import com.valnelio.citiesmod.world.gen.WorldGenCity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityVillager.PriceInfo;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.MapDecoration;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventHandler;
import net.minecraftforge.fml.common.Mod.Instance;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry.ObjectHolder;
import net.minecraftforge.fml.common.registry.VillagerRegistry;
import net.minecraftforge.fml.common.registry.VillagerRegistry.VillagerCareer;
import net.minecraftforge.fml.common.registry.VillagerRegistry.VillagerProfession;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * With acceptableRemoteVersions set to "*", Forge does not require the mod on the other side of a
 * connection, which is what lets a serverOnly setup accept clients without it.
 */
@Mod(modid = CitiesMod.MODID, name = CitiesMod.NAME, version = CitiesMod.VERSION, guiFactory = CitiesMod.GUI_FACTORY, acceptableRemoteVersions = "*", acceptedMinecraftVersions = "[1.12]")
public class CitiesMod
{
	/**
	 * This id is the domain of every holder key below and the name of the configuration folder and
	 * file.
	 */
	public static final String MODID = "dooglamoocitiesmod";
	public static final String NAME = "Valnelio Cities";
	public static final String VERSION = "1.6.0";
	public static final String GUI_FACTORY = "com.valnelio.citiesmod.client.gui.CitiesGuiFactory";
	
    /**
     * Forge injects the mod's single instance here.
     */
    @Instance(MODID)
    public static CitiesMod instance;
    
    /**
     * Forge chooses ClientProxy or CommonProxy by side. Its preInit and postInit hooks are called
     * only when serverOnly is false.
     */
    @SidedProxy(clientSide = "com.valnelio.citiesmod.client.ClientProxy", serverSide = "com.valnelio.citiesmod.common.CommonProxy")
    public static CommonProxy proxy;
    
	/**
	 * Registry paths for the blocks. Each holder field below joins one of these to MODID with a
	 * colon to form the key it is filled from.
	 */
	public static final String FARM_ID = "farmlotblock";
	public static final String LUMBERMILL_ID = "lumbermilllotblock";
	public static final String RANCH_ID = "ranchlotblock";
	public static final String MINESHAFT_ID = "mineshaftlotblock";
	public static final String QUARRY_ID = "quarrylotblock";
	public static final String FISHERY_ID = "fisherylotblock";
	public static final String GARDEN_ID = "gardenlotblock";
	public static final String BAKERY_ID = "bakerylotblock";
	public static final String CARPENTER_ID = "carpenterlotblock";
	public static final String TEXTILE_ID = "textilelotblock";
	public static final String BLACKSMITH_ID = "blacksmithlotblock";
	public static final String STONEMASON_ID = "stonemasonlotblock";
	public static final String CRAFTSMAN_ID = "craftsmanlotblock";
	public static final String OFFICE_ID = "officelotblock";
	public static final String FACTORY_ID = "factorylotblock";
	public static final String FACTORYLARGE_ID = "factorylargelotblock";
	
	public static final String TOWER_ID = "towerlotblock";
	public static final String TOWERLARGE_ID = "towerlargelotblock";
	public static final String DISTRIBUTOR_ID = "distributorlotblock";
	
	public static final String WAREHOUSE_ID = "warehouselotblock";
	public static final String CHEATER_ID = "cheaterlotblock";
	public static final String BULLDOZER_ID = "bulldozerlotblock";
	public static final String ROAD_ID = "roadlotblock";
	public static final String INTERSECTION_ID = "intersectionlotblock";
	public static final String SELLER_ID = "sellerlotblock";
	
	public static final String BUYER_ID = "buyerlotblock";
	public static final String TAXCOLLECTOR_ID = "taxcollectorlotblock";
	
	public static final String COINPOUCH_ID = "coinpouch";
	public static final String SURVEYTOOL_ID = "surveytool";

	/**
	 * Per-block recipe switches that default to false. No code in this class writes them.
	 */
	public static boolean disableRecipeFarm = false;
	public static boolean disableRecipeLumbermill = false;
	public static boolean disableRecipeQuarry = false;
	public static boolean disableRecipeFishery = false;
	public static boolean disableRecipeGarden = false;
	public static boolean disableRecipeRanch = false;
	public static boolean disableRecipeDistributor = false;
	public static boolean disableRecipeWarehouse = false;
	public static boolean disableRecipeBulldozer = false;
	public static boolean disableRecipeCarpenter = false;
	public static boolean disableRecipeBakery = false;
	public static boolean disableRecipeBlacksmith = false;
	public static boolean disableRecipeMineshaft = false;
	public static boolean disableRecipeTextile = false;
	public static boolean disableRecipeStonemason = false;
	public static boolean disableRecipeCraftsman = false;
	public static boolean disableRecipeSeller = false;
	public static boolean disableRecipeBuyer = false;
	public static boolean disableRecipeTaxcollector = false;
	
	/**
	 * When true, blocks, items, models, the creative tab, proxy hooks, recipes and the founder
	 * list are all skipped. Because preInit tests it only after ConfigHandler.init, a value set
	 * during that call takes effect from then on.
	 */
	public static boolean serverOnly = false;
	
	/**
	 * Forge fills these fields by reflection once an entry with the matching key is registered,
	 * including the final ones. Until then, and for good when serverOnly stops registration, they
	 * hold null.
	 */
	@ObjectHolder(CitiesMod.MODID + ":" + FARM_ID) public static final Block FARM = null;
	@ObjectHolder(CitiesMod.MODID + ":" + LUMBERMILL_ID) public static Block LUMBERMILL = null;
	@ObjectHolder(CitiesMod.MODID + ":" + QUARRY_ID) public static Block QUARRY = null;
	@ObjectHolder(CitiesMod.MODID + ":" + FISHERY_ID) public static Block FISHERY = null;
	@ObjectHolder(CitiesMod.MODID + ":" + GARDEN_ID) public static Block GARDEN = null;
	@ObjectHolder(CitiesMod.MODID + ":" + RANCH_ID) public static Block RANCH = null;
	@ObjectHolder(CitiesMod.MODID + ":" + DISTRIBUTOR_ID) public static Block DISTRIBUTOR = null;
	@ObjectHolder(CitiesMod.MODID + ":" + WAREHOUSE_ID) public static Block WAREHOUSE = null;
	@ObjectHolder(CitiesMod.MODID + ":" + BULLDOZER_ID) public static Block BULLDOZER = null;
	
	@ObjectHolder(CitiesMod.MODID + ":" + TOWERLARGE_ID) public static Block LARGE_TOWER = null;
	@ObjectHolder(CitiesMod.MODID + ":" + TOWER_ID) public static Block TOWER = null;
	@ObjectHolder(CitiesMod.MODID + ":" + FACTORYLARGE_ID) public static Block LARGE_FACTORY = null;
	@ObjectHolder(CitiesMod.MODID + ":" + FACTORY_ID) public static Block FACTORY = null;
	@ObjectHolder(CitiesMod.MODID + ":" + OFFICE_ID) public static Block OFFICE = null;
	@ObjectHolder(CitiesMod.MODID + ":" + ROAD_ID) public static Block ROAD = null;
	@ObjectHolder(CitiesMod.MODID + ":" + INTERSECTION_ID) public static Block INTERSECTION = null;

	@ObjectHolder(CitiesMod.MODID + ":" + CARPENTER_ID) public static Block CARPENTER = null;
	@ObjectHolder(CitiesMod.MODID + ":" + BAKERY_ID) public static Block BAKERY = null;
	@ObjectHolder(CitiesMod.MODID + ":" + BLACKSMITH_ID) public static Block BLACKSMITH = null;
	@ObjectHolder(CitiesMod.MODID + ":" + MINESHAFT_ID) public static Block MINESHAFT = null;
	@ObjectHolder(CitiesMod.MODID + ":" + TEXTILE_ID) public static Block TEXTILE = null;
	@ObjectHolder(CitiesMod.MODID + ":" + STONEMASON_ID) public static Block STONEMASON = null;
	@ObjectHolder(CitiesMod.MODID + ":" + CRAFTSMAN_ID) public static Block CRAFTSMAN = null;

	@ObjectHolder(CitiesMod.MODID + ":" + SELLER_ID) public static Block SELLER = null;
	@ObjectHolder(CitiesMod.MODID + ":" + BUYER_ID) public static Block BUYER = null;
	@ObjectHolder(CitiesMod.MODID + ":" + TAXCOLLECTOR_ID) public static Block TAXCOLLECTOR = null;
	@ObjectHolder(CitiesMod.MODID + ":" + CHEATER_ID) public static Block CHEATER = null;

	/**
	 * Filled from the items registered in registerItems under COINPOUCH_ID and SURVEYTOOL_ID.
	 */
	@ObjectHolder(CitiesMod.MODID + ":" + COINPOUCH_ID) public static final Item COINPOUCH = null;
	@ObjectHolder(CitiesMod.MODID + ":" + SURVEYTOOL_ID) public static final Item SURVEYTOOL = null;

	
	/**
	 * Filled only at the end of postInit, so it stays empty before that point and when serverOnly
	 * is set. It holds 26 entries, one for each registered block except CHEATER.
	 */
	public static List<Item> founderItemBlocks = new ArrayList<>();
    
	private static File configDir;

	/**
	 * Stays null when serverOnly is set, because preInit returns before creating it.
	 */
	public static CreativeTabs citiesTab;
	
	/**
	 * Created when the class loads and registered in init whether or not serverOnly is set.
	 */
	public static WorldGenCity cityGenerator = new WorldGenCity();
	
    @EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
    	// Market.init comes first, before the configuration is read and before the serverOnly
    	// check, so it runs in every mode.
    	Market.init();
    	// For a config directory "config" this gives "config/dooglamoocitiesmod". mkdirs creates
    	// any missing parents, and its result is ignored, so a folder that already exists is fine.
    	configDir = new File(event.getModConfigurationDirectory() + "/" + CitiesMod.MODID);
    	configDir.mkdirs();
    	// This has to run before the serverOnly test below, because everything after the test
    	// depends on the flag.
    	ConfigHandler.init(new File(configDir.getPath(), CitiesMod.MODID + ".cfg"));

    	if (CitiesMod.serverOnly) return;
    	
    	// The icon method reads LARGE_TOWER only when the tab's icon is requested, so it is not
    	// needed yet at this point. It is marked client-only because only the client draws tabs.
    	citiesTab = new CreativeTabs("citiestab") { @SideOnly(Side.CLIENT) public ItemStack func_78016_d() { return new ItemStack(CitiesMod.LARGE_TOWER); } };
    	proxy.preInit();
    }
    
    
    /**
     * Runs in every mode, so the city generator and CitiesFMLCommonHandler are active even with
     * serverOnly set.
     */
    @EventHandler
    public void init(FMLInitializationEvent event)
    {
    	MinecraftForge.EVENT_BUS.register(new CitiesFMLCommonHandler());
    	// The second argument is the generator's weight, which sets its order among registered
    	// world generators.
    	GameRegistry.registerWorldGenerator(cityGenerator, 1);
    }
    
    
    @EventHandler
    public void postInit(FMLPostInitializationEvent event)
    {
    	if (CitiesMod.serverOnly) return;
    	// The proxy hook and AutoRecipes.init both run before the founder list is filled, so
    	// neither can see its entries through founderItemBlocks.
    	proxy.postInit();
    	
    	AutoRecipes.init();
    	
    	// Each entry is the Item that func_150898_a returns for a holder block. The order of these
    	// calls is the order of the list.
    	founderItemBlocks.add(Item.func_150898_a(FARM));
    	founderItemBlocks.add(Item.func_150898_a(LUMBERMILL));
    	founderItemBlocks.add(Item.func_150898_a(RANCH));
    	founderItemBlocks.add(Item.func_150898_a(MINESHAFT));
    	founderItemBlocks.add(Item.func_150898_a(QUARRY));
    	founderItemBlocks.add(Item.func_150898_a(FISHERY));
    	founderItemBlocks.add(Item.func_150898_a(GARDEN));
    	
    	founderItemBlocks.add(Item.func_150898_a(BAKERY));
    	founderItemBlocks.add(Item.func_150898_a(CARPENTER));
    	founderItemBlocks.add(Item.func_150898_a(TEXTILE));
    	founderItemBlocks.add(Item.func_150898_a(BLACKSMITH));

    	
    	founderItemBlocks.add(Item.func_150898_a(STONEMASON));
    	founderItemBlocks.add(Item.func_150898_a(CRAFTSMAN));

    	founderItemBlocks.add(Item.func_150898_a(OFFICE));
    	
    	founderItemBlocks.add(Item.func_150898_a(FACTORY));
    	founderItemBlocks.add(Item.func_150898_a(LARGE_FACTORY));
    	
    	founderItemBlocks.add(Item.func_150898_a(TOWER));
    	founderItemBlocks.add(Item.func_150898_a(LARGE_TOWER));
    	

    	founderItemBlocks.add(Item.func_150898_a(DISTRIBUTOR));
    	founderItemBlocks.add(Item.func_150898_a(WAREHOUSE));
    	founderItemBlocks.add(Item.func_150898_a(BULLDOZER));
    	founderItemBlocks.add(Item.func_150898_a(ROAD));
    	founderItemBlocks.add(Item.func_150898_a(INTERSECTION));
    	
    	founderItemBlocks.add(Item.func_150898_a(SELLER));
    	
    	founderItemBlocks.add(Item.func_150898_a(BUYER));
    	founderItemBlocks.add(Item.func_150898_a(TAXCOLLECTOR));
    }
    
    /**
     * Forge registers this class's static methods on the event bus, so no instance is ever made.
     */
    @Mod.EventBusSubscriber(modid = CitiesMod.MODID)
    public static class Registration
    {
    	@SubscribeEvent
    	public static void registerBlocks(RegistryEvent.Register<Block> event)
    	{
        	// Returning here leaves every block holder null. registerItems and registerModels
        	// return under the same flag, so neither reads those nulls.
        	if (CitiesMod.serverOnly) return;

    		// The registry name each block gets from its constructor decides which holder it
    		// fills, so the two BlockFactory and two BlockTower instances, built with different
    		// numbers, land in FACTORY or LARGE_FACTORY and TOWER or LARGE_TOWER by that name.
    		event.getRegistry().registerAll(new Block[] {
    			new BlockFarm(), new BlockLumbermill(), new BlockRanch(), new BlockMineshaft(), new BlockQuarry(),
    			new BlockFishery(), new BlockGarden(),
    			new BlockBakery(), new BlockCarpenter(), new BlockTextile(), new BlockBlacksmith(), new BlockStonemason(), new BlockCraftsman(),
                new BlockOffice(),
                new BlockFactory(15), new BlockFactory(31), new BlockTower(63), new BlockTower(127),
                new BlockDistributor(true), new BlockWarehouse(), new BlockCheater(), new BlockBulldozer(), new BlockRoad(),
                new BlockIntersection(),
    			new BlockSeller(),
    			new BlockBuyer(), new BlockTaxCollector()
    		});

    		// The founder tile entity is registered under "foundercontainer", and only when the
    		// blocks are.
    		GameRegistry.registerTileEntity(TileEntityFounder.class, "foundercontainer");
    	}
   	 
    	/**
    	 * Forge fires the block registry event before the item event and fills block holders in
    	 * between, which is why the block fields read here are no longer null.
    	 */
    	@SubscribeEvent
    	public static void registerItems(RegistryEvent.Register<Item> event)
    	{
        	if (CitiesMod.serverOnly) return;

    		// Each ItemBlock takes its block's registry name, so block and item share a key. The
    		// array lists the same 27 blocks as registerBlocks, CHEATER included.
    		for (Block block : new Block[] { CitiesMod.FARM, CitiesMod.LUMBERMILL, CitiesMod.RANCH,
    				CitiesMod.MINESHAFT, CitiesMod.QUARRY, CitiesMod.FISHERY, CitiesMod.GARDEN,
    				CitiesMod.BAKERY, CitiesMod.CARPENTER, CitiesMod.TEXTILE, CitiesMod.BLACKSMITH,
    				CitiesMod.STONEMASON, CitiesMod.CRAFTSMAN,
    				CitiesMod.OFFICE,
    				CitiesMod.FACTORY, CitiesMod.LARGE_FACTORY,
    				CitiesMod.TOWER, CitiesMod.LARGE_TOWER,
    				CitiesMod.DISTRIBUTOR, CitiesMod.WAREHOUSE, CitiesMod.CHEATER, CitiesMod.BULLDOZER, CitiesMod.ROAD, CitiesMod.INTERSECTION,
    				CitiesMod.SELLER,
    				CitiesMod.BUYER, CitiesMod.TAXCOLLECTOR
    		}) event.getRegistry().register(new ItemBlock(block).setRegistryName(block.getRegistryName()));

    		// The name given here, COINPOUCH_ID, must match the path in the COINPOUCH holder, or
    		// that field stays null and registerModels fails on it.
    		event.getRegistry().register((new ItemCoinPouch()).func_77625_d(1).func_77656_e(25000)
    				.setNoRepair().func_77655_b(CitiesMod.COINPOUCH_ID).setRegistryName(CitiesMod.COINPOUCH_ID));
    		event.getRegistry().register((new ItemSurveyTool()).func_77625_d(1)
    				.func_77655_b(CitiesMod.SURVEYTOOL_ID).setRegistryName(CitiesMod.SURVEYTOOL_ID));
    	}

    	/**
    	 * No serverOnly check here. The trade is added in every mode.
    	 */
    	@SubscribeEvent
    	public static void registerVillagerProfessions(RegistryEvent.Register<VillagerRegistry.VillagerProfession> event)
    	{
        	// Both the null test and the name test below guard the lookup. If the librarian
        	// profession or its career at index 1 is missing or named otherwise, no trade is added
        	// and nothing fails.
        	VillagerProfession prof = event.getRegistry().getValue(new ResourceLocation("minecraft:librarian"));
        	if (prof != null)
        	{
        		VillagerCareer career = prof.getCareer(1);
        		if (career != null && "cartographer".equals(career.getName()))
        		{
        			// Adds the map trade at career level 4. PriceInfo(12, 17) is the emerald price
        			// range for it, and the map marker uses the mansion decoration type.
        			career.addTrade(4, new EntityVillager.ITradeList[] { new AbandonedCityMapForEmeralds(new PriceInfo(12, 17), "AbandonedCity", MapDecoration.Type.MANSION) });
        		}
        	}
    	}

    	@SubscribeEvent
    	public static void registerModels(ModelRegistryEvent event)
    	{
        	// This event fires on the client. It returns under the same flag as registerItems, so
        	// it never looks up items that were not registered.
        	if (CitiesMod.serverOnly) return;

    		// For each block's item, metadata 0 is bound to the "inventory" variant of the block's
    		// registry name, so each needs a model under that name.
    		for (Block block : new Block[] { CitiesMod.FARM, CitiesMod.LUMBERMILL, CitiesMod.RANCH, 
    				CitiesMod.MINESHAFT, CitiesMod.QUARRY, CitiesMod.FISHERY, CitiesMod.GARDEN,
    				CitiesMod.BAKERY, CitiesMod.CARPENTER, CitiesMod.TEXTILE, CitiesMod.BLACKSMITH,
    				CitiesMod.STONEMASON, CitiesMod.CRAFTSMAN,
    				CitiesMod.OFFICE,
    				CitiesMod.FACTORY, CitiesMod.LARGE_FACTORY,
    				CitiesMod.TOWER, CitiesMod.LARGE_TOWER,
    				CitiesMod.DISTRIBUTOR, CitiesMod.WAREHOUSE, CitiesMod.CHEATER, CitiesMod.BULLDOZER, CitiesMod.ROAD, CitiesMod.INTERSECTION,
    				CitiesMod.SELLER,
    				CitiesMod.BUYER, CitiesMod.TAXCOLLECTOR
    		})
    			ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0, new ModelResourceLocation(block.getRegistryName(), "inventory"));

    		// These two lines read the item holders directly. They rely on registerItems having
    		// run and on the names matching the holder keys.
    		ModelLoader.setCustomModelResourceLocation(CitiesMod.COINPOUCH, 0, new ModelResourceLocation(CitiesMod.COINPOUCH.getRegistryName(), "inventory"));
    		ModelLoader.setCustomModelResourceLocation(CitiesMod.SURVEYTOOL, 0, new ModelResourceLocation(CitiesMod.SURVEYTOOL.getRegistryName(), "inventory"));
    	}
    }
}
