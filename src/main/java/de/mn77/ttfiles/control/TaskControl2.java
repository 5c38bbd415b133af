/*
 * Routes terminal commands to the file tasks. Opening is the default action and is delegated to
 * Task_Open, while "show", run by Task_Show2, is the only named task handled.
 */
package de.mn77.ttfiles.control;

import de.mn77.tagterminal.control.I_TaskControl;
import de.mn77.tagterminal.control.TASK_DEFAULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.ttfiles.control.task.Task_Open;
import de.mn77.ttfiles.control.task.Task_Show2;

public class TaskControl2 implements I_TaskControl {

	@Override
	public TASK_DEFAULT defaultTask() { return TASK_DEFAULT.OPEN; }

	/**
	 * Empty input does nothing and yields null, as an unmatched name in runTask does.
	 */
	@Override
	public IdMap runEmpty( final I_DataStoreManager dsm, final IdMap idMap ) { return null; }

	@Override
	public IdMap runOpen( final I_DataStoreManager dsm, final IdMap idMap, final String[] args ) { return new Task_Open( dsm, idMap, args ).exec(); }

	@Override
	public IdMap runTask( final String task, final I_DataStoreManager dsm, final IdMap idMap, final String[] args, final String[] contextTags ) {
		switch( task ) {
			case "show": return new Task_Show2( dsm, idMap, args ).exec();
		}
		return null;
	}

}
