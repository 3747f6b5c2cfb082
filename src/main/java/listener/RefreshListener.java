package listener;

import androidx.fragment.app.Fragment;

/**
 * app.dispatch.RefreshListener under the name PostpaidSpecialFragment (14) and HomeFragment (21)
 * use.
 */
public final class RefreshListener extends app.dispatch.RefreshListener {
    public RefreshListener(int kind, Fragment owner) {
        super(kind, owner);
    }
}
