/*
 * Feeds lines to the interactive session through standard input and checks the headline, the
 * prompts, the error messages and how the session ends.
 */
package de.mn77.ttfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The interactive session.
 */
class SessionTest extends A_CliTest {

	/**
	 * Prompt printed before each input line is read.
	 */
	private static final String PROMPT = "Files\u203a ";


	@Test
	void headlinePromptCommandsAndExit() throws Exception {
		this.file( "a.txt", "a" );
		// The blank line gives a bare prompt. The list after exit never runs.
		final String out = this.input( "list\n\nexit\nlist\n" );
		assertTrue( out.matches( "Xemy-Files  0\\.17\\.0  /  \\d{4}-\\d\\d-\\d\\d\n\n(?s).*" ), out );
		assertTrue( out.endsWith( PROMPT + "  0  a.txt\n" + PROMPT + PROMPT + "Have a wonderful day!\n" ), out );
		assertTrue( this.input( "quit\n" ).endsWith( PROMPT + "Have a wonderful day!\n" ) );
	}

	@Test
	void endOfInputEndsTheSession() throws Exception {
		this.file( "a.txt", "a" );
		// Input without a final newline still runs, and the end of input ends the session as exit
		// does.
		assertTrue( this.input( "list" ).endsWith( PROMPT + "  0  a.txt\n" + PROMPT + "Have a wonderful day!\n" ) );
	}

	@Test
	void errorsGiveAMessageAndTheSessionGoesOn() throws Exception {
		this.file( "a.txt", "a" );
		// Each bad line prints a message, and the session goes on to the next line.
		final String out = this.input( "99\nshow 0 1\nx0\nsearch\nlist\n" );
		assertTrue( out.contains( PROMPT + "Unknown item: 99\n" + PROMPT + "Wrong number of arguments\n" + PROMPT + "Unknown command: x0\n"
			+ PROMPT + "Wrong number of arguments\n" + PROMPT + "  0  a.txt\n" ), out );
	}

}
