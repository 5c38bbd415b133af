// Stand-in for the de.mn77.base library (not available): a checked error of the file system.
package de.mn77.base.error;

public class Err_FileSys extends Exception {

	public Err_FileSys( final String message, final Throwable cause ) {
		super( message, cause );
	}

}
