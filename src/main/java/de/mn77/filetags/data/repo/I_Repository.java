/*
 * Declares the operations of a tag repository bound to a directory: connecting, importing,
 * renaming and deleting files by integer item id, attaching and removing tags, ratings, notes,
 * favorites and no-tags, scanning paths for tags and groups, and reading back tables, tag lists
 * and tree nodes. Items are addressed by int ids and tags by plain strings throughout. Only
 * connect, importFile and renameFile declare checked exceptions.
 */
package de.mn77.filetags.data.repo;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.filetags.data.util.NODE_MODE;

import java.util.List;

public interface I_Repository {

	void addFavorite(String tag);

	void addNoTag(String tag);

	void classify(int itemId, String tag);

	void click(int itemId);

	void close();

	void connect(I_Directory dir) throws Exception;

	String correctItem(String tag);

	void declassify(int itemId, String tag);

	void delete(int[] ids);

	void delFavorite(String tag);

	void delNoTag(String tag);

	I_File getFile(int itemId);

	Integer getFilesAmount();

	I_Series<String> getGroupList();

	List<String> getNodeTags(String[] already);

	/**
	 * With wrapGroups the groups are returned wrapped in quotes; maxTags limits how many are
	 * returned.
	 */
	String[] getPath(int id, boolean wrapGroups, Integer maxTags);

	List<String> getRootTags();

	I_Table<Object> getTable(String[] filter, String[] childs, boolean trash, String search, Integer stars);

	I_Series<String> getTagList();

	I_List<String> getTagView();

	I_Table<String> getTree(int max, int[] idGen);

	int importFile(I_File file) throws Err_FileSys;

	void move();

	void renameFile(int itemId, String name) throws Err_FileSys;

	void renameTag(String tagOld, String tagNew);

	void scanForGroups();

	void scanForTags(SCAN_MODE mode, int minLen);

	void setNodeMode(NODE_MODE nodeMode);

	void setNote(int itemId, String note);

	void setRating(int itemId, int rating);

}
