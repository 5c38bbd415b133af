// Stand-in for the de.mn77.base library (not available): a date with time.
package de.mn77.base.data.datetime;

public interface I_DateTime {

	/** German form: dd.MM.yyyy HH:mm:ss */
	String toStringDE();

}
