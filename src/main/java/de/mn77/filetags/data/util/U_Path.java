/*
 * Holds the path separator and minimum name lengths, plus two comparisons between a base array and
 * a changed list.
 */
package de.mn77.filetags.data.util;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.sys.Sys;

public class U_Path {

	/**
	 * Only the first character of the system's directory separator is kept.
	 */
	public static final char DIR_SEPARATOR   = Sys.getSeperatorDir().charAt( 0 );
	public static final int TAG_MIN_LENGTH  = 2;
	public static final int GROUP_MIN_LENGTH = 2;


	/**
	 * Returns entries of changed that are absent from baseItems, in changed's order; base [a,b]
	 * and changed [b,c] give [c].
	 */
	public static I_Iterable<String> diffAdded( final String[] baseItems, final I_Iterable<String> changed ) {
		final SimpleList<String> result = new SimpleList<>();
		i: for( final String s : changed ) {
			for( final String baseItem : baseItems )
				if( s.equals( baseItem ) )
					continue i;
			result.add( s );
		}
		return result;
	}

	public static I_Iterable<String> diffMissing( final String[] baseItems, final I_Iterable<String> changed ) {
		// found marks each base entry matched by some changed entry; the unmarked ones are
		// returned, so base [a,b] and changed [b,c] give [a].
		final boolean[] found = new boolean[baseItems.length];
		for( final String s : changed )
			for( int i = 0; i < baseItems.length; i++ )
				if( s.equals( baseItems[i] ) ) {
					found[i] = true;
					break;
				}

		final SimpleList<String> result = new SimpleList<>();
		for( int i = 0; i < baseItems.length; i++ )
			if( !found[i] )
				result.add( baseItems[i] );
		return result;
	}


	private U_Path() {}

}
