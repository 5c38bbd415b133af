/*
 * Runs one command without an interactive session. It opens a DataStoreManager for the config,
 * wraps TaskControl2 in a TaskControl and executes the words.
 */
package de.mn77.ttfiles;

import de.mn77.base.error.Err;
import de.mn77.base.version.U_Version;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.ttfiles.control.TaskControl2;
import de.mn77.ttfiles.data.DataStoreManager;

public class Main_Cmd {

	public static void main(final String[] args) {
		try {
			U_Version.init(Main.VERSION, Main.DEBUG);
			final Main_Cmd cmd = new Main_Cmd();
			cmd.start("default", args);
		}
		catch(final Err_Xemy u) {
			u.show();
		}
		catch(final Throwable e) {
			new Err_Xemy().show(e);
		}
	}

	public void start(final String config, final String[] args) {
		final I_DataStoreManager dsm = new DataStoreManager(config);
		final TaskControl cc = new TaskControl(new TaskControl2());
		try {
			cc.exec(dsm, args);
		}
		catch(final RuntimeException ex) {
			Err.show(ex);
		}
		finally {
			dsm.close();
		}
	}

}
