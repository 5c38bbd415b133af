// Stand-in for the de.mn77.tagterminal framework (not available): tags of a demo store, kept in memory
// for the session.
package de.mn77.tagterminal.store.demo;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.SimpleMap;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store_Tags;

import java.util.Map;

public class Store_Demo_Tags implements I_Store_Tags {

	private final Map<Integer, SimpleList<String>> tags = new SimpleMap<>();


	@Override
	public void classify( final ItemID id, final String tag ) {
		final SimpleList<String> list = this.tags.computeIfAbsent( id.internalID, k -> new SimpleList<>() );
		if( !list.contains( tag ) ) list.add( tag );
	}

	@Override
	public void declassify( final ItemID id, final String tag ) {
		final SimpleList<String> list = this.tags.get( id.internalID );
		if( list != null ) list.removeOne( tag );
	}

	@Override
	public I_Iterable<String> getAllTags() {
		return new SimpleList<>( this.getTagStats().keySet() );
	}

	@Override
	public String[] getClasses( final ItemID id ) {
		return this.tags.getOrDefault( id.internalID, new SimpleList<>() ).toArray( new String[0] );
	}

	@Override
	public Map<String, Integer> getTagStats() {
		final Map<String, Integer> stats = new SimpleMap<>();
		for( final SimpleList<String> list : this.tags.values() )
			for( final String tag : list )
				stats.merge( tag, 1, Integer::sum );
		return stats;
	}

}
