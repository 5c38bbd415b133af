// Stand-in for the de.mn77.base library (not available): a list on top of java.util.ArrayList.
package de.mn77.base.data.struct;

import java.util.ArrayList;
import java.util.Collection;

public class SimpleList<T> extends ArrayList<T> implements I_List<T> {

	public SimpleList() {}

	public SimpleList( final int capacity ) {
		super( capacity );
	}

	public SimpleList( final Collection<T> values ) {
		super( values );
	}


	public T removeIndex( final int index ) {
		return this.remove( index );
	}

	/** Removes the first equal value, if any. */
	public void removeOne( final T value ) {
		this.remove( value );
	}

	/** Sorts in natural order. */
	public void sort() {
		this.sort( null );
	}

}
