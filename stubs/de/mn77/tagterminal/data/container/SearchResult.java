// Stand-in for the de.mn77.tagterminal framework (not available): a listing of items, in the order they
// were added.
package de.mn77.tagterminal.data.container;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {

	private final List<SearchResultItem> items = new ArrayList<>();


	/** The flag belongs to the framework's signature; this stand-in doesn't use it. */
	public SearchResult( final boolean flag ) {}


	public void add( final ItemMetaData item ) {
		this.add( new SearchResultItem( item.getID(), item.getTitle(), null ) );
	}

	public void add( final SearchResultItem item ) {
		this.items.add( item );
	}

	/** One line per item. */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for( final SearchResultItem item : this.items )
			sb.append( item ).append( '\n' );
		return sb.toString();
	}

}
