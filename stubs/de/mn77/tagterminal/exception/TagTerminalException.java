// Stand-in for the de.mn77.tagterminal framework (not available): an error of the framework.
package de.mn77.tagterminal.exception;

public class TagTerminalException extends RuntimeException {

	public TagTerminalException( final Throwable cause ) {
		super( cause.getMessage(), cause );
	}

	protected TagTerminalException( final String message, final Throwable cause ) {
		super( message, cause );
	}

}
