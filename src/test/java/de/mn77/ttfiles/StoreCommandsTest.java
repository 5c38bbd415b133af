/*
 * Runs commands against three stores: the default Demo store over the home folder, a Dir store
 * whose folders act as tags, and a FileTags store that keeps tags in a database file. Each test
 * starts with the same files, written in @BeforeEach, and reads the output of one or more runs.
 */
package de.mn77.ttfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The commands on a Demo, a Dir and a FileTags store.
 */
class StoreCommandsTest extends A_CliTest {

	/**
	 * Root folders of the Dir store and of the FileTags store.
	 */
	private Path dir, ft;


	@BeforeEach
	void stores() throws Exception {
		this.dir = this.home.resolve( "tagged" );
		this.ft = this.home.resolve( "files" );
		this.config( "dir", "Dir(" + this.dir + ")" );
		this.config( "ft", "FileTags(" + this.ft + ")" );
		this.file( "tagged/music/rock/song.mp3", "song" );
		this.file( "tagged/music/jazz.mp3", "jazz" );
		this.file( "tagged/notes.txt", "notes" );
		this.file( "files/report.pdf", "report" );
		this.file( "files/sub/photo.jpg", "photo" );
		// A dotted file, so the FileTags store lists only two items.
		this.file( "files/.hidden", "hidden" );
	}

	@Test
	void demoStore() throws Exception {
		this.file( "Notes.md", "n" );
		assertEquals( "  0  Notes.md\n", this.run( "list" ) );
		assertEquals( "  0  Notes.md\n", this.run( "search", "NOTES" ) );
		assertEquals( "\"" + this.home.resolve( "Notes.md" ) + "\"\n", this.run( "show", "0" ) );
		// Tagging succeeds within one session, so the tag shows up in tags and tagged.
		assertTrue( this.input( "tag 0 red\ntags\ntagged red\n" ).contains( "  red\n" ) );
		// The Demo store refuses both import and delete, and the file stays in place.
		assertEquals( "This store can't be written\n", this.run( "import", this.dir.resolve( "notes.txt" ).toString() ) );
		assertEquals( "This store can't be written\n", this.run( "delete", "0" ) );
		assertTrue( Files.exists( this.home.resolve( "Notes.md" ) ) );
	}

	@Test
	void dirStoreListsByFoldersAsTags() {
		// Rows are sorted by name, while ids follow scan order.
		assertEquals( "  0  jazz.mp3\n  2  notes.txt\n  1  song.mp3\n", this.run( "--config=dir", "list" ) );
		assertEquals( "  1  song.mp3\n", this.run( "--config=dir", "search", "SONG", "mp3" ) );
		assertEquals( "  0  jazz.mp3\n  1  song.mp3\n", this.run( "--config=dir", "tagged", "music" ) );
		assertEquals( "  1  song.mp3\n", this.run( "--config=dir", "tagged", "music", "rock" ) );
		assertEquals( "  music\n  rock\n", this.run( "--config=dir", "tags" ) );
	}

	@Test
	void dirStoreMovesFilesAtTheEndOfTheRun() throws Exception {
		// In the Dir store, tags are folders: tagging, untagging and deleting move files when the
		// run ends.
		this.run( "--config=dir", "tag", "2", "work" );
		this.run( "--config=dir", "untag", "1", "rock" );
		this.run( "--config=dir", "delete", "0" );
		assertTrue( Files.exists( this.dir.resolve( "work/notes.txt" ) ) );
		assertTrue( Files.exists( this.dir.resolve( "music/song.mp3" ) ) );
		assertTrue( Files.exists( this.dir.resolve( ".trash/jazz.mp3" ) ) );
		// After the moves, "." matches every remaining name, and the trashed file is gone.
		assertEquals( "  1  notes.txt\n  0  song.mp3\n", this.run( "--config=dir", "search", "." ) );
		assertEquals( "  2  imported.txt\n", this.run( "--config=dir", "import", this.file( "imported.txt", "i" ).toString() ) );
		assertTrue( Files.exists( this.dir.resolve( "imported.txt" ) ) );
	}

	@Test
	void fileTagsStoreKeepsTagsInItsDatabase() throws Exception {
		// The dotted file is skipped, and rows are sorted by name.
		assertEquals( "  1  photo.jpg\n  0  report.pdf\n", this.run( "--config=ft", "list" ) );
		assertEquals( "", this.run( "--config=ft", "tag", "0", "work" ) );
		final String session = this.input( "tag 1 work \"Holiday 2020\"\ndescribe 1\ntagged \"Holiday 2020\"\n", "--config=ft" );
		assertTrue( session.contains( "\nTags: work, \"Holiday 2020\"\n" ) && session.contains( "  1  photo.jpg\n" ), session );
		// The listed tags are "work" only; the wrapped name is a group.
		assertEquals( "  work\n", this.run( "--config=ft", "tags" ) );
		assertEquals( "  1  photo.jpg\n  0  report.pdf\n", this.run( "--config=ft", "tagged", "work" ) );
		assertEquals( "  1  photo.jpg\n", this.run( "--config=ft", "tagged", "work", "\"Holiday 2020\"" ) );
		assertTrue( this.run( "--config=ft", "describe", "1" ).endsWith( "Title: photo.jpg\nTrash: false\nContent:\nphoto.jpg\n" + "-".repeat( 70 ) + "\nTags: work, \"Holiday 2020\"\n" ) );

		this.run( "--config=ft", "untag", "0", "work" );
		assertEquals( "  1  photo.jpg\n", this.run( "--config=ft", "tagged", "work" ) );
		assertTrue( Files.readString( this.ft.resolve( ".filetags." + System.getProperty( "user.name" ) + ".logdb" ) ).contains( "work" ) );
		// The tag lives only in the store file; no folder is created for it.
		assertFalse( Files.exists( this.ft.resolve( "work" ) ) );
	}

	@Test
	void fileTagsSearchNeedsEveryWord() {
		assertEquals( "  0  report.pdf\n", this.run( "--config=ft", "search", "REP", "pdf" ) );
		assertEquals( "", this.run( "--config=ft", "search", "photo", "pdf" ) );
	}

	@Test
	void itemCommands() throws Exception {
		assertEquals( "  jazz.mp3\n", this.run( "--config=dir", "view", "0" ) );
		final String describe = this.run( "--config=dir", "describe", "0" );
		assertTrue( describe.startsWith( "-".repeat( 70 ) + "\nID: 0\n" ) && describe.endsWith( "\nTags: music\n" ), describe );
		assertEquals( "\"" + this.dir.resolve( "music/jazz.mp3" ) + "\"\n", this.run( "--config=dir", "show", "0" ) );
		assertEquals( "Type:  Store\nInfo:  " + this.ft + "\nItems: 2\n", this.run( "--config=ft", "info" ) );

		final String diff = this.run( "--config=ft", "diff", "0", "1" );
		// Diff shows the two names in columns, then sizes and modification times.
		assertTrue( diff.matches( " +report\\.pdf +photo\\.jpg\nSize +6 B +5 B\nModified +[0-9. :]+\n" ), diff );

		final Path out = Files.createDirectory( this.home.resolve( "out" ) );
		assertEquals( "Exported 0 to " + out.resolve( "report.pdf" ) + "\n", this.run( "--config=ft", "export", "0", out.toString() ) );
		assertEquals( "report", Files.readString( out.resolve( "report.pdf" ) ) );
	}

	@Test
	void fileTagsImportAndDelete() throws Exception {
		assertEquals( "  2  new.txt\n", this.run( "--config=ft", "import", this.file( "new.txt", "new" ).toString() ) );
		assertEquals( "new", Files.readString( this.ft.resolve( "new.txt" ) ) );
		assertEquals( "  0  new.txt\n  2  photo.jpg\n  1  report.pdf\n", this.run( "--config=ft", "list" ) );
		final String session = this.input( "delete 1\nlist\n", "--config=ft" );
		assertTrue( session.contains( "  0  new.txt\n  2  photo.jpg\n" ) && !session.contains( "report.pdf" ), session );
		assertFalse( Files.exists( this.ft.resolve( "report.pdf" ) ) );
		// Each run rescans the folder, so after the delete only ids 0 and 1 remain.
		assertEquals( "Unknown item: 2\n", this.run( "--config=ft", "delete", "2" ) );
	}

	@Test
	void newCloneAndCombineAreNotAllowed() {
		final String out = this.input( "new\nclone 0\ncombine 0 1\n", "--config=ft" );
		// Splitting with limit -1 keeps trailing empty parts, so the part count minus one is the
		// number of refusals.
		assertEquals( 3, out.split( "This function is not allowed!\n", -1 ).length - 1, out );
	}

}
