// Stand-in for the de.mn77.base library (not available): a folder.
package de.mn77.base.sys.file;

import de.mn77.base.data.struct.I_List;

public interface I_Directory {

	/** The files in this folder, sorted by name. */
	I_List<I_File> contentFiles();

	String getPathAbsolute();

}
