/*
 * Maps the tag operations of the tagterminal interface onto the owning store's repository, fetched
 * through getRepo on each call. Each item's internal ID is used as the repository file index.
 */
package de.mn77.ttfiles.data.store.filetags;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.SimpleMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.ttfiles.data.store.I_HasRepository;

import java.util.Map;

public class Store_FileTags_Tags implements I_Store_Tags {

	private final I_HasRepository store;


	public Store_FileTags_Tags( final I_HasRepository store ) {
		this.store = store;
	}
	
	@Override
	public void classify( final ItemID pageID, final String tag ) {
		this.store.getRepo().classify( pageID.internalID, tag );
	}

	@Override
	public void declassify( final ItemID pageID, final String tag ) {
		this.store.getRepo().declassify( pageID.internalID, tag );
	}

	@Override
	public I_Iterable<String> getAllTags() {
		return this.store.getRepo().getTagList();
	}

	@Override
	public String[] getClasses( final ItemID pageID ) {
		// Reads the same repository path that item building uses as tags.
		return this.store.getRepo().getPath( pageID.internalID, true, null );
	}

	@Override
	public Map<String, Integer> getTagStats() {
		final I_Iterable<String> tags = this.store.getRepo().getTagList();
		// No usage counts are computed: every tag from the list maps to 0.
		final Map<String, Integer> map = new SimpleMap<>();
		for(final String s : tags)
			map.put( s, 0 );

		return map;
	}

}
