// Stand-in for the de.mn77.base library (not available): throws, shows and checks errors.
package de.mn77.base.error;

import de.mn77.base.sys.MOut;

import java.util.Arrays;

public class Err {

	private Err() {}


	/** Prints the error and ends the program with status 1. */
	public static Err_Runtime exit( final Throwable t ) {
		Err.show( t );
		System.exit( 1 );
		return null;
	}

	public static void ifNot( final int value, final int expected, final String what ) {
		if( value != expected ) throw new Err_Runtime( what + ": " + value + ", expected " + expected );
	}

	public static void ifNull( final Object... objects ) {
		for( final Object o : objects )
			if( o == null ) throw new Err_Runtime( "Value is null" );
	}

	/** Both bounds are inclusive. */
	public static void ifOutOfBounds( final int min, final int max, final int value ) {
		if( value < min || value > max ) throw new Err_Runtime( "Out of bounds: " + value + " not in " + min + ".." + max );
	}

	public static void ifTooSmall( final int min, final int value ) {
		if( value < min ) throw new Err_Runtime( "Too small: " + value + " < " + min );
	}

	public static Err_Runtime invalid( final Object... details ) {
		throw new Err_Runtime( details.length == 0 ? "Invalid" : Err.join( details ) );
	}

	/** Prints the message; the stack trace only in debug mode. */
	public static void show( final Throwable t ) {
		System.err.println( t.getMessage() == null ? t.getClass().getSimpleName() : t.getMessage() );
		if( MOut.isDebug() ) t.printStackTrace();
	}

	public static Err_Runtime todo( final Object... details ) {
		throw new Err_Runtime( "Not implemented yet" + (details.length == 0 ? "" : ": " + Err.join( details )) );
	}

	private static String join( final Object[] details ) {
		final String s = Arrays.deepToString( details );
		return s.substring( 1, s.length() - 1 );
	}

}
