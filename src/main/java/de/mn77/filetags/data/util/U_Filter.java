/*
 * Splits a filter array into groups and plain tags, telling them apart by a leading double quote
 * as written by U_Groups.wrap.
 */
package de.mn77.filetags.data.util;

import de.mn77.base.data.struct.array.StringArrayBuilder;

public class U_Filter {

	private U_Filter() {}


	/**
	 * Ignore non-wrapped, keep wrapped ones, unwrap the groups
	 */
	public static String[] onlyGroups( final String[] filter ) {
		final StringArrayBuilder result = new StringArrayBuilder( filter.length );
		for( final String s : filter ) {
			// charAt(0) means every filter entry must be non-empty; for example, ["a", "\"Foo\""]
			// yields ["Foo"] here and ["a"] from onlyTags.
			final char c0 = s.charAt( 0 );
			if( c0 == '"' ) result.add( U_Groups.unwrap( s ) );
		}

		return result.toArray();
	}

	/**
	 * Ignore wrapped tags, keep non-wrapped ones
	 */
	public static String[] onlyTags( final String[] filter ) {
		final StringArrayBuilder result = new StringArrayBuilder( filter.length );
		for( final String s : filter ) {
			final char c0 = s.charAt( 0 );
			if( c0 != '"' ) result.add( s );
		}
		return result.toArray();
	}

}
