/*
 * Checks switches, properties, configuration files under the temporary home and the three entry
 * points, all through the output captured by the base class. Several tests also check that no
 * configuration folder appears when the run stops early.
 */
package de.mn77.ttfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import java.nio.file.Files;

/**
 * Switches, properties, configurations and the three starts.
 */
class MainTest extends A_CliTest {

	@Test
	void versionAndHelp() {
		// The version output begins with the program name and its version.
		assertTrue( this.run( "-version" ).startsWith( "Xemy-Files 0.17.0 (" ) );
		final String help = this.run( "-help" );
		assertTrue( help.contains( "Usage: java -jar ttfiles.jar [-version|-help|-debug|-d] [--config=NAME]" ), help );
		// -version and -help end the run before any configuration is written.
		assertFalse( Files.exists( this.home.resolve( ".tagterminal" ) ) );
	}

	@Test
	void debugSwitchesShowDebugOutput() throws Exception {
		this.config( "dir", "Dir(" + this.home.resolve( "tagged" ) + ")" );
		this.file( "tagged/music/a.mp3", "a" );
		assertEquals( "  0  a.mp3\n", this.run( "--config=dir", "list" ) );
		// Both debug switches make the output begin with a timing line.
		assertTrue( this.run( "-debug", "--config=dir", "list" ).startsWith( "Time: " ) );
		assertTrue( this.run( "-d", "--config=dir", "list" ).startsWith( "Time: " ) );
	}

	@Test
	void unknownSwitchesAndPropertiesAreRefused() {
		assertEquals( "Unknown switch: -x\n", this.run( "-x", "list" ) );
		// Only --config is a known property, so --store is refused.
		assertEquals( "Unknown property: --store\n", this.run( "--store=2", "list" ) );
		assertFalse( Files.exists( this.home.resolve( ".tagterminal" ) ) );
	}

	@Test
	void firstStartWritesTheDemoConfigurationAndListsTheHomeFolder() throws Exception {
		this.file( "b.txt", "b" );
		this.file( "a.txt", "a" );
		// On a first start with no configuration, default.ini is written with a Demo store over
		// the home folder, listed by name.
		assertEquals( "  0  a.txt\n  1  b.txt\n", this.run( "list" ) );
		final String ini = Files.readString( this.home.resolve( ".tagterminal/files/default.ini" ) );
		assertTrue( ini.contains( "[General]\nstore = 1\n" ) && ini.contains( "[Stores]\n1 = Demo\n" ), ini );
	}

	@Test
	void configSelectsAStore() throws Exception {
		// Quoting the path lets it contain a space.
		this.config( "other", "Dir(\"" + this.home.resolve( "My Files" ) + "\")" );
		this.file( "My Files/x/b.txt", "b" );
		assertEquals( "Type:  Dir\nInfo:  " + this.home.resolve( "My Files" ) + "\nItems: 1\n", this.run( "--config=other", "info" ) );
	}

	@Test
	void wrongStoreLinesAreRefused() throws Exception {
		this.config( "two", "Dir(a, b)" );
		// Each store type has a fixed argument count: Dir takes 1, Demo takes 0.
		assertEquals( "Arguments: 2, expected 1\n", this.run( "--config=two", "list" ) );
		this.config( "none", "Demo(a)" );
		assertEquals( "Arguments: 1, expected 0\n", this.run( "--config=none", "list" ) );
		this.config( "odd", "Cloud(x)" );
		assertEquals( "Unknown store type: Cloud\n", this.run( "--config=odd", "list" ) );
		this.config( "gone", "FileTags(" + this.home.resolve( "missing" ) + ")" );
		// A folder that does not exist makes the selected store fail to open.
		assertTrue( this.run( "--config=gone", "list" ).startsWith( "Store 1 can't be opened: " ) );
	}

	@Test
	void oneCommandThroughEachStart() throws Exception {
		this.file( "a.txt", "a" );
		assertEquals( "  0  a.txt\n", this.run( "list" ) );
		// Main, Main_CLI and Main_Cmd each give the same one-command listing.
		assertEquals( "  0  a.txt\n", this.capture( "", () -> new Main_CLI().start( "default", new String[] { "list" } ) ) );
		assertEquals( "  0  a.txt\n", this.capture( "", () -> Main_Cmd.main( new String[] { "list" } ) ) );
		assertEquals( "Unknown item: 1\n", this.capture( "", () -> Main_Cmd.main( new String[] { "show", "1" } ) ) );
	}

}
