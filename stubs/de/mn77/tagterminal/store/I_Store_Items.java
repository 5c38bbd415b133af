// Stand-in for the de.mn77.tagterminal framework (not available): the items of a store.
package de.mn77.tagterminal.store;

import de.mn77.base.error.Err_FileSys;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.exception.Err_Xemy;

import java.util.Collection;
import java.util.List;

public interface I_Store_Items<T extends I_ItemData> {

	ItemID add( T item ) throws Err_FileSys;

	default void delete( final ItemID id ) {
		throw new Err_Xemy();
	}

	default void deleteAll() {
		throw new Err_Xemy();
	}

	List<T> getAllItems();

	Collection<ItemMetaData> getAllMetaData();

	T getItem( int internalID );

	T getItem( ItemID id, boolean incHits );

	int getSize( boolean trash );

	boolean isIdValid( ItemID id );

	boolean isInTrash( ItemID id );

	void moveToTrash( ItemID id );

	Collection<ItemMetaData> requestMetaData( ITEM_META_TYPE sort, boolean asc, int requestedAmount );

	SearchResult search( String[] words, boolean or, boolean onlyTitle );

	SearchResult searchAll();

	SearchResult searchTags( String[] tags, boolean or );

	SearchResult trash();

	void unTrash( ItemID id );

	void update( T item );

}
