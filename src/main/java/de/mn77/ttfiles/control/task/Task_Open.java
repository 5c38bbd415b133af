/*
 * Opens one file item with the operating system's default application. The single argument is
 * resolved through ItemAccess to a store and an item ID. The item is fetched as a DirTagsItem, and
 * its absolute path is handed to SysDefault.open.
 */
package de.mn77.ttfiles.control.task;

import de.mn77.base.error.Err;
import de.mn77.base.sys.cmd.SysDefault;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.task.A_Task_Item;
import de.mn77.ttfiles.data.container.DirTagsItem;

public class Task_Open extends A_Task_Item {

	public Task_Open( final I_DataStoreManager dsm, final IdMap idMap, final String[] input ) {
		super( dsm, idMap, input, 1, 1, true );
	}

	@Override
	protected IdMap exec( final I_DataStoreManager dsm, final IdMap idMap, final String[] args ) {
		final ItemAccess source = new ItemAccess( dsm, idMap, args[0], false );
		final DirTagsItem item = (DirTagsItem)source.getStore().items().getItem( source.getID(), true );

		this.openFile( item );
		return new IdMap( idMap, args[0] ); // Location didn't change!
	}

	private void openFile( final DirTagsItem item ) {
		// Failures to open are shown rather than thrown, so the task still returns its map.
		try { SysDefault.open( item.file.getPathAbsolute() ); }
		catch( final Exception e ) { Err.show( e ); }
	}

}
