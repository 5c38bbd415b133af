// Stand-in for the de.mn77.base library (not available): values in an order.
package de.mn77.base.data.struct;

public interface I_Series<T> extends I_Iterable<T> {}
