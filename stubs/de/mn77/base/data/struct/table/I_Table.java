// Stand-in for the de.mn77.base library (not available): a table of rows with a fixed width.
package de.mn77.base.data.struct.table;

public interface I_Table<T> extends Iterable<T[]> {

	@SuppressWarnings( "unchecked" )
	void addRow( T... row );

}
