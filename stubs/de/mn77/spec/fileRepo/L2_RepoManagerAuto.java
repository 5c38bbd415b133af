// Stand-in for the de.mn77.spec.fileRepo library (not available): a root folder in which the
// folder path of a file below the root is its list of tags.
package de.mn77.spec.fileRepo;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.MFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

public class L2_RepoManagerAuto {

	private Path root = null;


	/** Copies the file into the folder of the tags and returns the copy. */
	public I_File fileAddCopy( final I_File file, final String[] tags ) throws Err_FileSys {
		return file.copy( new MDir( this.iDir( tags ).getPath() ) );
	}

	/** Moves the file into root/tag1/tag2/..., making folders as needed. */
	public void fileMove( final I_File file, final String[] tags ) throws Err_FileSys {
		final File target = new File( this.iDir( tags ), file.getName() );
		if( !target.getAbsolutePath().equals( file.getPathAbsolute() ) ) file.move( target );
	}

	/** Every file below the root, sorted by path, with its folder path as tags. */
	public I_List<R_ScanResult> scanFilesRecursive() {
		final SimpleList<R_ScanResult> result = new SimpleList<>();
		try( Stream<Path> files = Files.walk( this.root ) ) {
			files.filter( Files::isRegularFile ).map( this.root::relativize ).sorted().forEach( rel -> {
				final String[] tags = new String[rel.getNameCount() - 1];
				for( int i = 0; i < tags.length; i++ )
					tags[i] = rel.getName( i ).toString();
				result.add( new R_ScanResult( tags, new MFile( this.root.resolve( rel ).toFile() ) ) );
			} );
		}
		catch( final IOException e ) {
			throw new IllegalStateException( "Scan failed: " + this.root, e );
		}
		return result;
	}

	public void setRoot( final I_Directory dir ) {
		this.root = Path.of( dir.getPathAbsolute() );
	}

	private File iDir( final String[] tags ) throws Err_FileSys {
		Path dir = this.root;
		for( final String tag : tags )
			dir = dir.resolve( tag );
		try {
			return Files.createDirectories( dir ).toFile();
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Folder can't be made: " + dir, e );
		}
	}

}
