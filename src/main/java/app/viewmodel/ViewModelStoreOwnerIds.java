/*
 * Exposes the view-tree ViewModelStoreOwner tag id as a constant.
 */
package app.viewmodel;

import ba.bhtelecom.mojbhtelecom.R;

public abstract class ViewModelStoreOwnerIds {

    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
}
