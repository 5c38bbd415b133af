// Stand-in for the de.mn77.base library (not available): collects texts into an array.
package de.mn77.base.data.struct.array;

import java.util.ArrayList;

public class StringArrayBuilder {

	private final ArrayList<String> values;


	public StringArrayBuilder( final int capacity ) {
		this.values = new ArrayList<>( capacity );
	}


	public void add( final String s ) {
		this.values.add( s );
	}

	public String[] toArray() {
		return this.values.toArray( new String[0] );
	}

}
