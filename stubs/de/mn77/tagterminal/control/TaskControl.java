// Stand-in for the de.mn77.tagterminal framework (not available): runs one command, given as its
// words, on the open store. Item numbers are the items' internal IDs.
package de.mn77.tagterminal.control;

import de.mn77.base.data.group.Group2;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.MDir;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.data.container.ItemAccess;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.tagterminal.store.I_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.task.A_Task_Item;
import de.mn77.tagterminal.util.Lib_TTOut;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings( { "unchecked", "rawtypes" } )
public class TaskControl {

	private final I_TaskControl control;


	public TaskControl( final I_TaskControl control ) {
		this.control = control;
	}


	public IdMap exec( final I_DataStoreManager dsm, final String[] words ) {
		return this.exec( dsm, null, words );
	}

	/** Returns what the command hands on to the next one. */
	public IdMap exec( final I_DataStoreManager dsm, final IdMap idMap, final String[] words ) {
		if( words.length == 0 ) return this.control.runEmpty( dsm, idMap );
		final String cmd = words[0];
		final String[] args = Arrays.copyOfRange( words, 1, words.length );
		if( cmd.matches( "\\d+" ) ) switch( this.control.defaultTask() ) {
			case OPEN: return this.control.runOpen( dsm, idMap, words );
		}

		final I_Store store = dsm.getStore();
		final I_Store_Items items = store.items();
		final I_TaskTool tool = dsm.tool();
		switch( cmd ) {
			case "list":
				this.iCheck( args, 0, 0 );
				System.out.print( items.searchAll() );
				return idMap;
			case "search":
				this.iCheck( args, 1, Integer.MAX_VALUE );
				for( int i = 0; i < args.length; i++ )
					args[i] = args[i].toLowerCase();
				System.out.print( items.search( args, false, false ) );
				return idMap;
			case "tagged":
				this.iCheck( args, 1, Integer.MAX_VALUE );
				System.out.print( items.searchTags( args, false ) );
				return idMap;
			case "tags":
				this.iCheck( args, 0, 0 );
				for( final String tag : store.tags().getAllTags() )
					Lib_TTOut.print( "  " + tag );
				return idMap;
			case "tag":
			case "untag":
				this.iCheck( args, 2, Integer.MAX_VALUE );
				if( !store.canTags() ) throw new Err_Xemy( "This store has no tags" );
				final ItemID tagged = this.iItem( dsm, idMap, args[0] );
				for( final String tag : Arrays.copyOfRange( args, 1, args.length ) )
					if( cmd.equals( "tag" ) ) store.tags().classify( tagged, tag );
					else store.tags().declassify( tagged, tag );
				return idMap;
			case "describe":
				this.iCheck( args, 1, 1 );
				final ItemID described = this.iItem( dsm, idMap, args[0] );
				Lib_TTOut.print( ((I_ItemData)items.getItem( described, false )).toDescribe() );
				Lib_TTOut.print( "Tags: " + String.join( ", ", store.tags().getClasses( described ) ) );
				return idMap;
			case "view":
				this.iCheck( args, 1, 1 );
				tool.show( items.getItem( this.iItem( dsm, idMap, args[0] ), false ), null );
				return idMap;
			case "edit":
			case "rename":
				this.iCheck( args, 1, 1 );
				final I_ItemData item = items.getItem( this.iItem( dsm, idMap, args[0] ), false );
				final Group2<EDIT_RESULT, I_ItemData> result = cmd.equals( "edit" ) ? tool.edit( item, false ) : tool.rename( item, false );
				if( result.o1 == EDIT_RESULT.CHANGED ) items.update( result.o2 );
				Lib_TTOut.print( result.o1 == EDIT_RESULT.CHANGED ? "Changed" : "Unchanged" );
				return idMap;
			case "diff":
				this.iCheck( args, 2, 2 );
				tool.diff( items.getItem( this.iItem( dsm, idMap, args[0] ), false ), items.getItem( this.iItem( dsm, idMap, args[1] ), false ), false );
				return idMap;
			case "export":
				this.iCheck( args, 2, 2 );
				tool.export( new MDir( args[1] ), items.getItem( this.iItem( dsm, idMap, args[0] ), false ) );
				return idMap;
			case "import":
				this.iCheck( args, 1, 1 );
				this.iCheckWrite( store );
				return this.iAdd( idMap, items, tool.importItem( new File( args[0] ) ) );
			case "delete":
				this.iCheck( args, 1, 1 );
				this.iCheckWrite( store );
				store.delete( this.iItem( dsm, idMap, args[0] ) );
				return idMap;
			case "new":
				this.iCheck( args, 0, 0 );
				return this.iAdd( idMap, items, tool.newItem( false ) );
			case "clone":
				this.iCheck( args, 1, 1 );
				return this.iAdd( idMap, items, tool.clone( items.getItem( this.iItem( dsm, idMap, args[0] ), false ) ) );
			case "combine":
				this.iCheck( args, 2, Integer.MAX_VALUE );
				final List<I_ItemData> combined = new ArrayList<>();
				for( final String number : args )
					combined.add( items.getItem( this.iItem( dsm, idMap, number ), false ) );
				return this.iAdd( idMap, items, tool.combine( combined ) );
			case "info":
				this.iCheck( args, 0, 0 );
				Lib_TTOut.print( "Type:  " + store.getType() + "\nInfo:  " + store.getInfo() + "\nItems: " + items.getSize( false ) );
				return idMap;
		}

		final IdMap result = this.control.runTask( cmd, dsm, idMap, args, new String[0] );
		if( result == null ) throw new Err_Xemy( "Unknown command: " + cmd );
		return result;
	}


	/** Adds a new item to the store and prints its number and title. */
	private IdMap iAdd( final IdMap idMap, final I_Store_Items items, final I_ItemData item ) {
		try {
			final ItemID id = items.add( item );
			Lib_TTOut.print( "  " + id.getAbsolute() + "  " + ((ItemMetaData)items.getItem( id, false )).getTitle() );
			return new IdMap( idMap, "" + id.getAbsolute() );
		}
		catch( final Err_FileSys e ) {
			throw new Err_Xemy( e );
		}
	}

	private void iCheck( final String[] args, final int min, final int max ) {
		A_Task_Item.checkCount( args, min, max );
	}

	private void iCheckWrite( final I_Store store ) {
		if( !store.canWrite() ) throw new Err_Xemy( "This store can't be written" );
	}

	private ItemID iItem( final I_DataStoreManager dsm, final IdMap idMap, final String number ) {
		return new ItemAccess( dsm, idMap, number, false ).getID();
	}

}
