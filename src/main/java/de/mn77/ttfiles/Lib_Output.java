/*
 * Prints one line per item: the item's id formatted against maxID, a star column from its rate,
 * and its name.
 */
package de.mn77.ttfiles;

import de.mn77.base.data.form.FormString;
import de.mn77.base.data.util.U_String;
import de.mn77.base.sys.MOut;
import de.mn77.filetags.data.meta.Transfer_Item;

/**
 * Contains some helper methods for shared output.
 */
public class Lib_Output {

	public static void showSearchResult(final Iterable<Transfer_Item> data, final int maxID) {
		for(final Transfer_Item s : data) {
			String sid = s.id.generate(maxID);
			// Builds rate + 1 stars, so a rate of 2 gives three, fitted to a width of 5 so the
			// names line up.
			final String stars = FormString.width(5, U_String.sequence('*', s.rate + 1), false);
			MOut.print("  " + sid + "  " + stars + "  " + s.name);
		}
	}
}
