// Stand-in for the de.mn77.logdb library (not available): a small database in one text file.
// It holds numbered tables of rows and columns, sets, and keysets (a key to a list of values, a
// value once per key). Each change is appended to the file at once as one line; open() reads the
// file and replays its lines. Values keep their type: String, Integer, Long or null.
package de.mn77.logdb;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LogDB {

	private final File    file;
	private final String  header;
	private final int[]   columns;
	private final int     setCount, keysetCount;

	private final List<List<Object[]>>                        tableRows = new ArrayList<>();
	private final List<List<Object>>                          setValues = new ArrayList<>();
	private final List<LinkedHashMap<String, List<Object>>>   keysetMap = new ArrayList<>();


	/** tables: the column count of each table; maps are not supported by this stand-in. */
	public LogDB( final I_Directory dir, final String name, final int version, final String filename, final int[] tables, final int sets, final int maps, final int keysets ) {
		Err.ifNot( maps, 0, "Maps" );
		this.file = new File( dir.getPathAbsolute(), filename );
		this.header = "LogDB\t" + name + "\t" + version;
		this.columns = tables;
		this.setCount = sets;
		this.keysetCount = keysets;
		this.reset();
	}


	/** Removes all data, in memory and in the file. */
	public void clean() {
		this.reset();
		try {
			Files.writeString( this.file.toPath(), this.header + "\n", StandardCharsets.UTF_8 );
		}
		catch( final IOException e ) {
			throw new UncheckedIOException( e );
		}
	}

	public void close() {
		this.reset();
	}

	public KeySets keysets() {
		return new KeySets();
	}

	/** Reads the file, or creates it when it is missing. */
	public void open() throws Err_FileSys {
		this.reset();
		if( !this.file.exists() ) {
			this.clean();
			return;
		}
		try {
			final List<String> lines = Files.readAllLines( this.file.toPath(), StandardCharsets.UTF_8 );
			if( lines.isEmpty() || !lines.get( 0 ).equals( this.header ) ) throw new Err_FileSys( "Not a database of this kind: " + this.file, null );
			for( final String line : lines.subList( 1, lines.size() ) )
				this.apply( line.split( "\t", -1 ) );
		}
		catch( final IOException | RuntimeException e ) {
			throw new Err_FileSys( "Database can't be read: " + this.file, e );
		}
	}

	public Sets sets() {
		return new Sets();
	}

	public Tables tables() {
		return new Tables();
	}


	public class KeySets {

		public void add( final int ks, final String key, final Object value ) throws Err_FileSys {
			LogDB.this.write( "K+", ks, key, value );
		}

		public void del( final int ks, final String key, final Object value ) throws Err_FileSys {
			LogDB.this.write( "K-", ks, key, value );
		}

		public Object[] get( final int ks, final String key ) {
			return LogDB.this.keysetMap.get( ks ).get( key ).toArray();
		}

		public Object[][] getAllValues( final int ks ) {
			return LogDB.this.keysetMap.get( ks ).values().stream().map( List::toArray ).toArray( Object[][]::new );
		}

		public boolean knowsKey( final int ks, final String key ) {
			return LogDB.this.keysetMap.get( ks ).containsKey( key );
		}

		/** Replaces the value under every key. */
		public void replaceAll( final int ks, final Object oldValue, final Object newValue ) throws Err_FileSys {
			LogDB.this.write( "K=", ks, oldValue, newValue );
		}

	}


	public class Sets {

		/** A value is held once. */
		public void add( final int set, final Object value ) throws Err_FileSys {
			LogDB.this.write( "S+", set, value );
		}

		public void del( final int set, final Object value ) throws Err_FileSys {
			LogDB.this.write( "S-", set, value );
		}

		public Object[] get( final int set ) throws Err_FileSys {
			return LogDB.this.setValues.get( set ).toArray();
		}

	}


	public class Tables {

		/** Adds an empty row and returns its number. */
		public int add( final int table ) throws Err_FileSys {
			LogDB.this.write( "T+", table );
			return this.getLength( table ) - 1;
		}

		public Object get( final int table, final int row, final int column ) {
			return LogDB.this.tableRows.get( table ).get( row )[column];
		}

		public int getLength( final int table ) {
			return LogDB.this.tableRows.get( table ).size();
		}

		/** A row that doesn't exist counts as deleted; this stand-in never removes rows. */
		public boolean isDeleted( final int table, final int row ) {
			return row >= this.getLength( table );
		}

		/** The number of the first row that holds the value in the column, or null. */
		public Integer searchID( final int table, final Object value, final int column ) {
			final List<Object[]> rows = LogDB.this.tableRows.get( table );
			for( int row = 0; row < rows.size(); row++ )
				if( value.equals( rows.get( row )[column] ) ) return row;
			return null;
		}

		public void set( final int table, final int row, final int column, final Object value ) throws Err_FileSys {
			LogDB.this.write( "T=", table, row, column, value );
		}

	}


	// --- Private ---

	private void apply( final String[] p ) {
		final int n = Integer.parseInt( p[1] );
		switch( p[0] ) {
			case "T+":
				this.tableRows.get( n ).add( new Object[this.columns[n]] );
				break;
			case "T=":
				this.tableRows.get( n ).get( (Integer)LogDB.decode( p[2] ) )[(Integer)LogDB.decode( p[3] )] = LogDB.decode( p[4] );
				break;
			case "S+":
				if( !this.setValues.get( n ).contains( LogDB.decode( p[2] ) ) ) this.setValues.get( n ).add( LogDB.decode( p[2] ) );
				break;
			case "S-":
				this.setValues.get( n ).remove( LogDB.decode( p[2] ) );
				break;
			case "K+":
				final List<Object> values = this.keysetMap.get( n ).computeIfAbsent( LogDB.decode( p[2] ).toString(), k -> new ArrayList<>() );
				if( !values.contains( LogDB.decode( p[3] ) ) ) values.add( LogDB.decode( p[3] ) );
				break;
			case "K-":
				final String key = LogDB.decode( p[2] ).toString();
				final List<Object> list = this.keysetMap.get( n ).get( key );
				if( list != null && list.remove( LogDB.decode( p[3] ) ) && list.isEmpty() ) this.keysetMap.get( n ).remove( key );
				break;
			case "K=":
				final Object oldValue = LogDB.decode( p[2] ), newValue = LogDB.decode( p[3] );
				for( final List<Object> l : this.keysetMap.get( n ).values() )
					if( l.contains( oldValue ) ) {
						if( l.contains( newValue ) ) l.remove( oldValue );
						else l.set( l.indexOf( oldValue ), newValue );
					}
				break;
			default:
				throw new IllegalStateException( "Unknown line: " + String.join( "\t", p ) );
		}
	}

	private static Object decode( final String s ) {
		switch( s.charAt( 0 ) ) {
			case 'N': return null;
			case 'I': return Integer.valueOf( s.substring( 1 ) );
			case 'L': return Long.valueOf( s.substring( 1 ) );
			default: return s.substring( 1 ).replace( "\\t", "\t" ).replace( "\\n", "\n" ).replace( "\\\\", "\\" );
		}
	}

	private static String encode( final Object o ) {
		if( o == null ) return "N";
		if( o instanceof Integer ) return "I" + o;
		if( o instanceof Long ) return "L" + o;
		return "S" + o.toString().replace( "\\", "\\\\" ).replace( "\t", "\\t" ).replace( "\n", "\\n" );
	}

	private void reset() {
		this.tableRows.clear();
		this.setValues.clear();
		this.keysetMap.clear();
		for( int i = 0; i < this.columns.length; i++ )
			this.tableRows.add( new ArrayList<>() );
		for( int i = 0; i < this.setCount; i++ )
			this.setValues.add( new ArrayList<>() );
		for( int i = 0; i < this.keysetCount; i++ )
			this.keysetMap.add( new LinkedHashMap<>() );
	}

	/** Appends the change to the file, then applies it. */
	private void write( final String op, final int n, final Object... values ) throws Err_FileSys {
		final StringBuilder sb = new StringBuilder( op ).append( '\t' ).append( n );
		for( final Object v : values )
			sb.append( '\t' ).append( LogDB.encode( v ) );
		final String line = sb.toString();
		try {
			Files.writeString( this.file.toPath(), line + "\n", StandardCharsets.UTF_8, StandardOpenOption.APPEND );
		}
		catch( final IOException e ) {
			throw new Err_FileSys( "Database can't be written: " + this.file, e );
		}
		this.apply( line.split( "\t", -1 ) );
	}

}
