/*
 * Keeps an in-memory table of the files under one root directory, where a file's tags are the
 * folder names of its relative path. connect sets the root on dm, scans, and fills three parallel
 * lists plus the tag counter. classify, declassify, renameTag and delete change only these lists.
 * move, also run by close, writes them back by moving each file to the folder path built from its
 * ordered tags, or into the trash folder. Root and node queries pick tags that together cover the
 * files, getTree recurses over them, and getTable filters rows for display.
 */
package de.mn77.filetags.data.repo;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.search.SearchString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.util.U_Array;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MDir;
import de.mn77.filetags.data.TagCounter;
import de.mn77.filetags.data.util.NODE_MODE;
import de.mn77.filetags.data.util.U_Filesize;
import de.mn77.filetags.data.util.U_RadixSort;
import de.mn77.spec.fileRepo.L2_RepoManagerAuto;
import de.mn77.spec.fileRepo.R_ScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This class manages a list of files, which belong to a repository.
 * It supports only one directory, with zero or more subdirectories.
 */
public class DirRepoManager implements I_Repository {

	/**
	 * Trashed files are moved into this folder. A scanned file whose relative path is exactly this
	 * one folder is not loaded.
	 */
	private static final String	TRASH_DIR	= ".trash";
	/**
	 * Column count of the table getTable returns; it must equal the ten values each addRow there
	 * passes.
	 */
	public static final int	DATA_WIDTH	= 10;

	/**
	 * Does the file system work: setting the root, recursive scanning, copying files in and moving
	 * them to a tag path.
	 */
	private final L2_RepoManagerAuto	dm;
	/**
	 * Per-tag file counts plus the favorite and no-tag sets; every change to a file's tags must
	 * also increment or decrement here to keep counts right.
	 */
	private final TagCounter	tagMap;
	/**
	 * Only FOLDER makes getTable drop files carrying any of the given child tags.
	 */
	private NODE_MODE	nodeMode	= NODE_MODE.FILTER;

	// Table-Database:  I --> [Tags]
	private final ArrayList<String[]>	tableTags	= new ArrayList<>();
	/**
	 * Index id in tableTags, tableFiles and tableTrashs describes one file, so the lists are only
	 * appended together (iScanAdd) or cleared together (iScan); ids are positions and stay valid
	 * until the next scan.
	 */
	private final ArrayList<I_File>	tableFiles	= new ArrayList<>();
	private final ArrayList<Boolean>	tableTrashs	= new ArrayList<>();


	public DirRepoManager() {
		this.dm = new L2_RepoManagerAuto();
		this.tagMap = new TagCounter();
	}

	// ----------------------------------------


	/**
	 * Testing
	 */
	public static void main(final String[] args) {
		// Connects to a fixed directory, then prints the sorted tag counts and the root tags.
		try {
			final String dir = "/home/user/Schreibtisch/TestDir";
			final DirRepoManager repo = new DirRepoManager();
			repo.connect(new MDir(dir));

			repo.tagMap.sort();
			repo.tagMap.showIt();

			final List<String> rootTags = repo.getRootTags();
			MOut.print(rootTags);
		}
		catch(final Exception e) {
			Err.exit(e);
		}
	}


	// --------------- methods ---------------

	@Override
	public void addFavorite(final String tag) {
		this.tagMap.addFavorite(tag);
	}

	@Override
	public void addNoTag(final String tag) {
		this.tagMap.addNoTag(tag);
	}

	@Override
	public void classify(final int id, final String tag) {
		// id must be a valid index; checking first keeps the counter from counting one file twice
		// for the same tag.
		String[] tags = this.tableTags.get(id);

		// Check for already existing
		if(U_Array.contains(tags, tag)) return;
		// Add the tag (and make unique)
		tags = Arrays.copyOf(tags, tags.length + 1);
		// The tag goes into a grown copy, so an array shared with scan results is not changed.
		tags[tags.length - 1] = tag;
		this.tagMap.increment(tag);
		tags = U_Array.unique(String.class, tags);
		this.tableTags.set(id, tags);
	}

	@Override
	public void click(final int id) {
		/** nichts */
	}

	/**
	 * Tags are written to disk before the counter is cleared; the file lists keep their rows until
	 * the next connect.
	 */
	@Override
	public void close() {
		this.move();
		this.tagMap.clear();
	}

	@Override
	public void connect(final I_Directory dir) throws Exception {
		// The counter is cleared before scanning so counts from an earlier root are not added to.
		this.dm.setRoot(dir);
		this.tagMap.clear();
		this.iScan();
	}

	@Override
	public String correctItem(final String s) {
		// Case-insensitive lookup: "photos" returns "Photos" if that tag is known; the first match
		// in counter order wins, and unknown input comes back unchanged.
		final String sl = s.toLowerCase();
		for(final String tag : this.tagMap.getTags()) if( tag.toLowerCase().equals(sl) ) return tag;
		return s;
	}

	@Override
	public void declassify(final int id, final String tag) {
		String[] tags = this.tableTags.get(id);
		// Check, if not exist
		if(!U_Array.contains(tags, tag)) return;
		// Remove the tag
		tags = U_Array.removeObject(String.class, tags, tag);
		// Decremented only after the check above, so a file without the tag never lowers its
		// count.
		this.tagMap.decrement(tag);
		this.tableTags.set(id, tags);
	}

	@Override
	public void delete(final int ids[]) {
		// Only marks the rows; the files reach the trash folder at the next move, and getTable
		// without trash hides them at once.
		for(final int id : ids) this.tableTrashs.set(id, true);
	}

	@Override
	public void delFavorite(final String tag) {
		this.tagMap.delFavorite(tag);
	}

	@Override
	public void delNoTag(final String tag) {
		this.tagMap.delNoTag(tag);
	}

	public String[] getClasses(final int id) {
		String[] tags = this.tableTags.get(id);
		// Duplicates are dropped, then the counter puts the tags in its order.
		tags = U_Array.unique(String.class, tags);
		return this.tagMap.correctOrder(tags);
	}


	@Override
	public I_File getFile(final int id) {
		return this.tableFiles.get(id);
	}

	@Override
	public Integer getFilesAmount() {
		return this.tableFiles.size();
	}

	@Override
	public I_Series<String> getGroupList() {
		// A new empty list is returned on each call.
		final I_Series<String> result = new SimpleList<>();
		return result;
	}

	@Override
	public List<String> getNodeTags(final String[] already) {
		final List<String> list = this.iGetNodeTags(already);
		// Natural String order, which is case-sensitive: "B" sorts before "a".
		Collections.sort(list, (item1, item2) -> item1.compareTo(item2));
		return list;
	}

	@Override
	public String[] getPath(final int id, final boolean wrapGroups, final Integer maxTags) {
		// Same order move uses to build the folder path; the result depends only on id.
		final String[] tags = this.tableTags.get(id);
		return this.tagMap.correctOrder(tags);
	}


	@Override
	public List<String> getRootTags() {
		final List<String> list = this.iGetRootTags();
		Collections.sort(list, (item1, item2) -> item1.compareTo(item2));
		return list;
	}

	@Override
	public I_Table<Object> getTable(final String[] filter, final String[] childs, final boolean trash, final String search, final Integer stars) {
		final ArrayList<String> titles = new ArrayList<>();
		final ArrayList<Integer> resultIDs = new ArrayList<>();

		// Search words are parsed once; a null search skips the name match.
		final List<String> words = search == null ? null : ConvertString.toSearchWords(search);
		nextId: for(int id = 0; id < this.tableFiles.size(); id++) {

			// Trash mode lists every trashed file and ignores filter, childs and search.
			if(trash) {
				if(this.tableTrashs.get(id)) {
					resultIDs.add(id);
					titles.add(this.tableFiles.get(id).getName());
				}
			}
			else {
				// A shown file must not be trashed and must carry every filter tag; a null filter
				// passes all.
				boolean b = !this.tableTrashs.get(id) && (filter == null || this.iFilterMatch(this.tableTags.get(id), filter));

				if( b ) { // Really nescesary?
					if(this.nodeMode == NODE_MODE.FOLDER && childs != null) b = this.iFilterChilds(this.tableTags.get(id), childs);
					if( b ) { // Really nescesary?
						if(search != null) if(!SearchString.matchSearch(this.tableFiles.get(id).getName(), words)) b = false;
						if( b ) { // Really nescesary?
							resultIDs.add(id);
							titles.add(this.tableFiles.get(id).getName());
						}
					}
				}
			}
		}
		U_RadixSort.sortText(false, titles, resultIDs);

		final I_Table<Object> table = new ArrayTable<>(DATA_WIDTH);
		for(final int id : resultIDs) {
			final Integer clicks = 0;
			final Integer sRating = null;
			final String note = null;
			final I_File file = this.tableFiles.get(id);
			// Columns: name, formatted size, three empty strings, id, clicks 0, null rating, null
			// note, raw size as text.
			table.addRow(file.getName(), "" + U_Filesize.calc(file), "", "", "", id, clicks, sRating, note, "" + file.getSize() );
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
		// A max below 1 removes the depth limit, so recursion ends only where a node has no child
		// tags.
		if(max < 1) max = Integer.MAX_VALUE;

		final I_Table<String> table = new ArrayTable<>(5);

		// --- Table-Header ---
		// id
		// pid
		// tag
		// hasChilds
		// opened

		// - Add favorite tags
		final Iterable<String> favs = this.tagMap.getFavorites();
		// Favorites hang under parent id 3 and no-tags under 5, both with max 1 so they get no
		// children; idGen[0] is advanced for every row added.
		for(final String tag : favs) this.iTreeNode(table, new String[] {tag}, tag, 3, idGen, 1, 1);
		final Iterable<String> noTags = this.tagMap.getNoTags();
		for(final String tag : noTags) this.iTreeNode(table, new String[] {tag}, tag, 5, idGen, 1, 1);

		// - Add root tags
		final List<String> tags = this.getRootTags();
		// Root tags hang under parent id 4; hidden tags and no-tags are left out here.
		for(final String tag : tags)
			if( !tag.startsWith(".") && !this.tagMap.isNoTag(tag) ) this.iTreeNode(table, new String[] {tag}, tag, 4, idGen, max, 1);
		return table;
	}

	@Override
	public int importFile(final I_File file) throws Err_FileSys {
		final String[] tags = new String[0];
		// The file is copied in with no tags, so it lands directly in the root.
		final I_File internalFile = this.dm.fileAddCopy(file, tags);
		final R_ScanResult sr = new R_ScanResult(tags, internalFile);
		this.iScanAdd(sr, false);
		// The row was just appended, so its id is the last index.
		return this.tableFiles.size() - 1;
	}

	@Override
	public void move() {
		// Sorting first makes correctOrder use the current counts.
		this.tagMap.sort();
		for(int id = 0; id < this.tableFiles.size(); id++) {
			try {
				final I_File file = this.tableFiles.get(id);
				if(this.tableTrashs.get(id)) {
					final String[] tags = new String[] {TRASH_DIR};
					this.dm.fileMove(file, tags);
				}
				else {
					String[] tags = this.tableTags.get(id);
					tags = this.tagMap.correctOrder(tags);
					this.dm.fileMove(file, tags);
				}
			}
			catch(final Err_FileSys e) {
				// A failure is shown and the loop goes on, so one file does not stop the others.
				Err.show(e);
			}
		}
	}

	@Override
	public void renameFile(final int id, final String newName) throws Err_FileSys {
		// Renames on disk only; tags and id are unchanged.
		this.tableFiles.get(id).rename(newName);
	}

	@Override
	public void renameTag(final String tagOld, final String tagNew) {
		if(tagOld.equals(tagNew)) return;

		for(int i = 0; i < this.tableTags.size(); i++) {
			// A copy is changed, since relPath arrays from the scan may be shared.
			String[] itemTags = this.tableTags.get(i).clone();

			if(U_Array.contains(itemTags, tagOld)) {
				// The new tag is counted only for a file that didn't have it yet.
				if(!U_Array.contains(itemTags, tagNew)) this.tagMap.increment(tagNew);
				// The copy is changed before unique() is run, so a file that had both the old and
				// the new tag ends up with a single copy.
				U_Array.replace(itemTags, tagOld, tagNew);
				itemTags = U_Array.unique(String.class, itemTags);
				this.tableTags.set(i, itemTags);
				// Once per file that had the old tag. Example: file [a, b], rename a to b: b is
				// not counted again, [b, b] becomes [b], and a drops by one.
				this.tagMap.decrement(tagOld);
			}
		}
	}

	@Override
	public void scanForGroups() {
		Err.todo();
	}

	@Override
	public void scanForTags(final SCAN_MODE mode, final int minLen) {
		Err.todo(mode, minLen);
	}

	@Override
	public void setNodeMode(final NODE_MODE mode) {
		// Read only by getTable.
		this.nodeMode = mode;
	}

	@Override
	public void setNote(final int id, final String note) {
		/** nichts */
	}

	@Override
	public void setRating(final int id, final int value) {
		/** nichts */
	}


	// --------------- internal methods ---------------


	/**
	 * return true : OK, match
	 * return false: not match
	 */
	private boolean iFilterChilds(final String[] tags, final String[] childs) {
		// True when the file carries none of the child tags; an empty childs array passes every
		// file.
		for(final String c : childs) if( U_Array.contains(tags, c) ) return false;
		return true;
	}

	/**
	 * return true : OK, match
	 * return false: not match
	 */
	private boolean iFilterMatch(final String[] tags, final String[] filter) {
		// True when the file carries every filter tag; an empty filter passes every file.
		for(final String f : filter) if( !U_Array.contains(tags, f) ) return false;
		return true;
	}

	/**
	 * Returns all child-tags of a list of tags (--> tag-node)
	 */
	private List<String> iGetNodeTags(final String[] already) {
		final I_Iterable<String> tags = this.tagMap.getTags();
		final I_List<String[]> filemapCopy = new SimpleList<>();

		// Filter tag-rows by [already]
		for(final String[] itemTags : this.tableTags) {
			boolean add = true;
			for(final String s : already) {
				if(!U_Array.contains(itemTags, s)) {
					add = false;
					break;
				}
			}
			// Keeps files with all tags in already plus at least one more: with already [a], [a,
			// b] is kept and [a] dropped.
			if( add && itemTags.length > already.length ) filemapCopy.add(itemTags);
		}

		// Number of kept files not yet claimed by a tag; reaching zero ends the search early.
		int remain = filemapCopy.size();
		final ArrayList<String> result = new ArrayList<>();

		// Do search
		forTag: for(final String tag : tags) {
			if( U_Array.contains(already, tag) ) continue; // we are in tag-node
			boolean used = false;
			boolean isLast = false;

			// A hit file is set to null, so each file is claimed by the first tag in counter order
			// that it carries; later tags are added only if they hit an unclaimed file.
			for(int fip = filemapCopy.size() - 1; fip >= 0; fip--) {
				final String[] itemTags = filemapCopy.get(fip);
				if( itemTags == null ) continue;

				boolean itemHits = false;
				for(final String itemTag : itemTags) {
					if(itemTag.equals(tag)) {
						used = true;
						itemHits = true;
						break;
					}
				}
				if( itemHits ) {
					// The file has exactly this one tag beyond the path, so nothing else could
					// show it.
					if(itemTags.length == already.length + 1) isLast = true;
					filemapCopy.set(fip, null);
					remain--;
				}
			}

			if( used )
				if( !this.tagMap.isNoTag(tag) || isLast ) {
					result.add(tag);
					if( remain == 0 ) break;
				}
		}
		return result;
	}

	/**
	 * Returns all unparented tags.
	 */
	private List<String> iGetRootTags() {
		final ArrayList<String> result = new ArrayList<>();
		final Iterable<String> tags = this.tagMap.getTags();
		final Iterable<String> favs = this.tagMap.getFavorites();
		// Copies only the array references, so nulling entries leaves tableTags intact.
		final String[][] tableTagsCopy = this.tableTags.toArray(new String[this.tableTags.size()][]);
		int remain = tableTagsCopy.length;

		// Add favorites
		forFav: for(final String tag : favs) {
			// Remove rows containing this tag from tableTagsCopy
			for(int fip = tableTagsCopy.length - 1; fip >= 0; fip--) {
				final String[] tx = tableTagsCopy[fip];
				if(tx == null) continue;
				boolean hit = false;
				for(final String tf : tx) {
					if(tf.equals(tag)) {
						hit = true;
						break;
					}
				}
				if( hit ) {
					tableTagsCopy[fip] = null;
					remain--;
				}
			}
			// A favorite is added even when it hits no file.
			result.add(tag);
			if( remain == 0 ) return result;
		}

		// Add non-favorites
		forTag: for(final String tag : tags) {
			boolean used = false;

			for(int fip = tableTagsCopy.length - 1; fip >= 0; fip--) {
				final String[] tx = tableTagsCopy[fip];
				if(tx == null) continue;

				boolean hit = false;
				for(final String tf : tx)
					if(tf.equals(tag)) {
						used = true;
						hit = true;
						break;
					}
				if( hit ) {
					tableTagsCopy[fip] = null;
					remain--;
				}
			}
			// Example: rows [a, b], [b], [c], order b, a, c, no favorites: b claims rows 0 and 1,
			// a hits nothing and is skipped, c claims row 2, remain is 0, result [b, c].
			if( used ) {
				result.add(tag);
				if( remain == 0 ) break;
			}
		}
		return result;
	}


	private void iScan() {
		final I_List<R_ScanResult> scanResult = this.dm.scanFilesRecursive();
		// All three lists are cleared before refilling so ids start at 0 again.
		this.tableFiles.clear();
		this.tableTags.clear();
		this.tableTrashs.clear();

		for(final R_ScanResult sr : scanResult) {
			// Ignore: hidden files
			if(sr.file().getName().startsWith(".")) continue;

			boolean trash = false;
			boolean ok = true;
			// Files directly in the trash folder and files below any hidden folder are not loaded,
			// so every loaded row starts untrashed.
			if(sr.relPath().length == 1 && sr.relPath()[0].equals(TRASH_DIR)) trash = true;
			else
				for(final String tag : sr.relPath())
					if(tag.startsWith(".")) { // Ignore: hidden dirs
						ok = false;
						break;
					}
			if( ok && !trash ) this.iScanAdd(sr, false);
		}
		// Sorted after all counts are in, giving the order later queries and move rely on.
		this.tagMap.sort();
	}

	private void iScanAdd(final R_ScanResult sr, final boolean trash) {
		this.tableFiles.add(sr.file());
		// The scan's path array is stored as is, which is why renameTag edits a clone.
		this.tableTags.add(sr.relPath());
		this.tableTrashs.add(trash);
		// The trash folder name is never counted as a tag.
		for(final String tag : sr.relPath()) if( !tag.equals(TRASH_DIR) ) this.tagMap.increment(tag);
	}

	private void iTreeNode(final I_Table<String> tree, final String[] path, final String tag, final Integer parentId, final int[] idGenerator, final int max, final int level) {
		// Takes the next id and advances the counter shared across the whole tree.
		final int curId = idGenerator[0]++;

		// Row: id, parent id, tag, hasChilds left null, opened "false".
		tree.addRow(new String[] {"" + curId, parentId == null ? null : "" + parentId, tag, null, "false"});

		// level starts at 1, so max 1 adds only the node itself.
		if(level >= max) return;

		final List<String> tags = this.getNodeTags(path);
		for(final String t : tags) {
			// Extend the current path by the child tag
			final String[] path2 = new String[level + 1];
			// path holds level entries; with path [a], level 1 and child b the child path is [a,
			// b] at level 2.
			System.arraycopy(path, 0, path2, 0, level);
			path2[level] = t;

			this.iTreeNode(tree, path2, t, curId, idGenerator, max, level + 1);
		}
	}
}
