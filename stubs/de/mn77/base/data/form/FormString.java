// Stand-in for the de.mn77.base library (not available): formats texts.
package de.mn77.base.data.form;

public class FormString {

	private FormString() {}


	/** At most max characters; a longer text is cut and ends with the suffix. */
	public static String limit( final String s, final int max, final String suffix ) {
		if( s.length() <= max ) return s;
		return s.substring( 0, Math.max( 0, max - suffix.length() ) ) + suffix;
	}

	/** Quotes the text, escaping quote and escape characters; without always only where needed. */
	public static String quote( final String s, final char quote, final char escape, final boolean always ) {
		if( !always && s.indexOf( ' ' ) < 0 && s.indexOf( quote ) < 0 ) return s;
		final StringBuilder sb = new StringBuilder().append( quote );
		for( final char c : s.toCharArray() ) {
			if( c == quote || c == escape ) sb.append( escape );
			sb.append( c );
		}
		return sb.append( quote ).toString();
	}

	/** Padded with spaces to the width, aligned left or right. */
	public static String width( final int width, final String s, final boolean alignRight ) {
		return String.format( "%" + (alignRight ? "" : "-") + width + "s", s );
	}

}
