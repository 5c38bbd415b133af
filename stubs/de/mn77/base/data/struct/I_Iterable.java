// Stand-in for the de.mn77.base library (not available): values that can be counted and iterated.
package de.mn77.base.data.struct;

public interface I_Iterable<T> extends Iterable<T> {

	int size();

}
