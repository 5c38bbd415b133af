// Stand-in for the de.mn77.base library (not available): sorts lists.
package de.mn77.base.data.struct.sort;

import java.util.Collections;
import java.util.List;

public class Sort {

	private Sort() {}


	public static <T extends Comparable<T>> void list( final List<T> list, final boolean desc ) {
		list.sort( desc ? Collections.reverseOrder() : null );
	}

}
