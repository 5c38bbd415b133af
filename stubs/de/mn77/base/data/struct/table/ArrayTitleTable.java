// Stand-in for the de.mn77.base library (not available): a table with titles, printed in aligned
// columns.
package de.mn77.base.data.struct.table;

import de.mn77.base.data.form.FormString;

import java.util.ArrayList;
import java.util.List;

public class ArrayTitleTable<T> extends ArrayTable<T> {

	private String[] titles;


	public ArrayTitleTable( final int width ) {
		super( width );
	}


	public void setTitles( final String... titles ) {
		this.titles = titles;
	}

	@Override
	public String toString() {
		final List<Object[]> lines = new ArrayList<>();
		lines.add( this.titles );
		for( final T[] row : this )
			lines.add( row );
		final int[] widths = new int[this.titles.length];
		for( final Object[] line : lines )
			for( int i = 0; i < line.length; i++ )
				widths[i] = Math.max( widths[i], String.valueOf( line[i] ).length() );

		final StringBuilder sb = new StringBuilder();
		for( final Object[] line : lines ) {
			for( int i = 0; i < line.length; i++ )
				sb.append( i < line.length - 1 ? FormString.width( widths[i], String.valueOf( line[i] ), false ) + "  " : line[i] );
			sb.append( '\n' );
		}
		return sb.toString().stripTrailing();
	}

}
