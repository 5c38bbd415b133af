/*
 * Defines the storage contract for file metadata held under one directory. Files are addressed by
 * integer item IDs returned from add and getID. Each item has a path offset, size, modification
 * time, click count, rating and note. Per-item tag and group links are stored, along with
 * store-wide favourite and excluded tag sets. connect must be called before any other member.
 */
package de.mn77.filetags.data.meta;

import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;

public interface I_MetaStore {
	int add(I_File file);
	
	void click(int itemID);
	
	void close();
	
	void connect(I_Directory dbPath) throws Exception;
	
	void favTag_add(String tag);
	
	void favTag_del(String tag);
	
	Iterable<String> favTag_get();
	
	String[] getAllFilesOffset();
	
	int getClicks(int itemID);
	
	String getFileOffset(int itemID);
	
	Integer getID(I_File file);
	
	long getModified(int itemID);
	
	String getName(int itemID);
	
	String getNote(int itemID);
	
	String getPath(int itemID);
	
	Integer getRating(int itemID);
	
	long getSize(int itemID);
	
	int getTableLength();
	
	String[] groups_get(int id);
	
	String[][] groups_getAll();
	
	void groups_link(int id, String tag);
	
	void groups_rename(String tagOld, String tagNew);
	
	void groups_unlink(Integer id, String tag);
	
	boolean isDeleted(int id);
	
	void noTag_add(String tag);
	
	void noTag_del(String tag);
	
	Iterable<String> noTag_get();
	
	void setFile(int itemID, I_File file);
	
	void setModified(int itemID, long modified);
	
	void setNote(int itemID, String note);
	
	void setRating(int itemID, int value);
	
	void setSize(int itemID, long size);
	
	String[] tags_get(int id);
	
	String[][] tags_getAll();
	
	void tags_link(int id, String tag);
	
	void tags_rename(String tagOld, String tagNew);
	
	void tags_unlink(Integer id, String tag);
}
