/*
 * Starts the program in a child JVM with the same class path and the temporary home, adds the
 * given environment variables, and returns its combined output. This lets the tests check opening
 * a file through an opener script on PATH, and renaming or editing through whatever command EDITOR
 * names.
 */
package de.mn77.ttfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Opening and renaming through the desktop's opener and $EDITOR, with the program in a child
 * process whose PATH and EDITOR point at small stand-in programs.
 */
class ExternalProgramsTest extends A_CliTest {

	private String child( final Map<String, String> env, final String... args ) throws Exception {
		// Runs java from the current java.home, so the child uses the same runtime as the test.
		final List<String> cmd = new java.util.ArrayList<>( List.of( Path.of( System.getProperty( "java.home" ), "bin", "java" ).toString(),
			"-Duser.home=" + this.home, "-cp", System.getProperty( "java.class.path" ), Main.class.getName() ) );
		cmd.addAll( List.of( args ) );
		final ProcessBuilder pb = new ProcessBuilder( cmd ).redirectErrorStream( true );
		pb.environment().putAll( env );
		final Process p = pb.start();
		// Output is read to the end before waitFor, so the child cannot block on a full pipe.
		final String out = new String( p.getInputStream().readAllBytes(), StandardCharsets.UTF_8 );
		p.waitFor();
		return out;
	}

	@Test
	void anItemNumberOpensTheFileWithTheDesktopsOpener() throws Exception {
		this.file( "a b.txt", "a" );
		// The script writes to a temporary file and then renames it, so the polling test never
		// reads a half-written file.
		final Path opener = this.file( "bin/xdg-open", "#!/bin/sh\necho \"$1\" > \"$(dirname \"$0\")/opened.tmp\"\nmv \"$(dirname \"$0\")/opened.tmp\" \"$(dirname \"$0\")/opened\"\n" );
		opener.toFile().setExecutable( true );
		assertEquals( "", this.child( Map.of( "PATH", opener.getParent() + File.pathSeparator + System.getenv( "PATH" ) ), "0" ) );

		final Path opened = opener.resolveSibling( "opened" );
		// The opener may finish after the child exits, so the test polls up to 100 times 50 ms,
		// that is 5 seconds.
		for( int i = 0; i < 100 && !Files.exists( opened ); i++ )
			Thread.sleep( 50 );
		assertEquals( this.home.resolve( "a b.txt" ) + "\n", Files.readString( opened ) );
	}

	@Test
	void renameAndEditGoThroughTheEditorAndKeepTheSuffix() throws Exception {
		this.config( "ft", "FileTags(" + this.home.resolve( "files" ) + ")" );
		this.file( "files/report.pdf", "r" );
		// sed edits the name file. The ":" and ";" it inserts are removed, and the suffix is kept,
		// which gives final.pdf.
		assertEquals( "Changed\n", this.child( Map.of( "EDITOR", "sed -i 's/report/final:;/'" ), "--config=ft", "rename", "0" ) );
		assertEquals( "  0  final.pdf\n", this.child( Map.of(), "--config=ft", "list" ) );

		assertEquals( "Unchanged\n", this.child( Map.of( "EDITOR", "true" ), "--config=ft", "edit", "0" ) );
		// A name made only of characters such as ?:* is reported as unchanged.
		assertEquals( "Unchanged\n", this.child( Map.of( "EDITOR", "sed -i 's/.*/?:*/'" ), "--config=ft", "edit", "0" ) );
		// A nonzero exit status from the editor is reported, and the file keeps its name.
		assertEquals( "The editor ended with status 1\n", this.child( Map.of( "EDITOR", "false" ), "--config=ft", "rename", "0" ) );
		assertTrue( Files.exists( this.home.resolve( "files/final.pdf" ) ) );

		this.file( "files/notes", "n" );
		// A file without a suffix is renamed as a whole.
		assertEquals( "Changed\n", this.child( Map.of( "EDITOR", "sed -i 's/notes/todo/'" ), "--config=ft", "rename", "1" ) );
		assertTrue( Files.exists( this.home.resolve( "files/todo" ) ) );
	}

}
