// Stand-in for the de.mn77.tagterminal framework (not available): turns a number that the user typed into
// the open store and the item's ID, refusing a number that the store doesn't know.
package de.mn77.tagterminal.data.container;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.tagterminal.store.I_Store;

public class ItemAccess {

	private final I_Store store;
	private final ItemID  id;


	/** The numbers are the items' internal IDs, so neither the IdMap nor a trash listing is needed. */
	public ItemAccess( final I_DataStoreManager dsm, final IdMap idMap, final String number, final boolean trash ) {
		this.store = dsm.getStore();
		try {
			this.id = new ItemID( this.store.getID(), Integer.parseInt( number ) );
		}
		catch( final NumberFormatException e ) {
			throw new Err_Xemy( "Unknown item: " + number );
		}
		if( !this.store.items().isIdValid( this.id ) ) throw new Err_Xemy( "Unknown item: " + number );
	}


	public ItemID getID() {
		return this.id;
	}

	public I_Store getStore() {
		return this.store;
	}

}
