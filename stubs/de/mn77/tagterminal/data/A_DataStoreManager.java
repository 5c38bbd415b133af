// Stand-in for the de.mn77.tagterminal framework (not available): reads the configuration and opens the
// store that it selects.
package de.mn77.tagterminal.data;

import de.mn77.tagterminal.config.I_TT_Config;
import de.mn77.tagterminal.store.I_Store;

public abstract class A_DataStoreManager implements I_DataStoreManager {

	private final I_Store store;


	/** Don't call tool() from here: the subclass sets it up after this constructor. */
	public A_DataStoreManager( final String configName ) {
		this.store = this.pNewConfig( configName ).getStore();
		this.store.open();
	}


	@Override
	public void close() {
		this.store.close();
	}

	@Override
	public I_Store getStore() {
		return this.store;
	}

	protected abstract I_TT_Config pNewConfig( String configName );

}
