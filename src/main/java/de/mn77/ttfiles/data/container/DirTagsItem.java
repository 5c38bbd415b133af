/*
 * Wraps one file as a tagterminal item. The constructor hands the file's size to the ItemMetaData
 * base. getSizeString turns that size into a short readable figure, and toDescribe builds a framed
 * text block of ID, creation time, title, trash flag and file name.
 */
package de.mn77.ttfiles.data.container;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.util.U_String;
import de.mn77.base.sys.file.I_File;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;

import java.text.DecimalFormat;

public class DirTagsItem extends ItemMetaData implements I_ItemData {

	/**
	 * The underlying file. The filetags store's add imports it, and toDescribe prints its name.
	 */
	public final I_File file;


	public DirTagsItem( final ItemID id, final String title, final I_File file, final I_DateTime created, final I_DateTime changed, final int hits, final boolean trash, final String[] tags ) {
		super( id, title, tags, hits, created, changed, trash, file.getSize() );
		this.file = file;
	}

	public String getSizeString() {
		final long size = this.getSize();
		double value = 0;
		String suffix = "";
		// The thresholds are powers of 1024, so 1536 bytes becomes 1.5 with KB, and anything from
		// 1024³ up stays in GB.
		if(size < 1024) {
			value = size;
			suffix = "Bytes";
		}
		else if(size < 1048576) {
			value = size / 1024.0;
			suffix = "KB";
		}
		else if(size < 1073741824) {
			value = size / 1048576.0;
			suffix = "MB";
		}
		else {
			value = size / 1073741824.0;
			suffix = "GB";
		}
		final StringBuilder sb = new StringBuilder();
		// Pattern "#.0#" keeps one or two decimals. 1.07421875 gives "1.07", 512 gives "512.0
		// Bytes", and 0 gives ".0 Bytes" because no integer digit is required.
		sb.append(new DecimalFormat( "#.0#").format( value ) ).append( " " ).append( suffix );
		return sb.toString();
	}

	@Override
	public String toDescribe() {
		final StringBuilder sb = new StringBuilder();
		sb.append(U_String.sequence('-',70));
		sb.append('\n');
		sb.append("ID: ").append(this.getID());
		sb.append('\n');
		sb.append("Created: ").append(this.getCreated().toString());
		sb.append('\n');
		sb.append("Title: ").append(this.getTitle());
		sb.append('\n');
		sb.append("Trash: ").append(this.getTrash());
		sb.append('\n');
		sb.append("Content:");
		sb.append('\n');
		sb.append(this.file.getName());
		sb.append('\n');
		sb.append(U_String.sequence('-',70));
		return sb.toString();
	}

}
