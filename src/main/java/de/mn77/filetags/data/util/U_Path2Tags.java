/*
 * Extracts lowercase tag words from one part of a path chosen by SCAN_MODE: its directories, base
 * name or suffix. The path is first split into directory part, base name and suffix, and the
 * chosen part is cut into words at delimiter characters. Words shorter than minLen or made only of
 * underscores are dropped.
 */
package de.mn77.filetags.data.util;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.filter.FilterString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.U_String;
import de.mn77.base.sys.MOut;
import de.mn77.filetags.data.repo.SCAN_MODE;

public class U_Path2Tags {

	public static I_Iterable<String> pathToTags( final SCAN_MODE mode, final String pathOffset, final int minLen ) {
		final SimpleList<String> result = new SimpleList<>();
		final String[] path_fullname = U_String.splitLast( pathOffset, U_Path.DIR_SEPARATOR );
		final String[] name_suffix = U_String.splitLast( path_fullname[1], '.' );
		MOut.print( path_fullname[0] + " | " + name_suffix[0] + " | " + name_suffix[1] );

		switch( mode ) {
			case PATH:
				final String[] dirs = ConvertString.toStringArray( U_Path.DIR_SEPARATOR, path_fullname[0] );
				for( final String dir : dirs ) {
					// Group-like directories are skipped so that their names are not also
					// collected as tags.
					if( U_Groups.isGroup( dir ) ) continue; // ignore groups
					U_Path2Tags.iSearchTags( result, dir, minLen, false );
				}
				break;
			case NAME:
				U_Path2Tags.iSearchTags( result, name_suffix[0], minLen, false );
				break;
			case SUFFIX:
				// Digits and hyphens count as word characters only for the suffix, so "mp3"
				// survives whole.
				U_Path2Tags.iSearchTags( result, name_suffix[1], minLen, true );
				break;
		}
		return result;
	}


	/**
	 * Letters in A-Z, a-z, the range 192 to 255 and the underscore never split a word; in NAME and
	 * PATH mode digits do, so "song2live" gives "song" and "live".
	 */
	private static boolean iIsDelimiter( final boolean allowNums, final char c ) {
		if( allowNums && (c == '-' || (c >= '0' && c <= '9')) ) return false;

		if( c == '_' ) return false; // exception

		if( (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') ) return false; // ASCII
		if( c >= 192 && c <= 255 ) return false; // ISO8859-1

		return true;
	}

	/**
	 * start marks the first character after the last delimiter, and each delimiter closes the word
	 * before it; "my_song-live" with minLen 2 gives "my_song" and "live".
	 */
	private static void iSearchTags( final SimpleList<String> result, final String s, final int minLen, final boolean allowNums ) {
		final int len = s.length();
		int start = 0;
		char c = ' ';
		for( int i = 0; i < len; i++ ) {
			c = s.charAt( i );
			if( U_Path2Tags.iIsDelimiter( allowNums, c ) ) {
				// The length test counts underscores before trimming, so "_a_" passes minLen 2 but
				// yields "a"; only underscores yield no tag.
				if( i - start >= minLen ) {
					String tag = s.substring( start, i );
					tag = FilterString.trimChar( tag, '_', true, true );
					if( tag.length() > 0 ) result.add( tag.toLowerCase() );
				}
				start = i + 1;
			}
		}
		// Handles the final word, which no delimiter closes.
		if( len - start >= minLen ) {
			final String tag = FilterString.trimChar( s.substring( start ), '_', true, true );
			if( tag.length() > 0 ) result.add( tag.toLowerCase() );
		}
	}


	private U_Path2Tags() {}

}
