// Stand-in for the de.mn77.tagterminal framework (not available): the metadata of an item.
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.datetime.I_DateTime;

public class ItemMetaData {

	private final ItemID     id;
	private final String     title;
	private final String[]   tags;
	private final int        hits;
	private final I_DateTime created, changed;
	private final boolean    trash;
	private final long       size;


	public ItemMetaData( final ItemID id, final String title, final String[] tags, final int hits, final I_DateTime created, final I_DateTime changed, final boolean trash, final long size ) {
		this.id = id;
		this.title = title;
		this.tags = tags;
		this.hits = hits;
		this.created = created;
		this.changed = changed;
		this.trash = trash;
		this.size = size;
	}


	public I_DateTime getChanged() {
		return this.changed;
	}

	public I_DateTime getCreated() {
		return this.created;
	}

	public int getHits() {
		return this.hits;
	}

	public ItemID getID() {
		return this.id;
	}

	public long getSize() {
		return this.size;
	}

	public String[] getTags() {
		return this.tags;
	}

	public String getTitle() {
		return this.title;
	}

	public boolean getTrash() {
		return this.trash;
	}

}
