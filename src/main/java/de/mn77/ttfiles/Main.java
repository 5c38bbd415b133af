/*
 * Entry point of the program. It sets normal output, initialises the version data, parses the
 * arguments and passes them to start. Switches are checked first, then properties, and the
 * remaining words decide between an interactive session and a one-shot command, both run by
 * Main_CLI. An Err_Xemy shows itself, while any other Throwable is wrapped in a new Err_Xemy for
 * display.
 */
package de.mn77.ttfiles;

import de.mn77.base.debug.MOUT_MODE;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.ArgumentParser;
import de.mn77.base.sys.MOut;
import de.mn77.base.version.U_Version;
import de.mn77.base.version.data.VersionData_ABCXS;
import de.mn77.tagterminal.exception.Err_Xemy;

import java.io.IOException;
import java.util.Map;

public class Main {

	public static final boolean       DEBUG             = false;
	public static final String        NAME              = "Xemy-Files";
	public static final String        PREFIX            = "xfile_";
	/** User configuration directory
	 */
	public static final String        USER_CONFIG_DIR   = "files";
	public static final VersionData_ABCXS VERSION           = new VersionData_ABCXS(0, 17, 0);
	/** The default length of a list.
	 */
	public final static int           LIST_DEFAULT_LENGTH   = 10;

	public static void main(final String[] args) {
		MOut.setMode(MOUT_MODE.NORMAL);

		try {
			U_Version.init(Main.VERSION, Main.DEBUG);
			final ArgumentParser arguments = new ArgumentParser(true, true, true);
			arguments.parse(args);
			final Main main = new Main();
			main.start(arguments);
		}
		catch(final Err_Xemy u) {
			u.show();
		}
		catch(final Throwable t) {
			new Err_Xemy().show(t);
		}
	}

	public static String versionString() {
		return Main.NAME + " " + Main.VERSION.toStringFull();
	}


	public void start(final ArgumentParser arguments) throws Err_FileSys, IOException {
		String config = "default";

		// "version" and "help" return at once, so switches after them and all properties are never
		// checked. An unknown switch stops start through Err.invalid before any session opens.
		for(final String sw : arguments.getSwitches())
			switch(sw) {
				case "version":
					MOut.print(Main.versionString());
					return;
				case "help":
					MOut.print(Main.versionString(),
						"Usage: java -jar ttfiles.jar [-version|-help|-debug|-d] [--config=NAME] [COMMAND WORDS...]",
						"Without command words an interactive session starts; 'exit' or 'quit' ends it.",
						"Commands: list, search WORD..., tagged TAG..., tags, N (open item N), show N, view N, describe N,",
						"  tag N TAG..., untag N TAG..., edit N, rename N, diff N M, export N DIR, import FILE, delete N, info");
					return;
				case "debug":
				case "d":
					MOut.setModeDebug();
					break;
				default:
					Err.invalid("Unknown switch: -" + sw);
			}

		// The only property accepted is "config". For example, --config=work replaces "default"
		// with "work". Any other key fails through Err.invalid.
		for(final Map.Entry<String, String> e : arguments.getPropertys().entrySet())
			switch(e.getKey()) {
				case "config":
					config = e.getValue();
					break;
				default:
					Err.invalid("Unknown property: --" + e.getKey());
			}

		// Without command words the interactive session starts. Otherwise all words go to Main_CLI
		// as one command.
		if(arguments.getOthers().length == 0) {
			final Main_CLI cli = new Main_CLI();
			cli.start(config);
		}
		else {
			final String[] args = arguments.getOthers();
			final Main_CLI cli = new Main_CLI();
			cli.start(config, args);
		}
	}

}
