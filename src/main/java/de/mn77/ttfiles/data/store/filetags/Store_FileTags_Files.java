/*
 * Serves the files of a filetags repository as items, fetching the repository anew from the owning
 * store on every call. An item's internal ID is the repository's file index. iFileToItem reads the
 * file, its repository path and its modification time into a DirTagsItem. The search methods read
 * rows from repo.getTable, where column 0 holds the title and column 5 the file index. The trash
 * calls throw Err_Xemy.
 */
package de.mn77.ttfiles.data.store.filetags;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_File;
import de.mn77.filetags.data.repo.I_Repository;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.ttfiles.data.container.DirTagsItem;
import de.mn77.ttfiles.data.store.I_HasRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Store_FileTags_Files implements I_Store_Items<DirTagsItem> {

	private final int storeID;
	private final I_HasRepository store;


	public Store_FileTags_Files( final int storeID, final I_HasRepository store ) {
		this.storeID = storeID;
		this.store = store;
	}
	
	@Override
	public ItemID add( final DirTagsItem uploadFile ) throws Err_FileSys {
		// The file is imported first so its new index can be used to attach each tag. A null tag
		// array imports the file untagged.
		final int id = this.store.getRepo().importFile( uploadFile.file );
		if( uploadFile.getTags() != null )
			for(final String tag : uploadFile.getTags())
				this.store.getRepo().classify( id, tag );
		return new ItemID( this.storeID, id );
	}

	@Override
	public List<DirTagsItem> getAllItems() {
		// Indices run from 0 to getFilesAmount()-1, so five files give items 0 to 4 in index
		// order.
		final int size = this.store.getRepo().getFilesAmount();
		final List<DirTagsItem> result = new ArrayList<>();
		for(int i = 0; i < size; i++) {
			final DirTagsItem item = this.iFileToItem( i );
			result.add( item );
		}
		return result;
	}

	@Override
	public Collection<ItemMetaData> getAllMetaData() {
		final int size = this.store.getRepo().getFilesAmount();
		final ArrayList<ItemMetaData> result = new ArrayList<>();
		for(int i = 0; i < size; i++) {
			final ItemMetaData item = this.iFileToItem( i );
			result.add( item );
		}
		return result;
	}

	@Override
	public DirTagsItem getItem( final int internalID ) {
		return this.iFileToItem( internalID );
	}

	@Override
	public DirTagsItem getItem( final ItemID id, final boolean incHits ) {
		return this.getItem( id.internalID );
	}

	@Override
	public int getSize( final boolean trash ) {
		// Returns the total file count whatever the trash flag says.
		return this.store.getRepo().getFilesAmount();
	}

	@Override
	public boolean isIdValid( final ItemID id ) {
		if( id.internalID < 0 || id.internalID >= this.store.getRepo().getFilesAmount() ) return false;
		return true;
	}

	@Override
	public boolean isInTrash( final ItemID id ) {
		throw new Err_Xemy();
	}

	@Override
	public void moveToTrash( final ItemID id ) {
		throw new Err_Xemy();
	}

	@Override
	public Collection<ItemMetaData> requestMetaData( final ITEM_META_TYPE sort, final boolean asc, final int requestedAmount ) {
		// Returns an empty list for every sort and amount.
		return new SimpleList<>();
	}

	@Override
	public SearchResult search( final String[] sa, final boolean or, final boolean onlyTitle ) {
		final I_Repository repo = this.store.getRepo();
		final SearchResult result = new SearchResult( false );

		// With "or" every file is read and kept when its title holds any of the words.
		final I_Table<Object> table = repo.getTable( null, null, false, or ? null : String.join( " ", sa ), null );
		// Without or, the words joined by spaces go to getTable as its fourth argument, and every
		// returned row is kept.
		for(final Object[] row : table) {
			// A title is dropped only when its lowercased form contains none of the words. With
			// the words foo and bar, "Foo.txt" stays and "baz.txt" goes.
			if( or && Arrays.stream( sa ).noneMatch( ((String)row[0]).toLowerCase()::contains ) ) continue;
			// Column 5 is the file index, so the ID matches what getItem and iFileToItem expect.
			final ItemID id = new ItemID( this.storeID, (int)row[5] );
			final SearchResultItem item = new SearchResultItem( id, (String)row[0], null );
			result.add( item );
		}

		return result;
	}

	@Override
	public SearchResult searchAll() {
		final I_Repository repo = this.store.getRepo();
		final SearchResult result = new SearchResult( false );

		final I_Table<Object> table = repo.getTable( null, null, false, null, null );
		for(final Object[] row : table) {
			final ItemID id = new ItemID( this.storeID, (int)row[5] );
			final SearchResultItem item = new SearchResultItem( id, (String)row[0], null );
			result.add( item );
		}

		return result;
	}

	@Override
	public SearchResult searchTags( final String[] searchTags, final boolean or ) {
		final SearchResult result = new SearchResult( false );

		// The tags go in as getTable's first argument. Each row is then expanded into a full item
		// with its tags and size.
		final I_Table<Object> table = this.store.getRepo().getTable( searchTags, null, false, null, null );
		for(final Object row[] : table) {
			final ItemMetaData item = this.iFileToItem( (int)row[5] );
			result.add( item );
		}

		return result;
	}

	@Override
	public SearchResult trash() {
		throw new Err_Xemy();
	}

	@Override
	public void unTrash( final ItemID id ) {
		throw new Err_Xemy();
	}

	@Override
	public void update( final DirTagsItem uploadFile ) {
		try {
			// Only the title is written back, as a rename of the file. Any failure is rethrown
			// wrapped in Err_Xemy.
			this.store.getRepo().renameFile( uploadFile.getID().internalID, uploadFile.getTitle() );
		}
		catch( final Exception e ) {
			throw new Err_Xemy( e );
		}
	}


	// INTERNAL

	private DirTagsItem iFileToItem( final int id ) {
		final I_Repository repo = this.store.getRepo();
		final I_File file = repo.getFile( id );
		final ItemID itemID = new ItemID( this.storeID, id );
		// The repository's path for this index serves as the item's tag list.
		final String[] tags = repo.getPath( id, true, null );
		// Created and changed both take the modification time, and hits stay 0.
		final I_DateTime created = file.getModifiedDateTime();
		final I_DateTime changed = file.getModifiedDateTime();
		return new DirTagsItem( itemID, file.getName(), file, created, changed, 0, false, tags );
	}

}
