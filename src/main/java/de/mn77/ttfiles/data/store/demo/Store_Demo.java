/*
 * Demo store that plugs a read-only view of the home directory's files and a demo tag table into
 * the tagterminal store framework. Its own delete calls do nothing.
 */
package de.mn77.ttfiles.data.store.demo;

import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.tagterminal.store.demo.A_Store_Demo;
import de.mn77.tagterminal.store.demo.Store_Demo_Tags;
import de.mn77.ttfiles.data.container.DirTagsItem;

public class Store_Demo extends A_Store_Demo {

	private final Store_Demo_Files tableLinks;
	private final Store_Demo_Tags  tableTags;


	public Store_Demo( final int storeID ) {
		super( storeID );
		// The same storeID is passed on, so item IDs built by the file table name this store.
		this.tableLinks = new Store_Demo_Files(storeID);
		this.tableTags  = new Store_Demo_Tags();
	}

	@Override
	public void delete( final ItemID id ) {}

	@Override
	public void deleteAll() {}

	@Override
	public I_Store_Items<DirTagsItem> items2() {
		return this.tableLinks;
	}

	@Override
	public I_Store_Tags tags2() {
		return this.tableTags;
	}

}
