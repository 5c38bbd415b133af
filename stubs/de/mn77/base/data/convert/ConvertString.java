// Stand-in for the de.mn77.base library (not available): turns texts into other forms.
package de.mn77.base.data.convert;

import java.util.ArrayList;
import java.util.List;

public class ConvertString {

	private ConvertString() {}


	/** Split at white space, lower-cased. */
	public static List<String> toSearchWords( final String s ) {
		final List<String> result = new ArrayList<>();
		for( final String word : s.trim().split( "\\s+" ) )
			if( !word.isEmpty() ) result.add( word.toLowerCase() );
		return result;
	}

	/** Split at the delimiter; an empty text gives no parts. */
	public static String[] toStringArray( final char delimiter, final String s ) {
		if( s.isEmpty() ) return new String[0];
		final List<String> result = new ArrayList<>();
		int start = 0;
		for( int i = 0; i <= s.length(); i++ )
			if( i == s.length() || s.charAt( i ) == delimiter ) {
				result.add( s.substring( start, i ) );
				start = i + 1;
			}
		return result.toArray( new String[0] );
	}

}
