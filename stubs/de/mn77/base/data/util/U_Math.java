// Stand-in for the de.mn77.base library (not available): helpers for numbers.
package de.mn77.base.data.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class U_Math {

	private U_Math() {}


	public static int limit( final int min, final int max, final int value ) {
		return Math.max( min, Math.min( max, value ) );
	}

	/** Rounded half up to the given decimals, with a dot: 1.5 */
	public static String roundToString( final double value, final int decimals ) {
		return BigDecimal.valueOf( value ).setScale( decimals, RoundingMode.HALF_UP ).toPlainString();
	}

}
