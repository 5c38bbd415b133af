// Stand-in for the de.mn77.tagterminal framework (not available): helpers for the program's tasks.
package de.mn77.tagterminal.util;

import java.io.File;

public class U_TaskTool {

	private U_TaskTool() {}


	/** Tells what was exported where. */
	public static void export_print( final int number, final File file ) {
		Lib_TTOut.print( "Exported " + number + " to " + file.getAbsolutePath() );
	}

}
