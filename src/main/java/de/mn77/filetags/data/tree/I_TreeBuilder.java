/*
 * Computes the tags offered at the tree root and below an already chosen set of tags.
 */
package de.mn77.filetags.data.tree;

import de.mn77.base.data.struct.I_List;

public interface I_TreeBuilder {

	I_List<String> getNodeTags(String[] already);

	I_List<String> getRootTags();

}
