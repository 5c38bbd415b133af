// Stand-in for the de.mn77.base library (not available): searches in texts.
package de.mn77.base.data.search;

import java.util.List;

public class SearchString {

	private SearchString() {}


	/** True when the lower-cased text holds every word. */
	public static boolean matchSearch( final String text, final List<String> words ) {
		final String lower = text.toLowerCase();
		for( final String word : words )
			if( !lower.contains( word ) ) return false;
		return true;
	}

}
