/*
 * Store backed by a DirRepoManager over the directory named in the first login argument. connect
 * opens the repository, and close releases it and clears the field, so the store can be connected
 * again. getRepo, items and tags are meant for use while connected. The item and tag tables
 * receive this store in the constructor and fetch the repository through getRepo on each call, so
 * they see the current connection.
 */
package de.mn77.ttfiles.data.store.dir;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.MDir;
import de.mn77.filetags.data.repo.DirRepoManager;
import de.mn77.filetags.data.repo.I_Repository;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.tagterminal.store.A_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.ttfiles.data.container.DirTagsItem;
import de.mn77.ttfiles.data.store.I_HasRepository;
import de.mn77.ttfiles.data.store.filetags.Store_FileTags_Files;
import de.mn77.ttfiles.data.store.filetags.Store_FileTags_Tags;

public class Store_Dir extends A_Store implements I_HasRepository {

	// login: dir to tag

	private final Store_FileTags_Files tableLinks;
	private final Store_FileTags_Tags  tableTags;
	/**
	 * Null whenever the store is not connected. connect and close check it to refuse a second
	 * connect or a second close.
	 */
	private DirRepoManager             repo = null;


	public Store_Dir( final int storeID, final String[] args ) {
		super( storeID, args );
		this.tableLinks = new Store_FileTags_Files(storeID,this);
		this.tableTags = new Store_FileTags_Tags(this);
	}

	@Override
	public boolean canHits() {
		return true;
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
		return true;
	}

	@Override
	public void close() {
		if( this.repo == null ) throw new Err_Runtime( "Not connected!" );
		this.repo.close();
		this.repo = null;
	}

	@Override
	public void delete(final ItemID id) {
		// Removes the item by handing its single internal ID to the repository's bulk delete.
		this.repo.delete(new int[] { id.internalID });
	}

	@Override
	public void deleteAll() {
		throw new Err_Xemy();
	}

	@Override
	public String getInfo() {
		// The directory path given at login.
		return this.loginData[0];
	}

	@Override
	public I_Repository getRepo() {
		if( this.repo == null ) throw new Err_Runtime( "Not connected!" );
		return this.repo;
	}

	@Override
	public String getType() {
		return "Dir";
	}

	@Override
	public I_Store_Items<DirTagsItem> items() {
		if( this.repo == null ) Err.invalid();
		return this.tableLinks;
	}

	@Override
	public I_Store_Tags tags() {
		if( this.repo == null ) Err.invalid();
		return this.tableTags;
	}

	@Override
	protected void connect( final String[] login ) throws Exception {
		if( this.repo != null ) throw new Err_Runtime( "Already connected!" );
		this.repo = new DirRepoManager();
		this.repo.connect( new MDir(login[0]) );
	}

}
