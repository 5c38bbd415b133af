// Stand-in for the de.mn77.tagterminal framework (not available): one line of a listing.
package de.mn77.tagterminal.data.container;

public class SearchResultItem {

	public final ItemID id;
	public final String title;


	/** This stand-in doesn't list the tags. */
	public SearchResultItem( final ItemID id, final String title, final String[] tags ) {
		this.id = id;
		this.title = title;
	}


	/** Number and title: "  3  report.pdf" */
	@Override
	public String toString() {
		return "  " + this.id.getAbsolute() + "  " + this.title;
	}

}
