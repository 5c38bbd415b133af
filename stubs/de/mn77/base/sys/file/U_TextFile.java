// Stand-in for the de.mn77.base library (not available): reads and writes text files in UTF-8.
package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class U_TextFile {

	private U_TextFile() {}


	public static String read( final File file ) throws Err_FileSys {
		try {
			return Files.readString( file.toPath() );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Read failed: " + file, e );
		}
	}

	public static void set( final File file, final String text ) throws Err_FileSys {
		try {
			Files.writeString( file.toPath(), text );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Write failed: " + file, e );
		}
	}

}
