// Stand-in for the de.mn77.tagterminal framework (not available): what a command hands on to the next
// command of a session: its location.
package de.mn77.tagterminal.data.container;

public class IdMap {

	public final String location;


	/** This stand-in keeps no history of the locations before. */
	public IdMap( final IdMap prior, final String location ) {
		this.location = location;
	}

}
