// Stand-in for the de.mn77.tagterminal framework (not available): the program's own tasks.
package de.mn77.tagterminal.control;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;

public interface I_TaskControl {

	TASK_DEFAULT defaultTask();

	IdMap runEmpty( I_DataStoreManager dsm, IdMap idMap );

	IdMap runOpen( I_DataStoreManager dsm, IdMap idMap, String[] args );

	/** Returns null for a task the program doesn't know. */
	IdMap runTask( String task, I_DataStoreManager dsm, IdMap idMap, String[] args, String[] contextTags );

}
