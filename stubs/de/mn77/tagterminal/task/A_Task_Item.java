// Stand-in for the de.mn77.tagterminal framework (not available): a task on items, given by the words
// of its command; it checks their count before it runs.
package de.mn77.tagterminal.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.exception.Err_Xemy;

public abstract class A_Task_Item extends A_Task {

	private final I_DataStoreManager dsm;
	private final IdMap              idMap;
	private final String[]           input;
	private final int                min, max;


	/** countsHit: whether the task is a use of the item; no store of this stand-in counts uses. */
	public A_Task_Item( final I_DataStoreManager dsm, final IdMap idMap, final String[] input, final int min, final int max, final boolean countsHit ) {
		this.dsm = dsm;
		this.idMap = idMap;
		this.input = input;
		this.min = min;
		this.max = max;
	}


	/** Refuses a count of words outside min..max. */
	public static void checkCount( final String[] args, final int min, final int max ) {
		if( args.length < min || args.length > max ) throw new Err_Xemy( "Wrong number of arguments" );
	}

	@Override
	public IdMap exec() {
		A_Task_Item.checkCount( this.input, this.min, this.max );
		return this.exec( this.dsm, this.idMap, this.input );
	}

	protected abstract IdMap exec( I_DataStoreManager dsm, IdMap idMap, String[] args );

}
