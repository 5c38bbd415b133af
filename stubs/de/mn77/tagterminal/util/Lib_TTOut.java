// Stand-in for the de.mn77.tagterminal framework (not available): prints texts for the user.
package de.mn77.tagterminal.util;

public class Lib_TTOut {

	private Lib_TTOut() {}


	public static void print( final String text ) {
		System.out.println( text );
	}

}
