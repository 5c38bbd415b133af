// Stand-in for the de.mn77.base library (not available): a file.
package de.mn77.base.sys.file;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.error.Err_FileSys;

import java.io.File;

public interface I_File {

	I_File copy( I_Directory dir ) throws Err_FileSys;

	void delete() throws Err_FileSys;

	File getFile();

	long getModified();

	I_DateTime getModifiedDateTime();

	String getName();

	String getNameWithoutSuffix();

	String getPathAbsolute();

	long getSize();

	String getSuffix();

	/** Moves the file to another path; the object then holds the new path. */
	void move( File target ) throws Err_FileSys;

	/** Gives the file a new name in its folder; the object then holds the new path. */
	void rename( String newName ) throws Err_FileSys;

}
