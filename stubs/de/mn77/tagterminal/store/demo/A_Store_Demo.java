// Stand-in for the de.mn77.tagterminal framework (not available): a read-only store with nothing to
// connect; its items and tags come from the subclass.
package de.mn77.tagterminal.store.demo;

import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.store.A_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;

public abstract class A_Store_Demo extends A_Store {

	public A_Store_Demo( final int storeID ) {
		super( storeID, new String[0] );
	}


	@Override
	public boolean canHits() {
		return false;
	}

	@Override
	public boolean canTags() {
		return true;
	}

	@Override
	public boolean canTrash() {
		return false;
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public void close() {}

	@Override
	public String getInfo() {
		return System.getProperty( "user.home" );
	}

	@Override
	public String getType() {
		return "Demo";
	}

	@Override
	public I_Store_Items<?> items() {
		return this.items2();
	}

	public abstract I_Store_Items<? extends I_ItemData> items2();

	@Override
	public I_Store_Tags tags() {
		return this.tags2();
	}

	public abstract I_Store_Tags tags2();

	@Override
	protected void connect( final String[] loginData ) {}

}
