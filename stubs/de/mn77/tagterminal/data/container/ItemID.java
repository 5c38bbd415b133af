// Stand-in for the de.mn77.tagterminal framework (not available): names an item: its store and its
// internal ID in that store, which is also the number the user sees.
package de.mn77.tagterminal.data.container;

public class ItemID {

	public final int storeID;
	public final int internalID;


	public ItemID( final int storeID, final int internalID ) {
		this.storeID = storeID;
		this.internalID = internalID;
	}


	/** The number of the item as the user sees and types it. */
	public int getAbsolute() {
		return this.internalID;
	}

	@Override
	public String toString() {
		return "" + this.internalID;
	}

}
