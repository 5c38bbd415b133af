/*
 * Counts how often each group name is used and orders a file's groups by those counts. It has one
 * shared counting set: increment, decrement and rename change it, and correctOrder, getGroups and
 * showIt read it. It is the same as TagCounter but has no favourite or excluded lists.
 */
package de.mn77.filetags.data;

import de.mn77.base.data.struct.CountingSet;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.U_Array;
import de.mn77.base.sys.MOut;

public class GroupCounter {
	
	private final CountingSet<String> hits = new CountingSet<>();
	
	
	public void clear() {
		this.hits.clear();
	}
	
	/**
	 * Walks the counts in the order set by sort(true) and keeps only names found in groups. A name
	 * in groups that was never counted is dropped, and a name repeated in groups appears once, so
	 * the result can be shorter than the input.
	 */
	public String[] correctOrder(final String[] groups) {
		final int len = groups.length;
		final SimpleList<String> result = new SimpleList<>(len);
		
		this.hits.sort(true);
		for(final String g : this.hits.keys()) {
			if(!U_Array.contains(groups, g)) continue;
			if(result.contains(g)) continue;
			result.add(g);
			// Stops once every input slot is filled, so the rest of the sorted keys are not
			// scanned.
			if(result.size() >= len) break;
		}
		
		return result.toArray(new String[result.size()]);
	}
	
	public void decrement(final String tag) {
		this.hits.dec(tag);
	}
	
	public I_Series<String> getGroups() {
		return this.hits.keys();
	}
	
	public void increment(final String tag) {
		this.hits.inc(tag);
	}
	
	/**
	 * The existence check comes before the equality check, so renaming a group to itself still
	 * exits if the group was never counted.
	 */
	public void rename(final String tagOld, final String tagNew) {
		if(!this.hits.contains(tagOld)) MOut.exit("Tag rename, but not found", tagOld, tagNew);
		if(tagOld.equals(tagNew)) return;
		final int tagOldHits = this.hits.get(tagOld);
		final boolean newExists = this.hits.contains(tagNew);
		final int tagNewHits = newExists ? this.hits.get(tagNew) : 0;
		// Merges counts when the target already exists: old 3 and new 2 become new 5, and only
		// then is the old key removed.
		this.hits.put(tagNew, tagOldHits + tagNewHits);
		this.hits.remove(tagOld);
	}
	
	public void showIt() {
		MOut.print(this.hits.toDescribe());
	}
	
	public void sort() {
		this.hits.sort(true);
	}
	
}
