/*
 * Prints the absolute path of one file item, resolved from the single argument through ItemAccess
 * and the item's store, as in Task_Open.
 */
package de.mn77.ttfiles.control.task;

import de.mn77.base.data.form.FormString;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.task.A_Task_Item;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.ttfiles.data.container.DirTagsItem;

public class Task_Show2 extends A_Task_Item {

	public Task_Show2( final I_DataStoreManager dsm, final IdMap map, final String[] input ) {
		super( dsm, map, input, 1, 1, false );
	}

	@Override
	protected IdMap exec( final I_DataStoreManager dsm, final IdMap idMap, final String[] args ) {
		final ItemAccess source = new ItemAccess( dsm, idMap, args[0], false );
		final DirTagsItem item = (DirTagsItem)source.getStore().items().getItem( source.getID(), true );

		String path = item.file.getPathAbsolute();
		// FormString.quote wraps the path in double quotes before printing, so its start and end
		// stay visible even when it contains spaces.
		path = FormString.quote( path, '"', '\\', true );
		Lib_TTOut.print( path );

		return new IdMap( idMap, args[0] ); // Location didn't change!
	}

}
