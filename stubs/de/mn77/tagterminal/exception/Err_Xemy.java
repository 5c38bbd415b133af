// Stand-in for the de.mn77.tagterminal framework (not available): an error for the user, shown by its
// message without a stack trace.
package de.mn77.tagterminal.exception;

import de.mn77.base.error.Err;

public class Err_Xemy extends TagTerminalException {

	public Err_Xemy() {
		super( "Not supported", null );
	}

	public Err_Xemy( final String message ) {
		super( message, null );
	}

	public Err_Xemy( final Throwable cause ) {
		super( cause );
	}


	public void show() {
		this.show( this );
	}

	/** An Err_Xemy: its message; anything else: message, and the stack trace in debug mode. */
	public void show( final Throwable t ) {
		if( t instanceof Err_Xemy ) System.err.println( t.getMessage() );
		else Err.show( t );
	}

}
