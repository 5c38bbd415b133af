/*
 * Holds one repository file with its meta id and a trash flag; only the flag can change after
 * construction.
 */
package de.mn77.filetags.data.repo;

import de.mn77.base.sys.file.I_File;

public class FullRepoItem {

	private boolean		isTrash	= false;
	private I_File		file	= null;
	private int			metaID	= -1;


	public FullRepoItem(final I_File file, final int metaID, final boolean isTrash) {
		this.file = file;
		this.metaID = metaID;
		this.isTrash = isTrash;
	}


	public I_File getFile() {
		return this.file;
	}

	public int getMetaID() {
		return this.metaID;
	}


	/**
	 * file stays trash or not?
	 */
	public boolean isTrash() {
		return this.isTrash;
	}

	/**
	 * set file to trash or not trash?
	 */
	public void setTrash(final boolean b) {
		// Only this flag is mutable.
		this.isTrash = b;
	}
}
