// Stand-in for the de.mn77.base library (not available): formats numbers.
package de.mn77.base.data.form;

public class FormNumber {

	private FormNumber() {}


	/** Zero-padded to the width; a longer number keeps its digits or, with cut, its last ones. */
	public static String width( final int width, final long value, final boolean cut ) {
		final String s = String.format( "%0" + width + "d", value );
		return cut && s.length() > width ? s.substring( s.length() - width ) : s;
	}

}
