// Stand-in for the de.mn77.base library (not available): facts of the running system.
package de.mn77.base.sys;

import java.io.File;

public class Sys {

	private Sys() {}


	public static String getSeperatorDir() {
		return File.separator;
	}

	public static String getUserName() {
		return System.getProperty( "user.name" );
	}

}
