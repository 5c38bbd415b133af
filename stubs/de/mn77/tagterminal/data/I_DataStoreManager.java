// Stand-in for the de.mn77.tagterminal framework (not available): the open store of a run.
package de.mn77.tagterminal.data;

import de.mn77.tagterminal.store.I_Store;

public interface I_DataStoreManager {

	void close();

	I_Store getStore();

	I_TaskTool<?> tool();

}
