// Stand-in for the de.mn77.tagterminal framework (not available): runs external programs.
package de.mn77.tagterminal.util;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.Err_Xemy;

public class Lib_External {

	private Lib_External() {}


	/** Runs the editor named by $EDITOR (vi when unset) on the file and waits for it. */
	public static void editFile( final I_DataStoreManager dsm, final String path, final boolean gui ) throws Exception {
		final String editor = System.getenv().getOrDefault( "EDITOR", "vi" );
		final int status = new ProcessBuilder( "sh", "-c", editor + " \"$1\"", "editor", path ).inheritIO().start().waitFor();
		if( status != 0 ) throw new Err_Xemy( "The editor ended with status " + status );
	}

}
