/*
 * Holds one file's metadata in final fields so it can be passed between stores, for example into
 * Store_LogDB.rewrite. That method reads the file, modification time, size, hits, rating and note,
 * and ignores id, name and tags. describe prints every field framed by dashed lines.
 */
package de.mn77.filetags.data.meta;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.util.U_String;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_File;

public class Transfer_Item {
	
	public final FileID id;
	public final I_File file;
	public final String name;
	public final long   modified;
	public final int    hits;
	/**
	 * Boxed so that an unrated file can carry null.
	 */
	public final Integer rate;
	public final long   size;
	public final String note;
	public final String[] tags;
	
	
	public Transfer_Item(final FileID id, final I_File file, final String name, final long modified, final int hits, final Integer rate, final long size, final String note, final String[] tags) {
		this.id = id;
		this.file = file;
		this.name = name;
		this.modified = modified;
		this.hits = hits;
		this.rate = rate;
		this.size = size;
		this.note = note;
		this.tags = tags;
	}
	
	
	/**
	 * Builds the whole text first and prints it in one call, framed by two 70-character dash
	 * lines. The modification time is shown through MDateTime.
	 */
	public void describe() {
		final StringBuilder sb = new StringBuilder();
		sb.append(U_String.sequence('-', 70));
		sb.append('\n');
		sb.append("ID: ");
		sb.append(this.id);
		sb.append('\n');
		sb.append("Name: ");
		sb.append(this.name);
		sb.append('\n');
		sb.append("Changed: ");
		sb.append(new MDateTime(this.modified));
		sb.append('\n');
		sb.append("Hits: ");
		sb.append(this.hits);
		sb.append('\n');
		sb.append("Rate: ");
		sb.append(this.rate);
		sb.append('\n');
		sb.append("Size: ");
		sb.append(this.size);
		sb.append('\n');
		sb.append("Note: ");
		sb.append(this.note);
		sb.append('\n');
		sb.append("Tags: ");
		// A null tags array prints as an empty "Tags:" line instead of failing.
		if(this.tags != null) sb.append(ConvertArray.toString(", ", (Object[])this.tags));
		sb.append('\n');
		sb.append(U_String.sequence('-', 70));
		MOut.print(sb.toString());
	}
	
}
