/*
 * The two modes a repository can be given through setNodeMode: filter or folder.
 */
package de.mn77.filetags.data.util;

public enum NODE_MODE {
	FILTER, FOLDER;
}
