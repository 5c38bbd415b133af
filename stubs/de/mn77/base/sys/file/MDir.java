// Stand-in for the de.mn77.base library (not available): a folder.
package de.mn77.base.sys.file;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;

import java.io.File;
import java.util.Arrays;

public class MDir implements I_Directory {

	private final File dir;


	public MDir( final String path ) {
		this.dir = new File( path ).getAbsoluteFile();
	}


	@Override
	public I_List<I_File> contentFiles() {
		final File[] files = this.dir.listFiles( File::isFile );
		final SimpleList<I_File> result = new SimpleList<>();
		if( files == null ) return result;
		Arrays.sort( files );
		for( final File f : files )
			result.add( new MFile( f ) );
		return result;
	}

	@Override
	public String getPathAbsolute() {
		return this.dir.getPath();
	}

}
