// Stand-in for the de.mn77.base library (not available): filters characters of texts.
package de.mn77.base.data.filter;

public class FilterString {

	private FilterString() {}


	public static String trimChar( final String s, final char c, final boolean left, final boolean right ) {
		int start = 0, end = s.length();
		if( left ) while( start < end && s.charAt( start ) == c ) start++;
		if( right ) while( end > start && s.charAt( end - 1 ) == c ) end--;
		return s.substring( start, end );
	}

}
