// Stand-in for the de.mn77.base library (not available): registers the running program's version.
package de.mn77.base.version;

import de.mn77.base.sys.MOut;
import de.mn77.base.version.data.VersionData_ABCXS;

public class U_Version {

	private U_Version() {}


	/** A program built for debugging starts in debug mode. */
	public static void init( final VersionData_ABCXS version, final boolean debug ) {
		if( debug ) MOut.setModeDebug();
	}

}
