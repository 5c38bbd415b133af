// Stand-in for the de.mn77.base library (not available): measures a time, printed in debug mode.
package de.mn77.base.debug;

import de.mn77.base.sys.MOut;

public class Stopwatch {

	private final long start = System.nanoTime();


	public void print() {
		if( MOut.isDebug() ) MOut.print( "Time: " + (System.nanoTime() - this.start) / 1000000 + " ms" );
	}

}
