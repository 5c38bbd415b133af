// Stand-in for the de.mn77.base library (not available): opens a path with the desktop's opener,
// xdg-open, without waiting for it.
package de.mn77.base.sys.cmd;

import java.io.IOException;

public class SysDefault {

	private SysDefault() {}


	public static void open( final String path ) throws IOException {
		new ProcessBuilder( "xdg-open", path ).inheritIO().start();
	}

}
