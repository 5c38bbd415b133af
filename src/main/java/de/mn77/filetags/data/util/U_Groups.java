/*
 * Cleans group names, decides whether a name counts as a group, and adds or strips the surrounding
 * double quotes that mark groups inside filter and path arrays.
 */
package de.mn77.filetags.data.util;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.error.Err;

public class U_Groups {

	private U_Groups() {}


	public static String format( final String s ) {
		Err.ifNull( s );
		final StringBuilder sb = new StringBuilder( s.length() );

		boolean first = true;
		char prior = 0;
		for( char c : s.toCharArray() ) {
			// Skipped characters never update prior, so a run of spaces collapses to one even
			// across dropped ones: "a * b" becomes "a b". The first non-space character is
			// upper-cased and the result trimmed, so " my group" gives "My group".
			if( c < 32 || c > 255 || // no-printable or non-ISO8859-1
				(c >= 33 && c <= 39) || (c >= 58 && c <= 64) || (c >= 123 && c <= 191) || // punctation
				c == 42 || c == 47 || c == 92 || c == 94 || c == 96 || // printable, but problematic: * / \ ^ `
				c == prior && prior == 32 ) continue; // no space-repetitions

			if( first && c != ' ' ) {
				first = false;
				final char c0u = Character.toUpperCase( c );
				if( c != c0u ) c = c0u;
			}

			sb.append( c );
			prior = c;
		}
		return sb.toString().trim();
	}

	public static boolean isGroup( final String s ) {
		final int len = s.length();
		char c = 0;
		if( len > 0 ) {
			c = s.charAt( 0 );
			// A leading A-Z or digit, or a space anywhere, makes a group: "Live Set" and "Rock"
			// are groups, "rock" is not, and an empty string is not.
			if( (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') ) return true; // Starting capital first and digits are seen as groups
		}
		for( int i = 0; i < len; i++ ) {
			c = s.charAt( i );
			if( c == ' ' ) return true; // Names containing spaces are seen as groups
		}
		return false;
	}

	public static boolean isWraped( final String s ) {
		final int len = s.length();
		if( len > 0 ) {
			final char c0 = s.charAt( 0 );
			if( c0 == '"' ) return true;
		}
		return false;
	}

	public static String unwrap( final String s ) {
		// Drops the first and last character without checking them, so the input must be a wrapped
		// name of at least two characters.
		return s.substring( 1, s.length() - 1 );
	}

	public static String[] wrap( final I_Iterable<String> groups ) {
		final int len = groups.size();
		final String[] result = new String[len];
		int i = 0;
		for( final String g : groups ) {
			result[i] = wrap( g );
			i++;
		}
		return result;
	}

	public static String wrap( final String group ) {
		Err.ifNull( group );
		// group must be non-empty, and an already quoted name is rejected rather than quoted
		// twice.
		if( group.charAt( 0 ) == '"' ) Err.invalid( "Wrap group again? " + group );
		final StringBuilder sb = new StringBuilder();
		sb.append( '"' );
		sb.append( group );
		sb.append( '"' );
		return sb.toString();
	}

	public static String[] wrap( final String[] groups ) {
		final int len = groups.length;
		final String[] result = new String[len];
		for( int i = 0; i < len; i++ )
			result[i] = U_Groups.wrap( groups[i] );
		return result;
	}

}
