package listeners;

import androidx.fragment.app.Fragment;

/**
 * app.dispatch.RefreshListener under the name PostpaidNolimitExtraFragment (18) and
 * PostpaidTopupFragment (20) import.
 */
public final class RefreshListener extends app.dispatch.RefreshListener {
    public RefreshListener(int kind, Fragment owner) {
        super(kind, owner);
    }
}
