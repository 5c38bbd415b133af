/*
 * Serves the files of the home directory as items, using each file's position in a list read once
 * at construction as its internal ID. Lookups and searches turn positions into DirTagsItem or
 * SearchResultItem values, through iFileToItem or inline. Adding, deleting and updating throw.
 * Nothing is ever reported as trashed.
 */
package de.mn77.ttfiles.data.store.demo;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.error.Err;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.SysDir;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.ttfiles.data.container.DirTagsItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Store_Demo_Files implements I_Store_Items<DirTagsItem> {

	private final int storeID;
	private final I_List<I_File> data;


	public Store_Demo_Files( final int storeID ) {
		this.storeID = storeID;
		// The list is taken once, so files created or removed later are not seen, and positions
		// stay fixed for the life of this object.
		this.data = SysDir.home().contentFiles();
	}

	@Override
	public ItemID add( final DirTagsItem uploadPage ) {
		throw Err.invalid();
	}

	@Override
	public void delete( final ItemID id ) {
		throw Err.invalid();
	}

	@Override
	public void deleteAll() {
		throw Err.invalid();
	}

	@Override
	public List<DirTagsItem> getAllItems() {
		final List<DirTagsItem> result = new ArrayList<>();
		for(int i = 0; i < this.data.size(); i++) {
			final DirTagsItem item = this.iFileToItem(i);
			result.add(item);
		}
		return result;
	}

	@Override
	public Collection<ItemMetaData> getAllMetaData() {
		final ArrayList<ItemMetaData> result = new ArrayList<>();
		for(int i = 0; i < this.data.size(); i++) {
			final ItemMetaData item = this.iFileToItem(i);
			result.add(item);
		}
		return result;
	}

	@Override
	public DirTagsItem getItem( final int id ) {
		// Rejects IDs outside 0 to size-1. With three files, only 0, 1 and 2 pass.
		this.iCheckID(id);
		return this.iFileToItem(id);
	}

	@Override
	public DirTagsItem getItem( final ItemID id, final boolean incHits ) {
		// Hits stay 0 here because iFileToItem always builds items with 0 hits.
		return this.getItem( id.internalID );
	}

	@Override
	public int getSize( final boolean trash ) {
		// Nothing is ever in the trash, so counting trashed items gives 0 and counting the rest
		// gives every file.
		return trash ? 0 : this.data.size();
	}

	@Override
	public boolean isIdValid( final ItemID id ) {
		if( id.internalID < 0 || id.internalID >= this.data.size() ) return false;
		return true;
	}

	@Override
	public boolean isInTrash( final ItemID id ) {
		return false;
	}

	@Override
	public void moveToTrash( final ItemID id ) {}

	@Override
	public List requestMetaData( final ITEM_META_TYPE sort, final boolean asc, final int requestedAmount ) {
		return null;
	}

	@Override
	public SearchResult search( final String[] sa, final boolean or, final boolean onlyTitle ) {
		final SearchResult result = new SearchResult( false );

		// The index advances for every file, matched or not, so each result's ID is the file's
		// position. With files a, b, c and only c matching, the ID carries 2.
		int index = 0;
		for(final I_File s : this.data) {
			if( this.iSearch( sa, s.getName(), or ) ) {
				final ItemID id = new ItemID( this.storeID, index );
				final SearchResultItem item = new SearchResultItem( id, s.getName(), null );
				result.add( item );
			}

			index++;
		}

		return result;
	}

	@Override
	public SearchResult searchAll() {
		final SearchResult result = new SearchResult( false );

		int index = 0;
		for(final I_File s : this.data) {
			final ItemID id = new ItemID( this.storeID, index );
			final SearchResultItem item = new SearchResultItem( id, s.getName(), null );
			result.add( item );

			index++;
		}

		return result;
	}

	@Override
	public SearchResult searchTags( final String[] searchTags, final boolean or ) {
		return new SearchResult( false );
	}

	@Override
	public SearchResult trash() {
		return new SearchResult( false );
	}

	@Override
	public void unTrash( final ItemID id ) {}

	@Override
	public void update( final DirTagsItem s ) {
		throw Err.invalid();
	}


	// INTERNAL

	private void iCheckID( final int id ) {
		Err.ifOutOfBounds( 0, this.data.size() - 1, id );
	}

	private DirTagsItem iFileToItem( final int index ) {
		final I_File file = this.data.get( index );
		final ItemID id = new ItemID( this.storeID, index );
		// Files here carry no tags, so the item is built with a null tag array. Created and
		// changed both use the modification time.
		final String[] tags = null;
		return new DirTagsItem( id, file.getName(), file, file.getModifiedDateTime(), file.getModifiedDateTime(), 0, false, tags );
	}

	private boolean iSearch( final String[] search, final String title, final boolean or ) {
		// With or, one contained word is enough; otherwise every word must occur. Each word is
		// looked up in the lowercased title, so "Report.PDF" matches "report" but not "Report".
		if(or) {
			for(final String s : search)
				if( title.toLowerCase().contains( s ) ) return true;
			return false;
		}
		else {
			for(final String s : search)
				if( !title.toLowerCase().contains( s ) ) return false;
			return true;
		}
	}

}
