// Stand-in for the de.mn77.tagterminal framework (not available): an item of a store.
package de.mn77.tagterminal.data.container;

public interface I_ItemData {

	/** A text that describes the item. */
	String toDescribe();

}
