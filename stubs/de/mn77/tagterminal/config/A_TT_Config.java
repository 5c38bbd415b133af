// Stand-in for the de.mn77.tagterminal framework (not available): reads <user.home>/.tagterminal/<sub>/<NAME>.ini,
// which the subclass writes when it is missing. [General] store = N selects the store;
// [Stores] N = Type or N = Type(arg, "arg") defines it. Other keys and sections are left alone.
package de.mn77.tagterminal.config;

import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.miniconf.result.MIniConfObject;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.tagterminal.store.I_Store;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class A_TT_Config implements I_TT_Config {

	private final I_Store store;


	public A_TT_Config( final String configName ) {
		final File dir = new File( new File( System.getProperty( "user.home" ), ".tagterminal" ), this.getConfigDirSub() );
		final File file = new File( dir, configName + ".ini" );
		if( !file.exists() ) {
			dir.mkdirs();
			this.pWriteDefaultConfig( new MDir( dir.getPath() ), file );
		}

		final Map<String, Map<String, String>> sections = new HashMap<>();
		Map<String, String> section = new HashMap<>();
		try {
			for( String line : U_TextFile.read( file ).split( "\n" ) ) {
				line = line.trim();
				if( line.startsWith( "[" ) && line.endsWith( "]" ) )
					section = sections.computeIfAbsent( line.substring( 1, line.length() - 1 ).trim(), k -> new HashMap<>() );
				else if( line.contains( "=" ) && !line.startsWith( "#" ) && !line.startsWith( ";" ) )
					section.put( line.substring( 0, line.indexOf( '=' ) ).trim(), line.substring( line.indexOf( '=' ) + 1 ).trim() );
			}
		}
		catch( final Err_FileSys e ) {
			throw new Err_Xemy( e );
		}

		final String selected = sections.getOrDefault( "General", Map.of() ).get( "store" );
		final String value = sections.getOrDefault( "Stores", Map.of() ).get( selected );
		if( value == null ) throw new Err_Xemy( "No store " + selected + " in " + file );
		final MIniConfObject object = new MIniConfObject( value );
		try {
			this.store = this.pObjectToStore( Integer.parseInt( selected ), object );
		}
		catch( final NumberFormatException e ) {
			throw new Err_Xemy( "Store numbers are whole numbers: " + selected );
		}
		if( this.store == null ) throw new Err_Xemy( "Unknown store type: " + object.type );
	}


	@Override
	public I_Store getStore() {
		return this.store;
	}

	protected abstract I_Store pObjectToStore( int storeID, MIniConfObject object );

	protected abstract void pWriteDefaultConfig( I_Directory configDir, File configFile );

}
