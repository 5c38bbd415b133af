// Stand-in for the de.mn77.base library (not available): helpers for arrays of texts.
package de.mn77.base.data.util;

import java.util.Arrays;

public class U_StringArray {

	private U_StringArray() {}


	public static boolean containsAll( final String[] array, final String[] values ) {
		for( final String v : values )
			if( !U_Array.contains( array, v ) ) return false;
		return true;
	}

	/** A new array without the values to remove. */
	public static String[] remove( final String[] array, final String[] toRemove ) {
		return Arrays.stream( array ).filter( s -> !U_Array.contains( toRemove, s ) ).toArray( String[]::new );
	}

}
