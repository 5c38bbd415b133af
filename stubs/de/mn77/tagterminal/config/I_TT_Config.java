// Stand-in for the de.mn77.tagterminal framework (not available): a configuration of the program.
package de.mn77.tagterminal.config;

import de.mn77.tagterminal.store.I_Store;

public interface I_TT_Config {

	/** The folder below <user.home>/.tagterminal that holds the program's configurations. */
	String getConfigDirSub();

	/** The store that the configuration selects. */
	I_Store getStore();

}
