// Stand-in for the de.mn77.tagterminal framework (not available): a store with its number and the
// arguments of its configuration line.
package de.mn77.tagterminal.store;

import de.mn77.tagterminal.exception.Err_Xemy;

public abstract class A_Store implements I_Store {

	protected final int      storeID;
	protected final String[] loginData;


	public A_Store( final int storeID, final String[] loginData ) {
		this.storeID = storeID;
		this.loginData = loginData;
	}


	@Override
	public int getID() {
		return this.storeID;
	}

	@Override
	public void open() {
		try {
			this.connect( this.loginData );
		}
		catch( final Exception e ) {
			throw new Err_Xemy( "Store " + this.storeID + " can't be opened: " + e.getMessage() );
		}
	}

	protected abstract void connect( String[] loginData ) throws Exception;

}
