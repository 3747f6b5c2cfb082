/*
 * Holds one resource identifier constant, assigned once in a static initializer.
 */
package app.ids;

public abstract class ViewTreeIds {
    public static final int view_tree_lifecycle_owner;

    static {
        view_tree_lifecycle_owner = 2131362749;
    }
}
