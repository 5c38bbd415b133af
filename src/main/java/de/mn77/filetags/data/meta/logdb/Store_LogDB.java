/*
 * Implements I_MetaStore on a LogDB file named per system user inside the scanned directory. Table
 * 0 has one row per file. Columns 1 to 6 hold the path relative to the directory, modification
 * time, size, clicks, rating and note. Set 0 holds favourite tags and set 1 holds excluded tags.
 * Keyset 0 maps an item ID, as a string, to its tags, and keyset 1 maps it to its groups. Most
 * write failures end the program through Err.exit, but rewrite only shows them.
 */
package de.mn77.filetags.data.meta.logdb;

import de.mn77.base.data.filter.CutString;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.Sys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.filetags.data.meta.I_MetaStore;
import de.mn77.filetags.data.meta.Transfer_Item;
import de.mn77.logdb.LogDB;

import java.util.ArrayList;

public class Store_LogDB implements I_MetaStore {
	
	private static final int[] TABLES = new int[] { 7 };
	private static final int SETS   = 2;
	private static final int MAPS   = 0;
	private static final int KEYSETS = 2;
	
	private LogDB         db     = null;
	private I_Directory   dbPath = null;
	
	
	@Override
	public int add(final I_File file) {
		// The offset is the absolute path minus the directory path and one separator. With dbPath
		// "/data" (length 5), "/data/a/b.jpg" becomes "a/b.jpg". The file must lie inside dbPath.
		final int dbPathLen = this.dbPath.getPathAbsolute().length();
		final String fileOffset = file.getPathAbsolute().substring(dbPathLen + 1);
		try {
			// The ID comes from the new row, and columns 4 to 6 stay unset until clicked, rated or
			// noted.
			final int itemID = this.db.tables().add(0);
			this.db.tables().set(0, itemID, 1, fileOffset);
			this.db.tables().set(0, itemID, 2, file.getModified());
			this.db.tables().set(0, itemID, 3, file.getSize());
			return itemID;
		}
		catch(final Err_FileSys e) {
			throw Err.exit(e);
		}
	}
	
	@Override
	public void click(final int itemID) {
		// A read-increment-write, relying on getClicks turning an unset column into 0.
		int curClicks = this.getClicks(itemID);
		++curClicks;
		try {
			this.db.tables().set(0, itemID, 4, curClicks);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	@Override
	public void close() {
		if(this.db != null) this.db.close();
		// Clearing both fields means any later call needs a new connect.
		this.db = null;
		this.dbPath = null;
	}
	
	@Override
	public void connect(final I_Directory dbPath) throws Exception {
		this.dbPath = dbPath;
		// Includes the system user name, so each user gets a separate database in the same
		// directory.
		final String filename = ".filetags." + Sys.getUserName() + ".logdb";
		this.db = new LogDB(this.dbPath, "filetags", 1, filename, Store_LogDB.TABLES, Store_LogDB.SETS, Store_LogDB.MAPS, Store_LogDB.KEYSETS);
		this.db.open();
	}
	
	@Override
	public void favTag_add(final String tag) {
		try {
			this.db.sets().add(0, tag);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	@Override
	public void favTag_del(final String tag) {
		try {
			this.db.sets().del(0, tag);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	/**
	 * Copies the set into a new list, casting each element to String. The trailing return is only
	 * reached if Err.exit returns.
	 */
	@Override
	public ArrayList<String> favTag_get() {
		final ArrayList<String> result = new ArrayList<>();
		try {
			for(final Object o : this.db.sets().get(0))
				result.add((String)o);
			return result;
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
		return result;
	}
	
	@Override
	public String[] getAllFilesOffset() {
		// The loop uses the table length as the ID range, so row IDs are treated as 0 up to length
		// minus 1.
		final int size = this.db.tables().getLength(0);
		final String[] result = new String[size];
		for(int i = 0; i < size; i++)
			result[i] = (String)this.db.tables().get(0, i, 1);
		return result;
	}
	
	@Override
	public int getClicks(final int itemID) {
		// An unset clicks column reads as null and is reported as 0.
		final Object o = this.db.tables().get(0, itemID, 4);
		return o == null ? 0 : (Integer)o;
	}
	
	@Override
	public String getFileOffset(final int itemID) {
		return (String)this.db.tables().get(0, itemID, 1);
	}
	
	@Override
	public Integer getID(final I_File file) {
		final int dbPathLen = this.dbPath.getPathAbsolute().length();
		// Uses the same offset rule as add, so a file is found only by the exact offset it was
		// stored under.
		final String fileOffset = file.getPathAbsolute().substring(dbPathLen + 1);
		return this.db.tables().searchID(0, fileOffset, 1);
	}
	
	@Override
	public long getModified(final int itemID) {
		return (long)this.db.tables().get(0, itemID, 2);
	}
	
	@Override
	public String getName(final int itemID) {
		final String offsetPath = (String)this.db.tables().get(0, itemID, 1);
		// The name is the part of the stored offset after the last directory separator.
		return CutString.afterLast(offsetPath, Sys.getSeperatorDir().charAt(0), false);
	}
	
	@Override
	public String getNote(final int itemID) {
		return (String)this.db.tables().get(0, itemID, 6);
	}
	
	@Override
	public String getPath(final int itemID) {
		// Rebuilds the absolute path from the current directory path, so the result follows the
		// directory where the database is opened.
		return this.dbPath.getPathAbsolute() + Sys.getSeperatorDir() + this.db.tables().get(0, itemID, 1);
	}
	
	@Override
	public Integer getRating(final int itemID) {
		return (Integer)this.db.tables().get(0, itemID, 5);
	}
	
	@Override
	public long getSize(final int itemID) {
		return (long)this.db.tables().get(0, itemID, 3);
	}
	
	@Override
	public int getTableLength() {
		return this.db.tables().getLength(0);
	}
	
	public ArrayList<Transfer_Item> getTransferItems() {
		throw Err.todo();
	}
	
	/**
	 * Groups use keyset 1 and tags use keyset 0. Both share the helpers below and differ only in
	 * that index.
	 */
	@Override
	public String[] groups_get(final int id) {
		return this.iKeySet_get(1, id);
	}
	
	@Override
	public String[][] groups_getAll() {
		return this.iKeySet_getAll(1);
	}
	
	@Override
	public void groups_link(final int id, final String tag) {
		this.iKeySet_link(1, id, tag);
	}
	
	@Override
	public void groups_rename(final String tagOld, final String tagNew) {
		this.iKeySet_rename(1, tagOld, tagNew);
	}
	
	@Override
	public void groups_unlink(final Integer id, final String tag) {
		this.iKeySet_unlink(1, id, tag);
	}
	
	@Override
	public boolean isDeleted(final int id) {
		return this.db.tables().isDeleted(0, id);
	}
	
	@Override
	public void noTag_add(final String tag) {
		try {
			this.db.sets().add(1, tag);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	@Override
	public void noTag_del(final String tag) {
		try {
			this.db.sets().del(1, tag);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	@Override
	public ArrayList<String> noTag_get() {
		final ArrayList<String> result = new ArrayList<>();
		try {
			for(final Object o : this.db.sets().get(1))
				result.add((String)o);
			return result;
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
		return result;
	}
	
	/**
	 * clean() empties the database first. Favourites and excluded tags are then written back, and
	 * each item gets a fresh row, so item IDs follow the list order, not the items' FileIDs. Tag
	 * and group keysets are not written here. Errors are only shown, which can leave the store
	 * partly filled.
	 */
	public void rewrite(final ArrayList<Transfer_Item> items, final Iterable<String> favorites, final Iterable<String> noTags) {
		this.db.clean();
		try {
			for(final String fav : favorites)
				this.db.sets().add(0, fav);
			for(final String no : noTags)
				this.db.sets().add(1, no);
			
			MOut.print(this.dbPath.getPathAbsolute());
			final int dbPathLen = this.dbPath.getPathAbsolute().length();
			for(final Transfer_Item item : items) {
				final int itemID = this.db.tables().add(0);
				final String fileOffset = item.file.getPathAbsolute().substring(dbPathLen + 1);
				this.db.tables().set(0, itemID, 1, fileOffset);
				this.db.tables().set(0, itemID, 2, item.modified);
				this.db.tables().set(0, itemID, 3, item.size);
				this.db.tables().set(0, itemID, 4, item.hits);
				this.db.tables().set(0, itemID, 5, item.rate);
				this.db.tables().set(0, itemID, 6, item.note);
			}
		}
		catch(final Err_FileSys e) {
			Err.show(e);
		}
	}
	
	@Override
	public void setFile(final int itemID, final I_File file) {
		final int dbPathLen = this.dbPath.getPathAbsolute().length();
		final String fileOffset = file.getPathAbsolute().substring(dbPathLen + 1);
		try {
			this.db.tables().set(0, itemID, 1, fileOffset);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	@Override
	public void setModified(final int itemID, final long modified) {
		try {
			this.db.tables().set(0, itemID, 2, modified);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	@Override
	public void setNote(final int itemID, String value) {
		// Blank or whitespace-only notes are stored as null, so an empty note and no note read
		// back the same.
		if(value != null && value.trim().length() == 0) value = null;
		try {
			this.db.tables().set(0, itemID, 6, value);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	@Override
	public void setRating(final int itemID, final int value) {
		try {
			this.db.tables().set(0, itemID, 5, value);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	@Override
	public void setSize(final int itemID, final long size) {
		try {
			this.db.tables().set(0, itemID, 3, size);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	@Override
	public String[] tags_get(final int id) {
		return this.iKeySet_get(0, id);
	}
	
	@Override
	public String[][] tags_getAll() {
		return this.iKeySet_getAll(0);
	}
	
	@Override
	public void tags_link(final int id, final String tag) {
		this.iKeySet_link(0, id, tag);
	}
	
	@Override
	public void tags_rename(final String tagOld, final String tagNew) {
		this.iKeySet_rename(0, tagOld, tagNew);
	}
	
	@Override
	public void tags_unlink(final Integer id, final String tag) {
		this.iKeySet_unlink(0, id, tag);
	}
	
	// --- Private ---
	private String[] iKeySet_get(final int ks, final int id) {
		// Item IDs are stored as decimal-string keys. An ID with no entry returns an empty array
		// rather than reaching the keyset lookup.
		final String key = "" + id;
		if(!this.db.keysets().knowsKey(ks, key)) return new String[0];
		final Object[] dbResult = this.db.keysets().get(ks, key);
		final String[] result = new String[dbResult.length];
		for(int i = 0; i < dbResult.length; i++)
			result[i] = (String)dbResult[i];
		return result;
	}
	
	private String[][] iKeySet_getAll(final int ks) {
		// One row per key, with values cast to String. The row order is whatever getAllValues
		// returns.
		final Object[][] values = this.db.keysets().getAllValues(ks);
		final String[][] result = new String[values.length][];
		for(int y = 0; y < values.length; y++) {
			final String[] row = new String[values[y].length];
			result[y] = row;
			for(int x = 0; x < values[y].length; x++)
				row[x] = (String)values[y][x];
		}
		return result;
	}
	
	private void iKeySet_link(final int ks, final int id, final String tag) {
		try {
			this.db.keysets().add(ks, "" + id, tag);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	private void iKeySet_rename(final int ks, final String tagOld, final String tagNew) {
		try {
			// Replaces tagOld with tagNew across every item in the given keyset at once.
			this.db.keysets().replaceAll(ks, tagOld, tagNew);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
	private void iKeySet_unlink(final int ks, final Integer id, final String tag) {
		try {
			// Builds the key with string concatenation, so it matches the key format used by
			// iKeySet_link.
			this.db.keysets().del(ks, "" + id, tag);
		}
		catch(final Err_FileSys e) {
			Err.exit(e);
		}
	}
	
}
