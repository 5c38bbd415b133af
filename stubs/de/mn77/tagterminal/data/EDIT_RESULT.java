// Stand-in for the de.mn77.tagterminal framework (not available): the outcome of an edit.
package de.mn77.tagterminal.data;

public enum EDIT_RESULT {
	SAME, CHANGED;
}
