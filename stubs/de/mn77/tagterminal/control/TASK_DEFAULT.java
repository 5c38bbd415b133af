// Stand-in for the de.mn77.tagterminal framework (not available): the task that a bare item number runs.
package de.mn77.tagterminal.control;

public enum TASK_DEFAULT {
	OPEN;
}
