/*
 * Gives the item and tag tables access to the store's connected repository.
 */
package de.mn77.ttfiles.data.store;

import de.mn77.filetags.data.repo.I_Repository;

public interface I_HasRepository {

	public I_Repository getRepo();
}
