/*
 * Builds the store objects named in the program's configuration, and writes a starter
 * configuration file when none is supplied. Each store entry's type picks a store class, and its
 * argument count is checked before construction. The default file selects store 1, which it
 * declares as the Demo store.
 */
package de.mn77.ttfiles.config;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.miniconf.result.MIniConfObject;
import de.mn77.tagterminal.config.A_TT_Config;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.ttfiles.Main;
import de.mn77.ttfiles.data.store.demo.Store_Demo;
import de.mn77.ttfiles.data.store.dir.Store_Dir;
import de.mn77.ttfiles.data.store.filetags.Store_FileTags;

import java.io.File;

public class FilesConfig extends A_TT_Config {

	public FilesConfig( final String configName ) {
		super( configName );
	}

	@Override
	public String getConfigDirSub() {
		return Main.USER_CONFIG_DIR;
	}

	@Override
	protected I_Store pObjectToStore( final int storeID, final MIniConfObject ds ) {
		// Types match case-insensitively, so the default file's "Demo" reaches the demo case.
		switch( ds.type.toLowerCase() ) {
			case "demo":
				Err.ifNot( ds.args.length, 0, "Arguments" );
				return new Store_Demo( storeID );
			case "filetags":
			case "store": // Alias
				Err.ifNot( ds.args.length, 1, "Arguments" );
				return new Store_FileTags( storeID, ds.args );
			case "dir":
				Err.ifNot( ds.args.length, 1, "Arguments" );
				return new Store_Dir( storeID, ds.args );
		}
		// Unknown types fall through to null, leaving the reaction to the caller.
		return null;
	}

	@Override
	protected void pWriteDefaultConfig( final I_Directory configDir, final File configFile ) {
		final StringBuilder sb = new StringBuilder();
		sb.append( "[General]\n" );
		sb.append( "store = 1\n" );
		sb.append( "experimental = false\n" );
		sb.append( "\n" );
		sb.append( "[Stores]\n" );
		sb.append( "1 = Demo\n" );
		sb.append( "\n" );

		// A failed write is handed to Err.exit.
		try { U_TextFile.set( configFile, sb.toString() ); }
		catch( final Err_FileSys e ) { Err.exit( e ); }
	}

}
