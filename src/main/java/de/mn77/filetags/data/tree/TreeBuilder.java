package de.mn77.filetags.data.tree;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.U_Array;
import de.mn77.filetags.data.GroupCounter;
import de.mn77.filetags.data.TagCounter;
import de.mn77.filetags.data.meta.I_MetaStore;

/**
 * Greedy tree builder: picks tags until every relevant file is covered by at least one picked tag.
 */
public class TreeBuilder implements I_TreeBuilder {

	private final I_MetaStore meta;
	private final GroupCounter mGroups;
	private final TagCounter   mTags;


	public TreeBuilder( final I_MetaStore meta, final TagCounter tagCounter, final GroupCounter groupCounter ) {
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
		// Zum Bilden der Gruppen, d.h. klassifizierbar, sind die Dateien nötig, die den Gruppen-Tag hat
		final Iterable<String> tags = this.mTags.getTags();
		final Iterable<String> groups = this.mGroups.getGroups();

		// Keeps only files carrying every tag or group in "already" plus at least one more; already=[a],
		// file [a,b] stays, file [a] is dropped.
		I_List<String[]> filemapCopy = new SimpleList<>();
		I_List<String[]> groupmapCopy = new SimpleList<>(); // The groups of the same files
		for( int id = 0; id < this.meta.getTableLength(); id++ ) {
			String[] itemTags = this.meta.tags_get( id );
			String[] itemGroups = this.meta.groups_get( id );
			boolean add = true;
			for( String s : already ) {
				if( !U_Array.contains( itemTags, s ) && !U_Array.contains( itemGroups, s ) ) { add = false; break; }
			}
			if( add && itemTags.length + itemGroups.length > already.length ) {
				filemapCopy.add( itemTags ); // File must have at least one more extra-tag or group to be of interest
				groupmapCopy.add( itemGroups );
			}
		}

		// Counts files not yet covered; reaching zero ends the search early, so the list is then
		// returned unsorted.
		int remain = filemapCopy.size();
		SimpleList<String> result = new SimpleList<>();

		// Try to fill the filemapCopy using tag-links
		f: for( String tag : tags ) {
			boolean used = false; // Can the Tag be used in the output-list?
			if( U_Array.contains( already, tag ) ) continue f;

			boolean isLast = false; // Can the Tag be the only one that is not yet used?

			// Is in filemap-copy?
			c: for( int fip = filemapCopy.size() - 1; fip >= 0; fip-- ) {
				String[] itemTags = filemapCopy.get( fip );
				if( itemTags == null ) continue c;

				boolean itemHits = false;
				a: for( String itemTag : itemTags ) {
					if( itemTag.equals( tag ) ) {
						used = true;
						itemHits = true;
						break a;
					}
				}

				if( itemHits ) {
					// Marks the tag as the only remaining extra tag of some file, which lets
					// no-tags through below.
					if( itemTags.length == already.length + 1 ) isLast = true;
					else if( this.mTags.isNoTag( tag ) ) continue c; // A no-tag covers only a file it is the last extra tag of
					filemapCopy.set( fip, null ); // Item is used
					remain--;
				}
			}

			// If notag, then it has to be the last Tag of a file, to be selectable
			if( used && (!this.mTags.isNoTag( tag ) || isLast) ) {
				result.add( tag );
				if( remain == 0 ) return result;
			}
		}

		// Groups only cover files still left after all tags, matched against those files' groups.
		g: for( String group : groups ) {
			boolean used = false;
			if( U_Array.contains( already, group ) ) continue g;

			c: for( int fip = filemapCopy.size() - 1; fip >= 0; fip-- ) {
				if( filemapCopy.get( fip ) == null ) continue c;
				String[] itemGroups = groupmapCopy.get( fip );

				boolean itemHits = false;
				a: for( String itemTag : itemGroups ) {
					if( itemTag.equals( group ) ) {
						used = true;
						itemHits = true;
						break a;
					}
				}

				if( itemHits ) {
					filemapCopy.set( fip, null ); // Item is used
					remain--;
				}
			}

			if( used ) {
				result.add( group );
				if( remain == 0 ) return result;
			}
		}

		result.sort();
		return result;
	}

	@Override
	public I_List<String> getRootTags() {
		SimpleList<String> result = new SimpleList<>();

		Iterable<String> favs = this.mTags.getFavorites();
		String[][] tableTagsCopy = this.meta.tags_getAll();
		int remainTags = tableTagsCopy.length;

		// Favorites are always added, even when no file carries them, until all files are covered.
		for( String favTag : favs ) {
			f: for( int fip = tableTagsCopy.length - 1; fip >= 0; fip-- ) {
				final String[] tx = tableTagsCopy[fip];
				if( tx == null ) continue f;

				boolean hit = false;
				for( final String tf : tx ) {
					if( tf.equals( favTag ) ) {
						hit = true;
						break;
					}
				}

				if( hit ) {
					tableTagsCopy[fip] = null;
					remainTags--;
				}
			}

			result.add( favTag );
			if( remainTags == 0 ) return result;
		}

		Iterable<String> tags = this.mTags.getTags();
		t: for( String tag : tags ) {
			boolean used = false;
			f: for( int fip = tableTagsCopy.length - 1; fip >= 0; fip-- ) {
				final String[] tx = tableTagsCopy[fip];
				if( tx == null ) continue f;

				boolean hit = false;
				for( final String tf : tx ) {
					if( tf.equals( tag ) ) {
						used = true;
						hit = true;
						break;
					}
				}

				if( hit ) {
					tableTagsCopy[fip] = null;
					remainTags--;
				}
			}

			if( used ) {
				result.add( tag );
				if( remainTags == 0 ) return result;
			}
		}

		Iterable<String> groups = this.mGroups.getGroups();
		// Groups use their own table and counter, independent of the files already covered by
		// tags.
		String[][] tableGroupsCopy = this.meta.groups_getAll();
		int remainGroups = tableGroupsCopy.length;

		g: for( String group : groups ) {
			boolean used = false;
			f: for( int fip = tableGroupsCopy.length - 1; fip >= 0; fip-- ) {
				final String[] tx = tableGroupsCopy[fip];
				if( tx == null ) continue f;

				boolean hit = false;
				for( final String tf : tx ) {
					if( tf.equals( group ) ) {
						used = true;
						hit = true;
						break;
					}
				}

				if( hit ) {
					tableGroupsCopy[fip] = null;
					remainGroups--;
				}
			}

			if( used ) {
				result.add( group );
				if( remainGroups == 0 ) return result;
			}
		}

		result.sort();
		return result;
	}

}
