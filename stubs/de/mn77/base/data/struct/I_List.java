// Stand-in for the de.mn77.base library (not available): a changeable list.
package de.mn77.base.data.struct;

import java.util.List;

public interface I_List<T> extends I_Series<T>, List<T> {}
