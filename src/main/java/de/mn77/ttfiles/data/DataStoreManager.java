/*
 * Ties the generic data store manager to this program by supplying a FilesConfig for the
 * configuration and one FilesTaskTool bound to this manager.
 */
package de.mn77.ttfiles.data;

import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.data.A_DataStoreManager;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.ttfiles.config.FilesConfig;

public class DataStoreManager extends A_DataStoreManager {

	/**
	 * Created after the superclass constructor returns.
	 */
	private final I_TaskTool tool = new FilesTaskTool( this );


	public DataStoreManager( final String configName ) {
		super( configName );
	}


	@Override
	public I_TaskTool tool() { return this.tool; }


	@Override
	protected I_TT_Config pNewConfig( final String configName ) { return new FilesConfig( configName ); }

}
