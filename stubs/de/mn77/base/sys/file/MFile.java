// Stand-in for the de.mn77.base library (not available): a file whose path changes with rename
// and move, so that tables holding it stay right.
package de.mn77.base.sys.file;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class MFile implements I_File {

	private File file;


	public MFile( final File file ) {
		this.file = file.getAbsoluteFile();
	}


	@Override
	public I_File copy( final I_Directory dir ) throws Err_FileSys {
		final File target = new File( dir.getPathAbsolute(), this.getName() );
		try {
			Files.copy( this.file.toPath(), target.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Copy failed: " + this.file + " -> " + target, e );
		}
		return new MFile( target );
	}

	@Override
	public void delete() throws Err_FileSys {
		try {
			Files.delete( this.file.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Delete failed: " + this.file, e );
		}
	}

	@Override
	public File getFile() {
		return this.file;
	}

	@Override
	public long getModified() {
		return this.file.lastModified();
	}

	@Override
	public I_DateTime getModifiedDateTime() {
		return new MDateTime( this.file.lastModified() );
	}

	@Override
	public String getName() {
		return this.file.getName();
	}

	@Override
	public String getNameWithoutSuffix() {
		final int dot = this.iDot();
		return dot > 0 ? this.getName().substring( 0, dot ) : this.getName();
	}

	@Override
	public String getPathAbsolute() {
		return this.file.getAbsolutePath();
	}

	@Override
	public long getSize() {
		return this.file.length();
	}

	@Override
	public String getSuffix() {
		final int dot = this.iDot();
		return dot > 0 ? this.getName().substring( dot + 1 ) : "";
	}

	@Override
	public void move( final File target ) throws Err_FileSys {
		try {
			Files.move( this.file.toPath(), target.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Move failed: " + this.file + " -> " + target, e );
		}
		this.file = target.getAbsoluteFile();
	}

	@Override
	public void rename( final String newName ) throws Err_FileSys {
		this.move( new File( this.file.getParentFile(), newName ) );
	}

	/** The index of the dot before the suffix; a leading dot doesn't count. */
	private int iDot() {
		return this.getName().lastIndexOf( '.' );
	}

}
