// Stand-in for the de.mn77.tagterminal framework (not available): the tags of the items of a store.
package de.mn77.tagterminal.store;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.tagterminal.data.container.ItemID;

import java.util.Map;

public interface I_Store_Tags {

	void classify( ItemID id, String tag );

	void declassify( ItemID id, String tag );

	I_Iterable<String> getAllTags();

	String[] getClasses( ItemID id );

	Map<String, Integer> getTagStats();

}
