/*
 * Tracks tag usage counts plus two user lists, favourites and excluded tags ("noTags"), and uses
 * all three to order a file's tags. addFavorite and addNoTag keep the two lists disjoint.
 * decrement and rename drop a tag from both lists when its count ends or its name goes away.
 * correctOrder reads all three, and sort reorders them in place.
 */
package de.mn77.filetags.data;

import de.mn77.base.data.struct.CountingSet;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.sort.Sort;
import de.mn77.base.data.util.U_Array;
import de.mn77.base.debug.Stopwatch;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import java.util.ArrayList;

public class TagCounter {
	
	private final SimpleList<String> favs    = new SimpleList<>();
	private final SimpleList<String> noTags  = new SimpleList<>();
	private final CountingSet<String> hits   = new CountingSet<>();
	
	
	/**
	 * Adding a favourite also removes it from noTags, so a tag is never in both lists at once.
	 */
	public void addFavorite(final String tag) {
		Err.ifNull(tag);
		final int idx = this.favs.indexOf(tag);
		if(idx == -1) this.favs.add(tag);
		final int idx2 = this.noTags.indexOf(tag);
		if(idx2 != -1) this.noTags.removeIndex(idx2);
	}
	
	
	/**
	 * Mirror of addFavorite: marking a tag as excluded removes it from the favourites.
	 */
	public void addNoTag(final String tag) {
		Err.ifNull(tag);
		final int idx = this.noTags.indexOf(tag);
		if(idx == -1) this.noTags.add(tag);
		final int idx2 = this.favs.indexOf(tag);
		if(idx2 != -1) this.favs.removeIndex(idx2);
	}
	
	
	public void clear() {
		this.favs.clear();
		this.noTags.clear();
		this.hits.clear();
	}
	
	/**
	 * 1. favTags
	 * 2. seen tags
	 * 3. noTags
	 */
	public String[] correctOrder(final String[] tags) {
		final int len = tags.length;
		final ArrayList<String> result = new ArrayList<>(len);
		
		for(final String t : this.favs) {
			if(!U_Array.contains(tags, t)) continue;
			if(result.contains(t)) continue;
			result.add(t);
			if(result.size() >= len) return result.toArray(new String[result.size()]);
		}
		
		this.hits.sort(true);
		for(final String t : this.hits.keys()) {
			if(!U_Array.contains(tags, t)) continue;
			if(result.contains(t)) continue;
			// Excluded tags are held back here so they land after all counted tags in the third
			// pass.
			if(this.noTags.contains(t)) continue;
			result.add(t);
			if(result.size() >= len) return result.toArray(new String[result.size()]);
		}
		
		for(final String t : this.noTags) {
			if(!U_Array.contains(tags, t)) continue;
			if(result.contains(t)) continue;
			result.add(t);
			if(result.size() >= len) return result.toArray(new String[result.size()]);
		}
		
		return result.toArray(new String[result.size()]);
	}
	
	
	public void decrement(final String tag) {
		// dec returns the new count. Only when it reaches 0 is the tag taken off both user lists,
		// so a tag with no files keeps no favourite or exclusion entry.
		final int newValue = this.hits.dec(tag);
		if(newValue == 0) {
			this.favs.removeOne(tag);
			this.noTags.removeOne(tag);
		}
	}
	
	
	public void delFavorite(final String tag) {
		final int idx = this.favs.indexOf(tag);
		if(idx >= 0) this.favs.removeIndex(idx);
	}
	
	
	public void delNoTag(final String tag) {
		final int idx = this.noTags.indexOf(tag);
		if(idx >= 0) this.noTags.removeIndex(idx);
	}
	
	
	/**
	 * Returns the live list, not a copy, so callers see later changes.
	 */
	public I_Series<String> getFavorites() {
		return this.favs;
	}
	
	
	public I_Series<String> getNoTags() {
		return this.noTags;
	}
	
	
	public I_Series<String> getTags() {
		return this.hits.keys();
	}
	
	
	public void increment(final String tag) {
		this.hits.inc(tag);
	}
	
	
	public boolean isNoTag(final String tag) {
		return this.noTags.contains(tag);
	}
	
	
	public void rename(final String tagOld, final String tagNew) {
		Err.ifNull(tagOld, tagNew);
		// The equality check must come before the merge below. Otherwise the tag's count would be
		// written to itself and then removed.
		if(tagOld.equals(tagNew)) return; // KEEP: Ohne würde es etwas zerschießen
		if(!this.hits.contains(tagOld)) MOut.exit("Tag rename, but not found", tagOld, tagNew, this.hits.keys());
		final int tagOldHits = this.hits.get(tagOld);
		final boolean newExists = this.hits.contains(tagNew);
		final int tagNewHits = newExists ? this.hits.get(tagNew) : 0;
		this.hits.put(tagNew, tagOldHits + tagNewHits);
		this.hits.remove(tagOld);
		// Only the old name leaves the user lists, and the new name is not added to them.
		this.favs.removeOne(tagOld);
		this.noTags.removeOne(tagOld);
	}
	
	
	public String selectFirst(final String[] tags) {
		return this.hits.selectFirst(tags);
	}
	
	
	public void showIt() {
		MOut.print(this.favs, this.noTags, this.hits.toDescribe());
	}
	
	/**
	 * Sorts both lists with flag false and the counts with flag true, then prints the time taken.
	 */
	public void sort() {
		final Stopwatch sw = new Stopwatch();
		Sort.list(this.favs, false);
		Sort.list(this.noTags, false);
		this.hits.sort(true);
		sw.print();
	}
	
}
