/*
 * Runs the manager against real files in JUnit temporary folders. open writes each given path with
 * the path text as its content, then connects a new manager, so ids follow scan order. The tests
 * cover tag and group linking, table filters, persistence across a reconnect, the trash and path
 * scans.
 */
package de.mn77.filetags.data.repo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.MFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the repository behind the FileTags store.
 */
class FullRepoManagerTest {

	/**
	 * Two separate folders: dir is the repository root, and outside supplies a file for importFile
	 * from elsewhere.
	 */
	@TempDir
	Path dir, outside;


	/**
	 * Called with no names, it reconnects to the same folder and reads the store written by the
	 * previous close.
	 */
	private FullRepoManager open( final String... files ) throws Exception {
		for( final String f : files ) {
			Files.createDirectories( this.dir.resolve( f ).getParent() );
			// The content is the path itself, so "c-photo.jpg" is 11 bytes, which is why its row
			// shows "11 B" and "11".
			Files.writeString( this.dir.resolve( f ), f );
		}
		final FullRepoManager repo = new FullRepoManager();
		repo.connect( new MDir( this.dir.toString() ) );
		return repo;
	}

	private static List<Object> ids( final I_Table<Object> table ) {
		final List<Object> ids = new ArrayList<>();
		for( final Object[] row : table )
			ids.add( row[5] );
		return ids;
	}

	@Test
	void wrappedNamesAreGroupsAndOtherNamesTags() throws Exception {
		final FullRepoManager repo = this.open( "a.txt", "b.txt" );
		repo.classify( 0, "work" );
		repo.classify( 0, "\"Holiday 2020\"" );
		// This repeat must not add a second link or a second count.
		repo.classify( 0, "work" );
		repo.classify( 1, "work" );
		repo.classify( 1, "urgent" );
		assertArrayEquals( new String[] { "work", "\"Holiday 2020\"" }, repo.getPath( 0, true, null ) );
		assertArrayEquals( new String[] { "work", "Holiday 2020" }, repo.getPath( 0, false, null ) );
		// maxTags 1 cuts the result to the single tag, since tags come before groups.
		assertArrayEquals( new String[] { "work" }, repo.getPath( 0, true, 1 ) );
		assertEquals( List.of( "work", "urgent" ), repo.getTagList() );
		assertEquals( List.of( "Holiday 2020" ), repo.getGroupList() );

		repo.declassify( 0, "\"Holiday 2020\"" );
		repo.declassify( 1, "work" );
		// Declassifying a name the file lacks leaves everything unchanged.
		repo.declassify( 1, "missing" );
		assertArrayEquals( new String[] { "work" }, repo.getPath( 0, true, null ) );
		assertArrayEquals( new String[] { "urgent" }, repo.getPath( 1, true, null ) );
		// The group's count reaches zero, and it no longer appears in the group list.
		assertEquals( List.of(), repo.getGroupList() );
	}

	@Test
	void tableFiltersByTagsGroupsSearchWordsAndRating() throws Exception {
		final FullRepoManager repo = this.open( "a-report.txt", "b-Report 2020.pdf", "c-photo.jpg" );
		repo.classify( 0, "work" );
		repo.classify( 1, "work" );
		repo.classify( 1, "\"Tax\"" );
		assertEquals( List.of( 0, 1, 2 ), ids( repo.getTable( null, null, false, null, null ) ) );
		assertEquals( List.of( 0, 1 ), ids( repo.getTable( new String[] { "work" }, null, false, null, null ) ) );
		assertEquals( List.of( 1 ), ids( repo.getTable( new String[] { "work", "\"Tax\"" }, null, false, null, null ) ) );
		// Search is case-insensitive and needs every word, so only "b-Report 2020.pdf" matches.
		assertEquals( List.of( 1 ), ids( repo.getTable( null, null, false, "REPORT pdf", null ) ) );
		// Wrapped, "work" is taken as a group, which no file has.
		assertEquals( List.of(), ids( repo.getTable( new String[] { "\"work\"" }, null, false, null, null ) ) );

		repo.setRating( 2, 3 );
		repo.click( 2 );
		repo.setNote( 2, "sunset" );
		assertEquals( List.of( 2 ), ids( repo.getTable( null, null, false, null, 3 ) ) );
		// A rating of 3 fails the threshold of 4.
		assertEquals( List.of(), ids( repo.getTable( null, null, false, null, 4 ) ) );
		final Object[] row = repo.getTable( null, null, false, "photo", null ).iterator().next();
		assertArrayEquals( new Object[] { "c-photo.jpg", "11 B", 2, 1, 3, "sunset", "11" }, new Object[] { row[0], row[1], row[5], row[6], row[7], row[8], row[9] } );
	}

	@Test
	void metadataStaysInTheFolderAndFollowsRenamedFiles() throws Exception {
		FullRepoManager repo = this.open( "a.txt", "sub/b.txt", ".hidden/c.txt", ".d.txt" );
		// The dotted folder and the dotted file are skipped, leaving two files.
		assertEquals( 2, repo.getFilesAmount() );
		repo.classify( 0, "x" );
		repo.classify( 1, "y" );
		repo.addFavorite( "y" );
		repo.renameFile( 0, "z.txt" );
		// The imported copy is appended, so it gets the next id, 2.
		assertEquals( 2, repo.importFile( new MFile( Files.writeString( this.outside.resolve( "new.txt" ), "new" ).toFile() ) ) );
		repo.classify( 2, "x" );
		repo.close();

		// The store is a file in the folder itself, named with the current user's name.
		assertTrue( Files.exists( this.dir.resolve( ".filetags." + System.getProperty( "user.name" ) + ".logdb" ) ) );
		repo = this.open();
		assertEquals( 3, repo.getFilesAmount() );
		// After the reconnect, ids follow the new scan order, yet each file's tags still follow
		// it, including the renamed one.
		assertEquals( "z.txt", repo.getFile( 2 ).getName() );
		assertArrayEquals( new String[] { "x" }, repo.getPath( 0, true, null ) );
		assertArrayEquals( new String[] { "y" }, repo.getPath( 1, true, null ) );
		assertArrayEquals( new String[] { "x" }, repo.getPath( 2, true, null ) );
		// "y" was marked as a favourite and is listed first.
		assertEquals( List.of( "y", "x" ), repo.getRootTags() );
	}

	@Test
	void deletedFilesGoToTheTrashWhenClosed() throws Exception {
		final FullRepoManager repo = this.open( "a.txt", "b.txt" );
		repo.delete( new int[] { 0 } );
		// Only the flag is set here: the file stays in place but leaves the normal table.
		assertEquals( List.of( 1 ), ids( repo.getTable( null, null, false, null, null ) ) );
		assertEquals( List.of( 0 ), ids( repo.getTable( null, null, true, null, null ) ) );
		repo.close();
		assertTrue( Files.exists( this.dir.resolve( ".trash/a.txt" ) ) );
		// The trash folder is dotted, so the next connect no longer lists the moved file.
		assertEquals( 1, this.open().getFilesAmount() );
	}

	@Test
	void scansTurnFolderNamesIntoTagsAndGroups() throws Exception {
		final FullRepoManager repo = this.open( "Music/rock_pop/best hits.mp3" );
		repo.scanForTags( SCAN_MODE.PATH, 2 );
		repo.scanForTags( SCAN_MODE.SUFFIX, 2 );
		repo.scanForGroups();
		// The path scan yields "rock_pop", the suffix scan "mp3", and the group scan "Music",
		// which comes last, wrapped.
		assertArrayEquals( new String[] { "rock_pop", "mp3", "\"Music\"" }, repo.getPath( 0, true, null ) );
	}

}
