// Stand-in for the de.mn77.base library (not available): helpers for texts.
package de.mn77.base.data.util;

public class U_String {

	private U_String() {}


	public static String sequence( final char c, final int count ) {
		return ("" + c).repeat( Math.max( 0, count ) );
	}

	/** Splits at the last delimiter into before and after; without one: "" and the whole text. */
	public static String[] splitLast( final String s, final char delimiter ) {
		final int idx = s.lastIndexOf( delimiter );
		return new String[] { idx < 0 ? "" : s.substring( 0, idx ), s.substring( idx + 1 ) };
	}

}
