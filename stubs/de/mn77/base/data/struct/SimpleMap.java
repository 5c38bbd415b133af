// Stand-in for the de.mn77.base library (not available): a map that keeps the insertion order.
package de.mn77.base.data.struct;

import java.util.LinkedHashMap;

public class SimpleMap<K, V> extends LinkedHashMap<K, V> {}
