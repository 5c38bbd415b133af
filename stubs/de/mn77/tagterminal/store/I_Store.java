// Stand-in for the de.mn77.tagterminal framework (not available): a store of items.
package de.mn77.tagterminal.store;

import de.mn77.tagterminal.data.container.ItemID;

public interface I_Store {

	boolean canHits();

	boolean canTags();

	boolean canTrash();

	boolean canWrite();

	void close();

	void delete( ItemID id );

	void deleteAll();

	int getID();

	String getInfo();

	String getType();

	I_Store_Items<?> items();

	/** Connects the store with the arguments of its configuration line. */
	void open();

	I_Store_Tags tags();

}
