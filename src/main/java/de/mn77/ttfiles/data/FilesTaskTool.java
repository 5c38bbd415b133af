/*
 * Supplies the item operations for file items: renaming through an external editor, comparing two
 * files, exporting copies, importing files and printing names. Cloning, combining and creating new
 * items are refused with Err_Xemy. Renaming writes the file's base name to a temporary text file
 * and lets the user edit it. It then normalizes the result into a file-safe title and puts the old
 * suffix back; rename just forwards to edit.
 */
package de.mn77.ttfiles.data;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.form.FormString;
import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.table.ArrayTitleTable;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.MFile;
import de.mn77.base.sys.file.U_TextFile;
import de.mn77.filetags.data.util.U_Filesize;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.task.A_Task;
import de.mn77.tagterminal.util.Lib_External;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.U_TaskTool;
import de.mn77.ttfiles.Main;
import de.mn77.ttfiles.data.container.DirTagsItem;

import java.io.File;
import java.util.List;

/**
 * Toolbox for tasks
 */
public class FilesTaskTool implements I_TaskTool<DirTagsItem> {

	private final DataStoreManager dsm;


	public FilesTaskTool( final DataStoreManager dsm ) {
		this.dsm = dsm;
	}


	@Override
	public DirTagsItem clone( final DirTagsItem s ) {
		throw new Err_Xemy( "This function is not allowed!" );
	}

	@Override
	public DirTagsItem combine( final List<I_ItemData> items ) {
		throw new Err_Xemy( "This function is not allowed!" );
	}

	@Override
	public String convertForEdit( final DirTagsItem item ) { return item.getTitle(); }

	@Override
	public void diff( final DirTagsItem item1, final DirTagsItem item2, final boolean gui ) {
		// item1: Left
		final ArrayTitleTable<String> tab = new ArrayTitleTable<>( 3 );
		// Both column titles are limited to 20 characters, with an ellipsis as the marker.
		tab.setTitles( "", FormString.limit( item1.getTitle(), 20, "" + '\u2026' ), FormString.limit( item2.getTitle(), 20, "" + '\u2026' ) );
		try {
			// Size and modification time are read from the files themselves; any failure while
			// building or printing the table is handed to Err.exit.
			tab.addRow( "Size", U_Filesize.calc( item1.file ), U_Filesize.calc( item2.file ) );
			tab.addRow( "Modified", item1.file.getModifiedDateTime().toStringDE(), item2.file.getModifiedDateTime().toStringDE() );
			final String s = tab.toString();
			Lib_TTOut.print( s );
		}
		catch( final Exception e ) { Err.exit( e ); }
	}

	@Override
	public Group2<EDIT_RESULT,DirTagsItem> edit( final DirTagsItem item, boolean gui ) {
		final String content = item.file.getNameWithoutSuffix() + '\n';  //TODO NullPointer
		final String suffix = item.file.getSuffix();

		try {
			File temp = File.createTempFile( Main.PREFIX, ".txt" );
			temp.deleteOnExit();
			U_TextFile.set( temp, content );

			Lib_External.editFile( this.dsm, temp.getAbsolutePath(), gui );

			// The temp file is read back before deletion; if the editor or reading fails, it is
			// removed when the program ends.
			String result = U_TextFile.read( temp );
			temp.delete();
			// Normalizing after the first trim can expose new edge spaces, hence the second trim.
			// For example, a leading soft hyphen survives trim() but then becomes a space.
			String title = this.iNormalize( result.trim() ).trim();

			// An untouched file, or one left empty or holding only removed characters, keeps the
			// item as it was.
			if( content.equals( result ) || title.length() == 0 )
				return new Group2<>( EDIT_RESULT.SAME, item );
			else {
				// For example, editing "report" for "report.pdf" to "final" gives the title
				// "final.pdf"; a name without suffix stays without.
				if( suffix.length() > 0 ) title += "." + suffix;
				// The new item keeps the ID, file, dates, hits and trash flag; only the title
				// differs.
				final DirTagsItem sEdited = new DirTagsItem(
					item.getID(), title, item.file, item.getCreated(), item.getChanged(),
					item.getHits(), item.getTrash(), null
				);
				return new Group2<>( EDIT_RESULT.CHANGED, sEdited );
			}
		}
		catch( TagTerminalException e ) { //TODO Idee: Abfangen TagTerminalException? Brauche ich sie nicht, um zB die Tags wieder zu sehen?
			// Rethrown unchanged so the generic catch below does not wrap it a second time.
			throw e;
		}
		catch( Exception e1 ) { throw new TagTerminalException( e1 ); }
	}

	@Override
	public void export( final MDir dir, final DirTagsItem item ) {
		try {
			// The copy lands in the target directory; a file-system error surfaces as Err_Xemy.
			final I_File newFile = item.file.copy( dir );
			U_TaskTool.export_print( item.getID().getAbsolute(), newFile.getFile() );
		}
		catch( final Err_FileSys e ) { throw new Err_Xemy( e ); }
	}

	public A_Task getBoard( final IdMap idMap, final String[] args, final boolean or ) {
		return null;
	}

	public String getFilePrefix() { return ""; }

	public Object getVersion() { return Main.versionString(); }

	@Override
	public DirTagsItem importItem( final File file ) {
		final MDateTime now = new MDateTime();
		final I_File storedFile = new MFile( file );
		// A new item has no ID yet and takes the file's name as its title. Its created and changed
		// times are identical, it has zero hits and it is not trashed.
		return new DirTagsItem( null, file.getName(), storedFile, now, now, 0, false, null );
	}

	@Override
	public DirTagsItem newItem( final boolean gui ) {
		throw new Err_Xemy( "This function is not allowed!" );
	}

	@Override
	public Group2<EDIT_RESULT,I_ItemData> rename( final DirTagsItem s, final boolean gui ) {
		Group2<EDIT_RESULT,DirTagsItem> result = this.edit( s, gui );
		// Rebuilt because Java generics are invariant: Group2<EDIT_RESULT,DirTagsItem> is not a
		// Group2<EDIT_RESULT,I_ItemData>.
		return new Group2<>( result.o1, result.o2 );
	}

	@Override
	public void show( final DirTagsItem page, String showViewer ) {
		MOut.print( "  " + page.file.getName() );
	}


	// PRIVATE


	private String iNormalize( final String s ) {
		Err.ifNull( s );
		final StringBuilder sb = new StringBuilder();
		for( final char c : s.toCharArray() ) {
			if( c >= 256 ) continue;
			if( c < ' ' ) continue;
			if( c >= 127 && c <= 159 ) continue;

			switch( c ) {
				case 173: // soft hyphen
				case 160: // non-breaking space
					sb.append( ' ' ); break;
				case '?':
				case '#':
				case ':':
				case ';':
				case '*': // Not allowed for Windows-Filenames!
				case '/': // Not allowed for Linux-Filenames
					continue;
				default:
					sb.append( c );
			}
		}
		return sb.toString();
	}

}
