package de.mn77.ttfiles;

import de.mn77.base.debug.MOUT_MODE;
import de.mn77.base.sys.MOut;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Runs the program as a user would, with a temporary home folder, and returns what it printed.
 */
public abstract class A_CliTest {

	@TempDir
	protected Path home;
	private String userHome;


	@BeforeEach
	void setHome() {
		this.userHome = System.getProperty( "user.home" );
		// The real home is saved so it can be restored after each test; configuration goes below
		// the temporary folder.
		System.setProperty( "user.home", this.home.toString() );
	}

	@AfterEach
	void resetHome() {
		System.setProperty( "user.home", this.userHome );
		// The output mode is reset, so a -debug run does not carry into the next test.
		MOut.setMode( MOUT_MODE.NORMAL );
	}

	/** Writes the configuration NAME with the one store line, selected. */
	protected void config( final String name, final String storeLine ) throws Exception {
		// The single store is both defined and selected.
		this.file( ".tagterminal/files/" + name + ".ini", "[General]\nstore = 1\n\n[Stores]\n1 = " + storeLine + "\n" );
	}

	/** Writes a file below the home folder and returns it. */
	protected Path file( final String relPath, final String content ) throws Exception {
		final Path file = this.home.resolve( relPath );
		Files.createDirectories( file.getParent() );
		return Files.writeString( file, content );
	}

	/** Runs Main with the arguments and the input; returns standard output and error together. */
	protected String input( final String input, final String... args ) {
		return this.capture( input, () -> Main.main( args ) );
	}

	protected String run( final String... args ) {
		return this.input( "", args );
	}

	protected String capture( final String input, final Runnable r ) {
		final PrintStream out = System.out, err = System.err;
		final InputStream in = System.in;
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush ensures everything printed is in the buffer before it is read.
		final PrintStream ps = new PrintStream( buffer, true, StandardCharsets.UTF_8 );
		System.setOut( ps );
		// Output and errors share one buffer, so messages stay in the order they were printed.
		System.setErr( ps );
		System.setIn( new ByteArrayInputStream( input.getBytes( StandardCharsets.UTF_8 ) ) );
		try {
			r.run();
		}
		finally {
			// The real streams are restored even when the run throws.
			System.setOut( out );
			System.setErr( err );
			System.setIn( in );
		}
		return buffer.toString( StandardCharsets.UTF_8 );
	}

}
