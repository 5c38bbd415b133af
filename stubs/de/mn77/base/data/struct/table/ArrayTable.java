// Stand-in for the de.mn77.base library (not available): a table of rows with a fixed width.
package de.mn77.base.data.struct.table;

import de.mn77.base.error.Err;

import java.util.ArrayList;
import java.util.Iterator;

public class ArrayTable<T> implements I_Table<T> {

	private final int            width;
	private final ArrayList<T[]> rows = new ArrayList<>();


	public ArrayTable( final int width ) {
		this.width = width;
	}


	@Override
	@SafeVarargs
	public final void addRow( final T... row ) {
		Err.ifNot( row.length, this.width, "Row width" );
		this.rows.add( row );
	}

	@Override
	public Iterator<T[]> iterator() {
		return this.rows.iterator();
	}

}
