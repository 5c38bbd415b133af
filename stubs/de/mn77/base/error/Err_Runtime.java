// Stand-in for the de.mn77.base library (not available): an unchecked error with a message.
package de.mn77.base.error;

public class Err_Runtime extends RuntimeException {

	public Err_Runtime( final String message ) {
		super( message );
	}

}
