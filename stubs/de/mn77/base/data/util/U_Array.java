// Stand-in for the de.mn77.base library (not available): helpers for arrays.
package de.mn77.base.data.util;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;

public class U_Array {

	private U_Array() {}


	public static <T> boolean contains( final T[] array, final T value ) {
		for( final T t : array )
			if( Objects.equals( t, value ) ) return true;
		return false;
	}

	/** A new array without every value equal to the given one. */
	public static <T> T[] removeObject( final Class<T> type, final T[] array, final T value ) {
		return Arrays.stream( array ).filter( t -> !Objects.equals( t, value ) ).toArray( n -> U_Array.newArray( type, n ) );
	}

	/** Replaces, in place, every value equal to the old one. */
	public static <T> void replace( final T[] array, final T oldValue, final T newValue ) {
		for( int i = 0; i < array.length; i++ )
			if( Objects.equals( array[i], oldValue ) ) array[i] = newValue;
	}

	/** A new array that holds each value once, in the order of the first. */
	public static <T> T[] unique( final Class<T> type, final T[] array ) {
		return new LinkedHashSet<>( Arrays.asList( array ) ).toArray( U_Array.newArray( type, 0 ) );
	}

	@SuppressWarnings( "unchecked" )
	private static <T> T[] newArray( final Class<T> type, final int length ) {
		return (T[])Array.newInstance( type, length );
	}

}
