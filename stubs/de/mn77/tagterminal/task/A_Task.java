// Stand-in for the de.mn77.tagterminal framework (not available): a task that a command runs.
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.container.IdMap;

public abstract class A_Task {

	/** Runs the task and returns what it hands on to the next command. */
	public abstract IdMap exec();

}
