// Stand-in for the de.mn77.base library (not available): counts values, in the order they came.
package de.mn77.base.data.struct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CountingSet<T> {

	private LinkedHashMap<T, Integer> counts = new LinkedHashMap<>();


	public void clear() {
		this.counts.clear();
	}

	public boolean contains( final T key ) {
		return this.counts.containsKey( key );
	}

	/** Returns the new count; a key that reaches 0 is dropped. */
	public int dec( final T key ) {
		final int count = this.get( key ) - 1;
		if( count <= 0 ) this.counts.remove( key );
		else this.counts.put( key, count );
		return Math.max( count, 0 );
	}

	public int get( final T key ) {
		return this.counts.getOrDefault( key, 0 );
	}

	public void inc( final T key ) {
		this.counts.put( key, this.get( key ) + 1 );
	}

	public I_Series<T> keys() {
		return new SimpleList<>( this.counts.keySet() );
	}

	public void put( final T key, final int count ) {
		this.counts.put( key, count );
	}

	public void remove( final T key ) {
		this.counts.remove( key );
	}

	/** The first key in this set's order that is one of the candidates, or null. */
	public T selectFirst( final T[] candidates ) {
		for( final T key : this.counts.keySet() )
			for( final T c : candidates )
				if( key.equals( c ) ) return key;
		return null;
	}

	/** Orders the keys by count, highest first with desc; equal counts keep their order. */
	public void sort( final boolean desc ) {
		final List<Map.Entry<T, Integer>> entries = new ArrayList<>( this.counts.entrySet() );
		entries.sort( ( e1, e2 ) -> desc ? e2.getValue() - e1.getValue() : e1.getValue() - e2.getValue() );
		final LinkedHashMap<T, Integer> sorted = new LinkedHashMap<>();
		for( final Map.Entry<T, Integer> e : entries )
			sorted.put( e.getKey(), e.getValue() );
		this.counts = sorted;
	}

	public String toDescribe() {
		return this.counts.toString();
	}

}
