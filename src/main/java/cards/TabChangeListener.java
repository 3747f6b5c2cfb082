package cards;

/**
 * TabStateCallback under the name the previous-month usage table registers it by.
 */
public final class TabChangeListener extends TabStateCallback {
    public TabChangeListener(int kind, Object target) {
        super(kind, target);
    }
}
