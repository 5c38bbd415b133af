/*
 * Fixed integer ids for the special tree nodes: search, trash, favorites, root and untagged.
 */
package de.mn77.filetags.data.util;

public class NODE_ID {

	public static final int SEARCH = 1;
	public static final int TRASH = 2;
	public static final int FAVS = 3;
	public static final int ROOT = 4;
	public static final int NOTAGS = 5;

}
