// Stand-in for the de.mn77.tagterminal framework (not available): runs an interactive session, or
// one command, through the program's own parts.
package de.mn77.tagterminal;

import de.mn77.base.sys.MOut;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.control.I_TaskControl;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.Err_Xemy;

import java.util.regex.MatchResult;
import java.util.regex.Pattern;

public abstract class A_TT_CLI {

	/** A word ends at white space, except within double quotes: "Two Words" stays one word, quotes included. */
	private static final Pattern WORDS = Pattern.compile( "(?:\"[^\"]*\"|\\S)+" );

	private final TaskControl control;


	public A_TT_CLI( final I_TaskControl control ) {
		this.control = new TaskControl( control );
	}


	/** The session: headline, then prompt and command until exit, quit or the end of input. */
	public void start( final String config ) {
		if( this.pIsDebug() ) MOut.setModeDebug();
		final I_DataStoreManager dsm = this.pConnect( config );
		final MTerminal terminal = new MTerminal();
		try {
			this.pHeadline( terminal, this.pGetTitle() );
			IdMap idMap = null;
			if( this.pStartCmd() != null ) idMap = this.iExec( dsm, idMap, this.pStartCmd() );
			String line;
			while( (line = terminal.readLine( this.pPromptPrefix() + this.pPromptSuffix() )) != null ) {
				line = line.trim();
				if( line.equals( "exit" ) || line.equals( "quit" ) ) break;
				idMap = this.iExec( dsm, idMap, line );
			}
			terminal.print( this.pExitMessage(), "\n" );
		}
		finally {
			terminal.close();
			dsm.close();
		}
	}

	/** Runs one command, given as its words. */
	public void start( final String config, final String[] words ) {
		if( this.pIsDebug() ) MOut.setModeDebug();
		final I_DataStoreManager dsm = this.pConnect( config );
		try {
			this.control.exec( dsm, words );
		}
		catch( final RuntimeException e ) {
			new Err_Xemy().show( e );
		}
		finally {
			dsm.close();
		}
	}

	protected abstract I_DataStoreManager pConnect( String config );

	protected abstract String pExitMessage();

	protected abstract String pGetTitle();

	protected abstract void pHeadline( MTerminal terminal, String title );

	protected abstract boolean pIsDebug();

	protected abstract String pPromptPrefix();

	protected abstract String pPromptSuffix();

	/** A command to run at the start, or null. */
	protected abstract String pStartCmd();

	/** Runs one line; an error is shown and the session goes on. */
	private IdMap iExec( final I_DataStoreManager dsm, final IdMap idMap, final String line ) {
		try {
			final IdMap result = this.control.exec( dsm, idMap, WORDS.matcher( line ).results().map( MatchResult::group ).toArray( String[]::new ) );
			return result == null ? idMap : result;
		}
		catch( final RuntimeException e ) {
			new Err_Xemy().show( e );
			return idMap;
		}
	}

}
