// Stand-in for the de.mn77.base library (not available): cuts parts out of texts.
package de.mn77.base.data.filter;

public class CutString {

	private CutString() {}


	/** The part after the last delimiter; without a delimiter: null or the whole text. */
	public static String afterLast( final String s, final char delimiter, final boolean nullIfMissing ) {
		final int idx = s.lastIndexOf( delimiter );
		if( idx < 0 ) return nullIfMissing ? null : s;
		return s.substring( idx + 1 );
	}

}
