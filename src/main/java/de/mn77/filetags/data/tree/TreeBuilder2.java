package de.mn77.filetags.data.tree;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.filetags.data.GroupCounter;
import de.mn77.filetags.data.TagCounter;
import de.mn77.filetags.data.meta.I_MetaStore;

import java.util.Collections;

// Idea:
// -> Start with Favs
// -> List all appearing Tags not yet processed (report)
// -> For each notProcessed Tag:
//    -> List all appearing Tags not yet processed (report)
//    -> Merge this list into the Favs list
public class TreeBuilder2 implements I_TreeBuilder {

	private final I_MetaStore meta;
	private final GroupCounter mGroups;
	private final TagCounter   mTags;


	public TreeBuilder2( final I_MetaStore meta, final TagCounter tagCounter, final GroupCounter groupCounter ) {
		this.meta = meta;
		this.mTags = tagCounter;
		this.mGroups = groupCounter;
	}


	/**
	 * @param  already A sorted list of tags.
	 * @return The next possible tags, as filtering.
	 */
	@Override
	public I_List<String> getNodeTags( final String[] already ) {
		SimpleList<String> result = new SimpleList<>();
		return this.iGetNodeTags( result, already );
	}

	@Override
	public I_List<String> getRootTags() {
		SimpleList<String> result = new SimpleList<>();
		I_Series<String> favs = this.mTags.getFavorites();
		for( String s : favs )
			result.add( s );

		return this.iGetNodeTags( result, new String[0] );
	}

	/**
	 * Shared by root and node listing; entries already in result suppress files whose first
	 * remaining tag equals them.
	 */
	private I_List<String> iGetNodeTags( final SimpleList<String> result, final String[] already ) {
		// Filter out non relevant
		String[][] allItemTagsArr = this.meta.tags_getAll();
		// Works on a copy list so removing entries never touches the array from the meta store.
		SimpleList<String[]> allItemTags = new SimpleList<>( allItemTagsArr.length );
		Collections.addAll( allItemTags, allItemTagsArr );

		if( already.length > 0 )
			for( int i = allItemTags.size() - 1; i >= 0; i-- ) {
				String[] itemTags = allItemTags.get( i );
				boolean remove = !U_StringArray.containsAll( itemTags, already );

				if( remove )
					allItemTags.removeIndex( i );
				else {
					// Strips the selected tags; a file left with no tags offers nothing further
					// and is dropped.
					itemTags = U_StringArray.remove( itemTags, already );
					if( itemTags.length > 0 )
						allItemTags.set( i, itemTags );
					else
						allItemTags.removeIndex( i );
				}
			}

		// Add all in result to the blacklist of non-relevant
		for( String res : result ) {
			for( int i = allItemTags.size() - 1; i >= 0; i-- ) {
				String[] itemTags = allItemTags.get( i );
				if( itemTags.length > 0 && itemTags[0].equals( res ) )
					allItemTags.removeIndex( i );
			}
		}

		// Show all up to one
		for( String[] itemTags : allItemTags ) {
			if( itemTags.length <= 0 ) continue;
			// Each remaining file contributes exactly one tag, chosen by the tag counter when
			// several remain.
			String toAdd = itemTags.length == 1 ? itemTags[0] : this.mTags.selectFirst( itemTags );
			if( !result.contains( toAdd ) )
				result.add( toAdd );
		}

		// Favorites passed in by getRootTags are sorted together with the found tags.
		result.sort();
		return result;
	}

}
