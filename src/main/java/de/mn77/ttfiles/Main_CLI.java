/*
 * Adapts the shared terminal front end A_TT_CLI to this program. The constructor supplies
 * TaskControl2 to carry out commands, and the overrides supply a DataStoreManager for the chosen
 * config, the prompt parts, the title, the exit message, the debug flag and a headline with
 * version and date. Its own main skips argument parsing and always starts with the "default"
 * config.
 */
package de.mn77.ttfiles;

import de.mn77.base.version.U_Version;
import de.mn77.lib.terminal.CSI_COLOR_BG;
import de.mn77.lib.terminal.CSI_COLOR_FG;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.A_TT_CLI;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.ttfiles.control.TaskControl2;
import de.mn77.ttfiles.data.DataStoreManager;

public class Main_CLI extends A_TT_CLI {

	private static final String PROMPT_START = "Files";
	/** > */
	private static final String PROMPT_MARK = "\u203a ";
	private static final String EXIT_MESSAGE = "Have a wonderful day!";

	public static void main(final String[] args) {
		try {
			U_Version.init(Main.VERSION, Main.DEBUG);
			final Main_CLI cli = new Main_CLI();
			cli.start("default");
		}
		catch(final Err_Xemy u) {
			u.show();
		}
		catch(final Throwable t) {
			new Err_Xemy().show(t);
		}
	}


	public Main_CLI() {
		super(new TaskControl2());
	}


	@Override
	protected I_DataStoreManager pConnect(final String config) {
		return new DataStoreManager(config);
	}

	@Override
	protected String pExitMessage() {
		return Main_CLI.EXIT_MESSAGE;
	}

	@Override
	protected boolean pIsDebug() {
		return Main.DEBUG;
	}

	@Override
	protected String pPromptPrefix() {
		return Main_CLI.PROMPT_START;
	}

	@Override
	protected String pPromptSuffix() {
		return Main_CLI.PROMPT_MARK;
	}

	@Override
	protected String pGetTitle() {
		return Main.NAME;
	}

	@Override
	protected void pHeadline(final MTerminal terminal, final String titel) {
		final String version_cli = Main.VERSION.toStringShort();
		final String version_date = Main.VERSION.getDateTime().getDate().toString();
		final String delimiter = "  /  ";

		// In raw mode the headline is coloured with CSI codes and reset to the default colours
		// afterwards. Lines end in "\r\n" because raw mode usually stops the terminal from
		// returning the cursor to column zero on a bare "\n". Otherwise plain text is printed.
		if(terminal.isInRawMode()) {
			terminal.print( CSI_COLOR_BG.BLUE, CSI_COLOR_FG.WHITE, titel, CSI_COLOR_BG.DEFAULT);
			terminal.print("  ", CSI_COLOR_FG.GREEN, version_cli);
			terminal.print(CSI_COLOR_FG.DARKGRAY, delimiter);
			terminal.print(CSI_COLOR_FG.LIGHTMAGENTA, version_date);
			terminal.print( CSI_COLOR_FG.DEFAULT);
			terminal.print("\r\n\n");
		}
		else {
			terminal.print(titel);
			terminal.print("  ");
			terminal.print(version_cli);
			terminal.print(delimiter);
			terminal.print(version_date);
			terminal.print("\n\n");
		}
	}

	@Override
	protected String pStartCmd() {
		return null;
	}

}
