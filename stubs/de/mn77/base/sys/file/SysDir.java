// Stand-in for the de.mn77.base library (not available): the folders of the system.
package de.mn77.base.sys.file;

public class SysDir {

	private SysDir() {}


	/** The folder of the property user.home, read at each call. */
	public static MDir home() {
		return new MDir( System.getProperty( "user.home" ) );
	}

}
