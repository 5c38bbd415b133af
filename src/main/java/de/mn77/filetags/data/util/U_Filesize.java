/*
 * Formats a file's byte size as short text in binary units with one decimal.
 */
package de.mn77.filetags.data.util;

import de.mn77.base.data.util.U_Math;
import de.mn77.base.sys.file.I_File;

public class U_Filesize {

	private U_Filesize() {}


	public static String calc( final I_File file ) {
		final long size = file.getSize();
		// Tests run from the largest unit down; for example, 1536 bytes fails the GB and MB tests
		// and gives 1536 / 1024 = 1.5, so "1.5 kB", while sizes under 1024 stay whole as "B".
		if( size >= 1073741824 ) // 1024*1024*1024
			return U_Math.roundToString( size / 1073741824d, 1 ) + " GB";
		if( size >= 1048576 ) // 1024*1024
			return U_Math.roundToString( size / 1048576d, 1 ) + " MB";
		if( size >= 1024 )
			return U_Math.roundToString( size / 1024d, 1 ) + " kB";
		return size + " B";
	}

}
