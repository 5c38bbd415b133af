/*
 * Turns a relative file path into the directory names that count as groups.
 */
package de.mn77.filetags.data.util;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.U_String;

public class U_Path2Groups {

	public static I_Iterable<String> pathToGroups( final String pathOffset, final int minGroupLen ) {
		// Splitting off the last segment keeps the file name out of the result; [0] holds the
		// directory part only.
		final String[] path_fullname = U_String.splitLast( pathOffset, U_Path.DIR_SEPARATOR );
		final String[] dirs = ConvertString.toStringArray( U_Path.DIR_SEPARATOR, path_fullname[0] );
		final SimpleList<String> result = new SimpleList<>();

		for( final String dir : dirs ) {
			// For example, "Music/rock/Live Set/a.mp3" with minimum length 2 gives "Music" and
			// "Live Set", while "rock" is not a group.
			if( U_Groups.isGroup( dir ) && dir.length() >= minGroupLen )
				result.add( dir );
		}
		return result;
	}


	private U_Path2Groups() {}

}
