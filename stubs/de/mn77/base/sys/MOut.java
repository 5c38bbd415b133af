// Stand-in for the de.mn77.base library (not available): output to System.out, debug output only
// in debug mode.
package de.mn77.base.sys;

import de.mn77.base.debug.MOUT_MODE;

import java.util.Arrays;

public class MOut {

	private static MOUT_MODE mode = MOUT_MODE.NORMAL;


	private MOut() {}


	/** Prints the objects and ends the program with status 1. */
	public static void exit( final Object... objects ) {
		for( final Object o : objects )
			System.err.println( MOut.text( o ) );
		System.exit( 1 );
	}

	public static boolean isDebug() {
		return MOut.mode == MOUT_MODE.DEBUG;
	}

	/** Prints each object on its own line, behind the place it was called from. */
	public static void origin( final Object... objects ) {
		final StackTraceElement caller = new Throwable().getStackTrace()[1];
		for( final Object o : objects )
			System.out.println( caller.getClassName() + ":" + caller.getLineNumber() + "  " + MOut.text( o ) );
	}

	/** Prints each object on its own line. */
	public static void print( final Object... objects ) {
		for( final Object o : objects )
			System.out.println( MOut.text( o ) );
	}

	public static void setMode( final MOUT_MODE newMode ) {
		MOut.mode = newMode;
	}

	public static void setModeDebug() {
		MOut.mode = MOUT_MODE.DEBUG;
	}

	private static String text( final Object o ) {
		return o instanceof Object[] ? Arrays.deepToString( (Object[])o ) : String.valueOf( o );
	}

}
