/*
 * Store backed by a FullRepoManager opened on the directory from the first login argument,
 * reported as type "Store". It uses the same connect and close pairing as the directory store,
 * with the repo field null while disconnected. Its tables reach the repository through getRepo.
 * Deleting an item removes that item's file through the repository.
 */
package de.mn77.ttfiles.data.store.filetags;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.MDir;
import de.mn77.filetags.data.repo.FullRepoManager;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.exception.Err_Xemy;
import de.mn77.tagterminal.store.A_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.ttfiles.data.container.DirTagsItem;
import de.mn77.ttfiles.data.store.I_HasRepository;

public class Store_FileTags extends A_Store implements I_HasRepository {

	// login: dir

	private final Store_FileTags_Files tableLinks;
	private final Store_FileTags_Tags  tableTags;
	/**
	 * Null until connect runs, and null again after close.
	 */
	private FullRepoManager            repo  = null;


	public Store_FileTags( final int storeID, final String[] args ) {
		super( storeID, args );
		this.tableLinks = new Store_FileTags_Files(storeID,this);
		this.tableTags  = new Store_FileTags_Tags(this);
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
	public void delete( final ItemID id ) {
		try {
			// File system errors on delete are rethrown as Err_Xemy carrying the same message.
			this.repo.getFile( id.internalID ).delete();
		}
		catch( final Err_FileSys e ) {
			throw new Err_Xemy( e.getMessage() );
		}
	}

	@Override
	public void deleteAll() {
		throw new Err_Xemy();
	}

	@Override
	public String getInfo() {
		return this.loginData[0];
	}

	/**
	 * Returns the concrete FullRepoManager, a narrower type than I_HasRepository declares, so
	 * callers holding this class get its full API.
	 */
	@Override
	public FullRepoManager getRepo() {
		if( this.repo == null ) throw new Err_Runtime( "Not connected!" );
		return this.repo;
	}

	@Override
	public String getType() {
		return "Store";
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
		this.repo = new FullRepoManager();
		// login[0] is the repository directory. A second connect without a close is refused above.
		this.repo.connect( new MDir(login[0]) );
	}

}
