/*
 * Keeps a list of the files found under one directory and pairs each with a row id in a meta store
 * that holds its tags, groups, clicks, rating and note. A file's position in the list is the id
 * that every public method takes. connect scans the directory, skips dotted names, registers each
 * file, then rebuilds the in-memory tag and group counters from the store and applies the
 * favourite and no-tag marks. classify and declassify change the store and the counters together,
 * so counts follow links. getTable filters and sorts the list into rows, and getTree expands nodes
 * through the tree builder. delete only flags files; move, which close also runs, carries flagged
 * files into the trash folder before the store closes.
 */
package de.mn77.filetags.data.repo;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.search.SearchString;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.util.U_Array;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.filetags.data.GroupCounter;
import de.mn77.filetags.data.TagCounter;
import de.mn77.filetags.data.meta.I_MetaStore;
import de.mn77.filetags.data.meta.logdb.Store_LogDB;
import de.mn77.filetags.data.tree.I_TreeBuilder;
import de.mn77.filetags.data.tree.TreeBuilder;
import de.mn77.filetags.data.util.NODE_ID;
import de.mn77.filetags.data.util.NODE_MODE;
import de.mn77.filetags.data.util.U_Filesize;
import de.mn77.filetags.data.util.U_Filter;
import de.mn77.filetags.data.util.U_Groups;
import de.mn77.filetags.data.util.U_Path;
import de.mn77.filetags.data.util.U_Path2Groups;
import de.mn77.filetags.data.util.U_Path2Tags;
import de.mn77.filetags.data.util.U_RadixSort;
import de.mn77.spec.fileRepo.L2_RepoManagerAuto;
import de.mn77.spec.fileRepo.R_ScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * This class manages the files of one directory, which stay where they are.
 * Their tags, groups, clicks, rating and note are kept in a meta store in that directory.
 */
public class FullRepoManager implements I_Repository {

	/**
	 * Subfolder below the root that receives flagged files in move(). Because the name starts with
	 * a dot, connect skips it, so trashed files drop out of the list on the next connect.
	 */
	private static final String	TRASH_DIR	= ".trash";

	/**
	 * Scans, copies and moves files relative to the root set in connect, so it must be connected
	 * before importFile or move run.
	 */
	private final L2_RepoManagerAuto	dm	= new L2_RepoManagerAuto();
	private final I_MetaStore	meta	= new Store_LogDB();
	/**
	 * For each tag, how many listed files link it. classify and declassify keep it in step with
	 * the store, and connect rebuilds it from scratch.
	 */
	private final TagCounter	tagMap	= new TagCounter();
	/**
	 * Same role as tagMap, for groups stored without their wrapping.
	 */
	private final GroupCounter	groupMap	= new GroupCounter();
	/**
	 * Built with the same store and counter objects, so the node tags it returns reflect every
	 * later classify without a rebuild.
	 */
	private final I_TreeBuilder	treeBuilder	= new TreeBuilder(this.meta, this.tagMap, this.groupMap);
	/**
	 * In getTable only FOLDER has an effect: there, files that carry any child tag are left out.
	 */
	private NODE_MODE	nodeMode	= NODE_MODE.FILTER;

	// The id of a file is its index in this list
	private final ArrayList<FullRepoItem>	items	= new ArrayList<>();


	// --------------- methods ---------------

	@Override
	public void addFavorite(final String tag) {
		// In the store a tag holds at most one of the two marks: the no-tag mark is dropped before
		// the favourite mark is added.
		this.tagMap.addFavorite(tag);
		this.meta.noTag_del(tag);
		this.meta.favTag_add(tag);
	}

	@Override
	public void addNoTag(final String tag) {
		// Mirror of addFavorite: the favourite mark is dropped first, so the tag ends up marked as
		// no-tag only.
		this.tagMap.addNoTag(tag);
		this.meta.favTag_del(tag);
		this.meta.noTag_add(tag);
	}

	/**
	 * A wrapped name is a group, anything else a tag.
	 */
	@Override
	public void classify(final int id, final String tag) {
		// A list id outside 0..size-1 makes ArrayList.get throw IndexOutOfBoundsException before
		// the store is touched.
		final int metaID = this.items.get(id).getMetaID();

		if(U_Groups.isWraped(tag)) {
			final String group = U_Groups.unwrap(tag);
			// If the group is already linked the method returns early, so a repeated call does not
			// count the same file twice. For example, classifying "work" twice on file 0 leaves
			// its count at 1.
			if(U_Array.contains(this.meta.groups_get(metaID), group)) return;
			this.meta.groups_link(metaID, group);
			this.groupMap.increment(group);
		}
		else {
			if(U_Array.contains(this.meta.tags_get(metaID), tag)) return;
			this.meta.tags_link(metaID, tag);
			this.tagMap.increment(tag);
		}
	}

	@Override
	public void click(final int id) {
		this.meta.click(this.items.get(id).getMetaID());
	}

	@Override
	public void close() {
		// move runs first, because it writes the new paths of trashed files into the store, which
		// must still be open.
		this.move();
		this.meta.close();
		this.tagMap.clear();
		this.groupMap.clear();
	}

	@Override
	public void connect(final I_Directory dir) throws Exception {
		// The store is connected before the scan so that iAdd can look up or add a row for each
		// file.
		this.meta.connect(dir);
		this.dm.setRoot(dir);
		// Clearing here lets connect be called again without carrying over files or counts from
		// the previous directory.
		this.items.clear();
		this.tagMap.clear();
		this.groupMap.clear();

		// The label lets the inner loop over folder names skip the whole file at once.
		nextFile: for(final R_ScanResult sr : this.dm.scanFilesRecursive()) {
			// Ignore: hidden files and hidden dirs, the trash and the meta store among them
			if(sr.file().getName().startsWith(".")) continue;
			// relPath holds the folder names between the root and the file, so any dotted folder
			// hides everything below it, for example ".hidden/c.txt".
			for(final String dirName : sr.relPath())
				if(dirName.startsWith(".")) continue nextFile;

			this.iAdd(sr.file());
		}

		// Counts come only from the files just listed, so links held by trashed or hidden files
		// are not counted.
		for(final FullRepoItem item : this.items) {
			for(final String tag : this.meta.tags_get(item.getMetaID())) this.tagMap.increment(tag);
			for(final String group : this.meta.groups_get(item.getMetaID())) this.groupMap.increment(group);
		}
		// Marks are applied after counting, from the store's own lists of favourites and no-tags.
		for(final String tag : this.meta.favTag_get()) this.tagMap.addFavorite(tag);
		for(final String tag : this.meta.noTag_get()) this.tagMap.addNoTag(tag);
		// Counters are sorted only here, once every count from the store is in.
		this.tagMap.sort();
		this.groupMap.sort();
	}

	@Override
	public String correctItem(final String s) {
		// Compares case-insensitively and returns the first known spelling: with "work" known,
		// "WORK" comes back as "work". Unknown input is returned unchanged.
		final String sl = s.toLowerCase();
		for(final String tag : this.tagMap.getTags()) if( tag.toLowerCase().equals(sl) ) return tag;
		return s;
	}

	@Override
	public void declassify(final int id, final String tag) {
		final int metaID = this.items.get(id).getMetaID();

		if(U_Groups.isWraped(tag)) {
			final String group = U_Groups.unwrap(tag);
			// Removing a link the file lacks returns before the decrement, so a count never drops
			// for a link that was never there.
			if(!U_Array.contains(this.meta.groups_get(metaID), group)) return;
			this.meta.groups_unlink(metaID, group);
			this.groupMap.decrement(group);
		}
		else {
			if(!U_Array.contains(this.meta.tags_get(metaID), tag)) return;
			this.meta.tags_unlink(metaID, tag);
			this.tagMap.decrement(tag);
		}
	}

	@Override
	public void delete(final int[] ids) {
		// Only a flag is set here; the file moves into the trash directory on the next move().
		for(final int id : ids) this.items.get(id).setTrash(true);
	}

	@Override
	public void delFavorite(final String tag) {
		this.tagMap.delFavorite(tag);
		this.meta.favTag_del(tag);
	}

	@Override
	public void delNoTag(final String tag) {
		this.tagMap.delNoTag(tag);
		this.meta.noTag_del(tag);
	}

	@Override
	public I_File getFile(final int id) {
		// Also returns files flagged for the trash, because the list shrinks only on connect.
		return this.items.get(id).getFile();
	}

	@Override
	public Integer getFilesAmount() {
		// Includes flagged and vanished files, since items is rebuilt only by connect.
		return this.items.size();
	}

	@Override
	public I_Series<String> getGroupList() {
		return this.groupMap.getGroups();
	}

	@Override
	public List<String> getNodeTags(final String[] already) {
		return this.treeBuilder.getNodeTags(already);
	}

	/**
	 * The tags in their order, then the groups, at most maxTags.
	 */
	@Override
	public String[] getPath(final int id, final boolean wrapGroups, final Integer maxTags) {
		final int metaID = this.items.get(id).getMetaID();
		// The file's tags and groups are put into the order the counters keep.
		final String[] tags = this.tagMap.correctOrder(this.meta.tags_get(metaID));
		String[] groups = this.groupMap.correctOrder(this.meta.groups_get(metaID));
		if(wrapGroups) groups = U_Groups.wrap(groups);

		// Tags come first, then groups, cut to maxTags. With one tag, one group and maxTags 1 only
		// the tag is returned. A null or larger maxTags keeps everything.
		int len = tags.length + groups.length;
		if(maxTags != null && maxTags < len) len = maxTags;
		final String[] result = new String[len];
		// For positions past the tags, groups is read with the index shifted down by the number of
		// tags.
		for(int i = 0; i < len; i++) result[i] = i < tags.length ? tags[i] : groups[i - tags.length];
		return result;
	}

	@Override
	public List<String> getRootTags() {
		return this.treeBuilder.getRootTags();
	}

	@Override
	public I_Table<Object> getTable(final String[] filter, final String[] childs, final boolean trash, final String search, final Integer stars) {
		final ArrayList<String> titles = new ArrayList<>();
		final ArrayList<Integer> resultIDs = new ArrayList<>();

		// The filter mixes plain tags and wrapped groups. They are split apart, and a file must
		// hold all of both to pass.
		final String[] filterTags = filter == null ? null : U_Filter.onlyTags(filter);
		final String[] filterGroups = filter == null ? null : U_Filter.onlyGroups(filter);
		final List<String> words = search == null ? null : ConvertString.toSearchWords(search);

		for(int id = 0; id < this.items.size(); id++) {
			final FullRepoItem item = this.items.get(id);
			final int metaID = item.getMetaID();
			final String[] tags = this.meta.tags_get(metaID);

			// A file deleted from the directory meanwhile is no longer listed.
			if(!item.getFile().getFile().exists()) continue;
			// Trash mode ignores filter, childs, search and rating and lists every flagged file.
			if(item.isTrash() != trash) continue;
			if(!trash) {
				// A null filter skips this check. Otherwise every filter tag and every filter
				// group must be linked to the file.
				if(filter != null && !(U_StringArray.containsAll(tags, filterTags) && U_StringArray.containsAll(this.meta.groups_get(metaID), filterGroups))) continue;
				// In folder mode a file that carries any child tag belongs to that child's node.
				if(this.nodeMode == NODE_MODE.FOLDER && childs != null && U_StringArray.remove(childs, tags).length < childs.length) continue;
				// Only the file name is searched, never its tags or note.
				if(words != null && !SearchString.matchSearch(item.getFile().getName(), words)) continue;
				final Integer rating = this.meta.getRating(metaID);
				// Unrated files fail any star threshold; stars 3 keeps ratings of 3 and up.
				if(stars != null && (rating == null || rating < stars)) continue;
			}
			resultIDs.add(id);
			titles.add(item.getFile().getName());
		}
		// Sorts the titles and reorders resultIDs in step, so rows come out by name rather than by
		// id.
		U_RadixSort.sortText(false, titles, resultIDs);

		// The width comes from DirRepoManager, so both managers produce rows with the same
		// columns.
		final I_Table<Object> table = new ArrayTable<>(DirRepoManager.DATA_WIDTH);
		for(final int id : resultIDs) {
			final int metaID = this.items.get(id).getMetaID();
			final I_File file = this.items.get(id).getFile();
			// Column 5 holds the list id that callers pass back to other methods. The size appears
			// twice, once formatted and once as a raw number.
			table.addRow(file.getName(), "" + U_Filesize.calc(file), "", "", "", id, this.meta.getClicks(metaID), this.meta.getRating(metaID), this.meta.getNote(metaID), "" + file.getSize() );
		}
		return table;
	}

	@Override
	public I_Series<String> getTagList() {
		return this.tagMap.getTags();
	}

	@Override
	public I_List<String> getTagView() {
		throw Err.todo();
	}

	@Override
	public I_Table<String> getTree(int max, final int[] idGen) {
		// A max below 1 means no depth limit.
		if(max < 1) max = Integer.MAX_VALUE;
		final I_Table<String> table = new ArrayTable<>(5);

		// Favourite and no-tag nodes go one level deep under their fixed parent ids. Root tags
		// expand up to max levels, skipping dotted names and no-tags.
		for(final String tag : this.tagMap.getFavorites()) this.iTreeNode(table, new String[] {tag}, tag, NODE_ID.FAVS, idGen, 1, 1);
		for(final String tag : this.tagMap.getNoTags()) this.iTreeNode(table, new String[] {tag}, tag, NODE_ID.NOTAGS, idGen, 1, 1);
		for(final String tag : this.getRootTags())
			if( !tag.startsWith(".") && !this.tagMap.isNoTag(tag) ) this.iTreeNode(table, new String[] {tag}, tag, NODE_ID.ROOT, idGen, max, 1);
		return table;
	}

	@Override
	public int importFile(final I_File file) throws Err_FileSys {
		// The copy is placed at the root (empty path) and appended, so its id is the last index of
		// the list.
		this.iAdd(this.dm.fileAddCopy(file, new String[0]));
		return this.items.size() - 1;
	}

	@Override
	public void move() {
		// If one file fails to move, the error is shown and the remaining flagged files are still
		// tried.
		for(final FullRepoItem item : this.items) {
			if(!item.isTrash()) continue;
			try {
				this.dm.fileMove(item.getFile(), new String[] {TRASH_DIR});
				// The store row gets the file's new location, so its metadata follows it into the
				// trash.
				this.meta.setFile(item.getMetaID(), item.getFile());
			}
			catch(final Err_FileSys e) {
				Err.show(e);
			}
		}
	}

	@Override
	public void renameFile(final int id, final String newName) throws Err_FileSys {
		final FullRepoItem item = this.items.get(id);
		// The store is updated only if the rename returns without throwing.
		item.getFile().rename(newName);
		this.meta.setFile(item.getMetaID(), item.getFile());
	}

	@Override
	public void renameTag(final String tagOld, final String tagNew) {
		// Both names are unwrapped, so a group rename expects tagNew to be wrapped as well.
		if(U_Groups.isWraped(tagOld)) {
			this.groupMap.rename(U_Groups.unwrap(tagOld), U_Groups.unwrap(tagNew));
			this.meta.groups_rename(U_Groups.unwrap(tagOld), U_Groups.unwrap(tagNew));
		}
		else {
			this.tagMap.rename(tagOld, tagNew);
			this.meta.tags_rename(tagOld, tagNew);
			// As in the counter, the old name loses its favourite and no-tag marking.
			this.meta.favTag_del(tagOld);
			// The store drops both marks from the old name. They are not copied to the new name
			// here.
			this.meta.noTag_del(tagOld);
		}
	}

	@Override
	public void scanForGroups() {
		for(int id = 0; id < this.items.size(); id++) {
			final String offset = this.meta.getFileOffset(this.items.get(id).getMetaID());
			// Groups come from the file's path offset as kept in the store. classify skips groups
			// already linked, so running the scan again does not inflate counts.
			for(final String group : U_Path2Groups.pathToGroups(offset, U_Path.GROUP_MIN_LENGTH)) this.classify(id, U_Groups.wrap(group));
		}
	}

	@Override
	public void scanForTags(final SCAN_MODE mode, final int minLen) {
		for(int id = 0; id < this.items.size(); id++) {
			final String offset = this.meta.getFileOffset(this.items.get(id).getMetaID());
			for(final String tag : U_Path2Tags.pathToTags(mode, offset, minLen)) this.classify(id, tag);
		}
	}

	@Override
	public void setNodeMode(final NODE_MODE mode) {
		this.nodeMode = mode;
	}

	@Override
	public void setNote(final int id, final String note) {
		this.meta.setNote(this.items.get(id).getMetaID(), note);
	}

	@Override
	public void setRating(final int id, final int value) {
		this.meta.setRating(this.items.get(id).getMetaID(), value);
	}


	// --------------- internal methods ---------------

	/**
	 * Adds a file of the directory to the list, with its row in the meta store.
	 */
	private void iAdd(final I_File file) {
		// A file the store already knows keeps its old row, which is how tags survive a reconnect.
		// Otherwise a new row is added.
		final Integer metaID = this.meta.getID(file);
		this.items.add(new FullRepoItem(file, metaID != null ? metaID : this.meta.add(file), false));
	}

	private void iTreeNode(final I_Table<String> tree, final String[] path, final String tag, final Integer parentId, final int[] idGenerator, final int max, final int level) {
		// idGenerator is a one-element array shared by all calls, so every node in the table gets
		// a distinct id, counting up from the caller's start value.
		final int curId = idGenerator[0]++;
		// Row columns: node id, parent id or null, tag, an empty cell, and "false".
		tree.addRow(new String[] {"" + curId, parentId == null ? null : "" + parentId, tag, null, "false"});
		// Levels count from 1, so with max 1 only the node itself is added.
		if(level >= max) return;

		for(final String t : this.getNodeTags(path)) {
			// Extend the current path by the child tag
			final String[] path2 = new String[level + 1];
			System.arraycopy(path, 0, path2, 0, level);
			path2[level] = t;
			this.iTreeNode(tree, path2, t, curId, idGenerator, max, level + 1);
		}
	}

}
