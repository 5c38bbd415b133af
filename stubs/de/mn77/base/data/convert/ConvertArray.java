// Stand-in for the de.mn77.base library (not available): turns arrays into other forms.
package de.mn77.base.data.convert;

import java.util.Arrays;
import java.util.stream.Collectors;

public class ConvertArray {

	private ConvertArray() {}


	public static String toString( final String delimiter, final Object... values ) {
		return Arrays.stream( values ).map( String::valueOf ).collect( Collectors.joining( delimiter ) );
	}

}
