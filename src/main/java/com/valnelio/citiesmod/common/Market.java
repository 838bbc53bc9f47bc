/*
 * Builds a fixed table of integer prices for item stacks and answers price queries against it.
 * init fills the static prices map. Each key is an item's registry name, plus a "#n" suffix when
 * the stack's func_77960_j() value is above zero. getPrice rebuilds the same key from any stack
 * and reads the map, falling back to 0, so getName and getPrice must form keys by the same rule
 * and init has to run before getPrice or every lookup returns 0. The two boolean flags are public
 * static state that nothing in this class reads.
 */
package com.valnelio.citiesmod.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/**
 * Every member is static, so the price table and both flags are shared by the whole program and no
 * instance of this class is ever needed.
 */
public class Market {
	/**
	 * Maps a key, either a bare registry name or that name followed by "#" and a number, to the
	 * price of one item. The map is public and mutable, so entries can be added or replaced from
	 * outside after init, and a put with an existing key overwrites the old price.
	 */
	public static Map<String, Integer> prices = new HashMap<>();
	/**
	 * Defaults to true; getPrice does not consult it, so reading it is left to other classes.
	 */
	public static boolean showPriceTooltip = true;
	/**
	 * Defaults to false and, like showPriceTooltip, is not checked by getPrice, which keeps
	 * returning table prices whatever this flag holds.
	 */
	public static boolean marketDisabled = false;
	
	/**
	 * Fills prices with one entry per listed item and variant. Each stack is built with a count of
	 * 1, but the count never enters the key. Calling init again re-puts the same values without
	 * clearing the map, so entries added elsewhere survive and any overwritten listed price is
	 * restored. It must run after the Blocks and Items fields are set, since each line reads one
	 * of them and asks its item for a registry name.
	 */
	public static void init() {
		// The two-argument constructor leaves the variant value at 0, so getName produces the bare
		// registry name with no "#" suffix; this is the entry getPrice finds for a plain stack of
		// this block.
		prices.put(getName(new ItemStack(Blocks.field_150348_b)), 5);
		// The third constructor argument makes this stack a different variant, so getName yields a
		// suffixed key with its own price; the run of lines through 6 gives each variant of this
		// block a separate entry.
		prices.put(getName(new ItemStack(Blocks.field_150348_b, 1, 1)), 2);
		prices.put(getName(new ItemStack(Blocks.field_150348_b, 1, 2)), 3);
		prices.put(getName(new ItemStack(Blocks.field_150348_b, 1, 3)), 2);
		prices.put(getName(new ItemStack(Blocks.field_150348_b, 1, 4)), 3);
		prices.put(getName(new ItemStack(Blocks.field_150348_b, 1, 5)), 2);
		prices.put(getName(new ItemStack(Blocks.field_150348_b, 1, 6)), 3);
		// A block listed only in this bare form has no suffixed keys, so any stack of it whose
		// func_77960_j() value is positive finds no entry and is priced 0.
		prices.put(getName(new ItemStack(Blocks.field_150346_d)), 1);
		prices.put(getName(new ItemStack(Blocks.field_150347_e)), 2);
		prices.put(getName(new ItemStack(Blocks.field_150344_f)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150344_f, 1, 1)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150344_f, 1, 2)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150344_f, 1, 3)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150344_f, 1, 4)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150344_f, 1, 5)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150345_g)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150345_g, 1, 1)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150345_g, 1, 2)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150345_g, 1, 3)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150345_g, 1, 4)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150345_g, 1, 5)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150354_m)), 1);
		prices.put(getName(new ItemStack(Blocks.field_150354_m, 1, 1)), 3);
		prices.put(getName(new ItemStack(Blocks.field_150351_n)), 1);
		prices.put(getName(new ItemStack(Blocks.field_150352_o)), 100);
		prices.put(getName(new ItemStack(Blocks.field_150366_p)), 30);
		prices.put(getName(new ItemStack(Blocks.field_150364_r)), 20);
		prices.put(getName(new ItemStack(Blocks.field_150364_r, 1, 1)), 20);
		prices.put(getName(new ItemStack(Blocks.field_150364_r, 1, 2)), 20);
		prices.put(getName(new ItemStack(Blocks.field_150364_r, 1, 3)), 20);
		prices.put(getName(new ItemStack(Blocks.field_150359_w)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150368_y)), 57);
		prices.put(getName(new ItemStack(Blocks.field_150322_A)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150322_A, 1, 1)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150322_A, 1, 2)), 6);
		// This block gets sixteen entries, the bare key through "#15", each with its own price; a
		// stack whose value lies outside that range falls back to 0 in getPrice.
		prices.put(getName(new ItemStack(Blocks.field_150325_L)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 1)), 12);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 2)), 15);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 3)), 17);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 4)), 12);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 5)), 21);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 6)), 14);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 7)), 17);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 8)), 16);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 9)), 22);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 10)), 15);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 11)), 17);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 12)), 21);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 13)), 25);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 14)), 12);
		prices.put(getName(new ItemStack(Blocks.field_150325_L, 1, 15)), 17);
		prices.put(getName(new ItemStack(Blocks.field_150327_N)), 2);
		prices.put(getName(new ItemStack(Blocks.field_150328_O)), 2);
		prices.put(getName(new ItemStack(Blocks.field_150328_O, 1, 1)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150328_O, 1, 2)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150328_O, 1, 3)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150328_O, 1, 4)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150328_O, 1, 5)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150328_O, 1, 6)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150328_O, 1, 7)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150328_O, 1, 8)), 3);
		prices.put(getName(new ItemStack(Blocks.field_150338_P)), 2);
		prices.put(getName(new ItemStack(Blocks.field_150337_Q)), 2);
		prices.put(getName(new ItemStack(Blocks.field_150340_R)), 1013);
		prices.put(getName(new ItemStack(Blocks.field_150339_S)), 312);
		prices.put(getName(new ItemStack(Blocks.field_150336_V)), 37);
		prices.put(getName(new ItemStack(Blocks.field_150335_W)), 110);
		prices.put(getName(new ItemStack(Blocks.field_150343_Z)), 100);
		prices.put(getName(new ItemStack(Blocks.field_150486_ae)), 47);
		// Listed prices run from 1 up to this 9450 and all sit well inside int range; any total
		// over many items is computed by callers, not here.
		prices.put(getName(new ItemStack(Blocks.field_150484_ah)), 9450);
		prices.put(getName(new ItemStack(Blocks.field_150434_aF)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150435_aG)), 26);
		prices.put(getName(new ItemStack(Blocks.field_150423_aK)), 20);
		prices.put(getName(new ItemStack(Blocks.field_150426_aN)), 68);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 1)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 2)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 3)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 4)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 5)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 6)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 7)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 8)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 9)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 10)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 11)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 12)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 13)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 14)), 4);
		prices.put(getName(new ItemStack(Blocks.field_150399_cn, 1, 15)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150417_aV)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150417_aV, 1, 1)), 16);
		prices.put(getName(new ItemStack(Blocks.field_150417_aV, 1, 2)), 8);
		prices.put(getName(new ItemStack(Blocks.field_150417_aV, 1, 3)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150440_ba)), 29);
		prices.put(getName(new ItemStack(Blocks.field_150385_bj)), 56);
		prices.put(getName(new ItemStack(Blocks.field_150475_bE)), 945);
		prices.put(getName(new ItemStack(Blocks.field_150451_bX)), 57);
		prices.put(getName(new ItemStack(Blocks.field_150371_ca)), 147);
		prices.put(getName(new ItemStack(Blocks.field_150371_ca, 1, 1)), 163);
		prices.put(getName(new ItemStack(Blocks.field_150371_ca, 1, 2)), 155);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce)), 37);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 1)), 37);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 2)), 34);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 3)), 43);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 4)), 33);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 5)), 36);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 6)), 39);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 7)), 40);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 8)), 37);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 9)), 33);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 10)), 35);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 11)), 34);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 12)), 33);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 13)), 34);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 14)), 34);
		prices.put(getName(new ItemStack(Blocks.field_150406_ce, 1, 15)), 33);
		prices.put(getName(new ItemStack(Blocks.field_150363_s)), 20);
		prices.put(getName(new ItemStack(Blocks.field_150363_s, 1, 1)), 20);
		prices.put(getName(new ItemStack(Blocks.field_180399_cE)), 189);
		prices.put(getName(new ItemStack(Blocks.field_180397_cI)), 42);
		prices.put(getName(new ItemStack(Blocks.field_180397_cI, 1, 1)), 95);
		prices.put(getName(new ItemStack(Blocks.field_180397_cI, 1, 2)), 91);
		prices.put(getName(new ItemStack(Blocks.field_180398_cJ)), 121);
		prices.put(getName(new ItemStack(Blocks.field_150407_cf)), 57);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg)), 7);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 1)), 9);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 2)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 3)), 12);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 4)), 9);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 5)), 14);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 6)), 10);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 7)), 12);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 8)), 11);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 9)), 15);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 10)), 11);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 11)), 12);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 12)), 15);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 13)), 17);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 14)), 9);
		prices.put(getName(new ItemStack(Blocks.field_150404_cg, 1, 15)), 12);
		prices.put(getName(new ItemStack(Blocks.field_150405_ch)), 30);
		// Only the bare key and variants 1, 4 and 5 are listed for this block, so stacks of it
		// with value 2 or 3 have no entry and getPrice returns 0 for them.
		prices.put(getName(new ItemStack(Blocks.field_150398_cm)), 6);
		prices.put(getName(new ItemStack(Blocks.field_150398_cm, 1, 1)), 5);
		prices.put(getName(new ItemStack(Blocks.field_150398_cm, 1, 4)), 3);
		prices.put(getName(new ItemStack(Blocks.field_150398_cm, 1, 5)), 3);
		prices.put(getName(new ItemStack(Blocks.field_180395_cM)), 13);
		prices.put(getName(new ItemStack(Blocks.field_180395_cM, 1, 1)), 15);
		prices.put(getName(new ItemStack(Blocks.field_180395_cM, 1, 2)), 14);
		prices.put(getName(new ItemStack(Blocks.field_185767_cT)), 53);
		// From here the stacks come from Items fields rather than Blocks. Keying is unchanged,
		// since getName looks only at the registry name and the func_77960_j() value, not at
		// whether the source was a block or an item.
		prices.put(getName(new ItemStack(Items.field_151037_a)), 44);
		prices.put(getName(new ItemStack(Items.field_151035_b)), 118);
		prices.put(getName(new ItemStack(Items.field_151036_c)), 118);
		prices.put(getName(new ItemStack(Items.field_151034_e)), 6);
		prices.put(getName(new ItemStack(Items.field_151032_g)), 2);
		prices.put(getName(new ItemStack(Items.field_151044_h)), 16);
		// This variant is priced separately (24) from the bare entry above (16), so the two
		// variants of this item return different prices from getPrice.
		prices.put(getName(new ItemStack(Items.field_151044_h, 1, 1)), 24);
		prices.put(getName(new ItemStack(Items.field_151045_i)), 1000);
		prices.put(getName(new ItemStack(Items.field_151042_j)), 34);
		prices.put(getName(new ItemStack(Items.field_151043_k)), 108);
		prices.put(getName(new ItemStack(Items.field_151051_r)), 9);
		prices.put(getName(new ItemStack(Items.field_151050_s)), 13);
		prices.put(getName(new ItemStack(Items.field_151049_t)), 13);
		prices.put(getName(new ItemStack(Items.field_151007_F)), 3);
		prices.put(getName(new ItemStack(Items.field_151008_G)), 1);
		prices.put(getName(new ItemStack(Items.field_151016_H)), 20);
		prices.put(getName(new ItemStack(Items.field_151018_J)), 11);
		prices.put(getName(new ItemStack(Items.field_151019_K)), 81);
		prices.put(getName(new ItemStack(Items.field_151014_N)), 2);
		prices.put(getName(new ItemStack(Items.field_151015_O)), 6);
		prices.put(getName(new ItemStack(Items.field_151025_P)), 19);
		prices.put(getName(new ItemStack(Items.field_151145_ak)), 1);
		prices.put(getName(new ItemStack(Items.field_151147_al)), 8);
		prices.put(getName(new ItemStack(Items.field_151157_am)), 12);
		prices.put(getName(new ItemStack(Items.field_151153_ao)), 122);
		prices.put(getName(new ItemStack(Items.field_151137_ax)), 6);
		prices.put(getName(new ItemStack(Items.field_151116_aA)), 15);
		prices.put(getName(new ItemStack(Items.field_151118_aC)), 9);
		prices.put(getName(new ItemStack(Items.field_151119_aD)), 6);
		prices.put(getName(new ItemStack(Items.field_151120_aE)), 1);
		prices.put(getName(new ItemStack(Items.field_151121_aF)), 2);
		prices.put(getName(new ItemStack(Items.field_151122_aG)), 23);
		prices.put(getName(new ItemStack(Items.field_151123_aH)), 20);
		prices.put(getName(new ItemStack(Items.field_151110_aK)), 1);
		prices.put(getName(new ItemStack(Items.field_151112_aM)), 16);
		prices.put(getName(new ItemStack(Items.field_151115_aP)), 6);
		prices.put(getName(new ItemStack(Items.field_151115_aP, 1, 1)), 7);
		prices.put(getName(new ItemStack(Items.field_151115_aP, 1, 2)), 3);
		prices.put(getName(new ItemStack(Items.field_151115_aP, 1, 3)), 10);
		prices.put(getName(new ItemStack(Items.field_179566_aV)), 9);
		prices.put(getName(new ItemStack(Items.field_179566_aV, 1, 1)), 10);
		prices.put(getName(new ItemStack(Items.field_151100_aR)), 6);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 1)), 2);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 2)), 13);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 3)), 10);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 4)), 6);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 5)), 4);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 6)), 10);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 7)), 5);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 8)), 5);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 9)), 3);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 10)), 9);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 11)), 2);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 12)), 5);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 13)), 4);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 14)), 2);
		prices.put(getName(new ItemStack(Items.field_151100_aR, 1, 15)), 4);
		prices.put(getName(new ItemStack(Items.field_151103_aS)), 10);
		prices.put(getName(new ItemStack(Items.field_151102_aT)), 2);
		prices.put(getName(new ItemStack(Items.field_151105_aU)), 29);
		prices.put(getName(new ItemStack(Items.field_151106_aX)), 4);
		prices.put(getName(new ItemStack(Items.field_151127_ba)), 3);
		prices.put(getName(new ItemStack(Items.field_151080_bb)), 6);
		prices.put(getName(new ItemStack(Items.field_151081_bc)), 5);
		prices.put(getName(new ItemStack(Items.field_151082_bd)), 10);
		prices.put(getName(new ItemStack(Items.field_151083_be)), 14);
		prices.put(getName(new ItemStack(Items.field_151076_bf)), 5);
		prices.put(getName(new ItemStack(Items.field_151077_bg)), 8);
		prices.put(getName(new ItemStack(Items.field_151166_bC)), 100);
		prices.put(getName(new ItemStack(Items.field_151162_bE)), 28);
		prices.put(getName(new ItemStack(Items.field_151172_bF)), 2);
		prices.put(getName(new ItemStack(Items.field_151174_bG)), 1);
		prices.put(getName(new ItemStack(Items.field_151168_bH)), 4);
		prices.put(getName(new ItemStack(Items.field_151150_bK)), 117);
		prices.put(getName(new ItemStack(Items.field_151158_bO)), 24);
		prices.put(getName(new ItemStack(Items.field_179558_bo)), 3);
		prices.put(getName(new ItemStack(Items.field_179559_bp)), 6);
		prices.put(getName(new ItemStack(Items.field_179556_br)), 40);
		prices.put(getName(new ItemStack(Items.field_179555_bs)), 3);
		prices.put(getName(new ItemStack(Items.field_179561_bm)), 2);
		prices.put(getName(new ItemStack(Items.field_179557_bn)), 5);
	}
	
	/**
	 * Returns the unit price of the stack's item variant, ignoring how many items the stack holds:
	 * a stack of 64 whose key maps to 5 returns 5, not 320. An item with no table entry returns 0,
	 * and so does every item when init has not run. A result of 0 therefore cannot tell a listed
	 * price of zero from a missing entry.
	 */
	public static int getPrice(ItemStack stack) {
		// Builds the key by the same rule as getName; if the two rules ever drift apart, entries
		// stored by init can no longer be found here.
		String name = stack.func_77973_b().getRegistryName().toString();
		// Only a positive value adds a suffix: value 0 gives the bare name, value 3 gives the name
		// followed by "#3", and a negative value also gives the bare name.
		if (stack.func_77960_j() > 0) {
			name = name + "#" + stack.func_77960_j();
		}
		// The lookup is held as Integer rather than int, so a missing key comes back as null
		// instead of failing on unboxing.
		Integer p = prices.get(name);
		// Unboxes only when an entry exists, and maps every absent key to 0.
		return p != null? p : 0;
	}

	/**
	 * Private key builder used only by init. Its body repeats the first lines of getPrice and must
	 * stay identical to them so that stored and looked-up keys agree.
	 */
	private static String getName(ItemStack stack) {
		String name = stack.func_77973_b().getRegistryName().toString();
		// Same positive-only check as getPrice, applied to the stacks init constructs, so bare and
		// "#n" keys match what getPrice later builds for equal stacks.
		if (stack.func_77960_j() > 0) {
			name = name + "#" + stack.func_77960_j();
		}
		// init uses the returned string directly as the map key, with no further normalisation.
		return name;
	}

}
