package com.valnelio.citiesmod.block;

/*
 * The IFounder interface is implemented for all blocks in the game that can be founded by a player
 * 
 */
public interface IFounder {

	/**
	 * BlockWarehouse.getDistributors takes only PRIORITY_1 and PRIORITY_2 sellers, with all of
	 * group 1 ahead of group 2.
	 */
	public static enum DistributorPriority {
		PRIORITY_0, // never consider
		PRIORITY_1, // 1st
		PRIORITY_2, // 2nd
		PRIORITY_3 // 3rd (last)
	}
	
	// Can contain other lots
	public abstract boolean canContain(IFounder block);
	// Can be contained by other lots
	public abstract boolean canBeContainedIn(IFounder block);
	// What is the size of the plot in blocks?
	public abstract int getPlotSize();
	public abstract int getPlotMaxHeight();
	public abstract int getPlotMinHeight();
	
	// minimum inventory for buying (non-seller) and selling
	public abstract int getMinInventory();
	public abstract DistributorPriority getDistributorPriority();
	public abstract float getBuyModifier();
	public abstract float getSellModifier();
	public abstract boolean isNotMoneySink();
	public abstract boolean isBuilding();
	public abstract boolean isSeller();
	
	public abstract float getDisasterModifier();
	public abstract float getTaskTimeModifier();
	
}
