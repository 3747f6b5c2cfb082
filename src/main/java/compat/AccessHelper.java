/*
 * Static wrappers that forward to Android framework calls: they remove an account through
 * AccountManager.removeAccountExplicitly and discard its boolean result, or order accessibility
 * traversal so the node is visited after the given view.
 */
package compat;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessHelper {
    public static void removeAccount(AccountManager accountManager, Account account) {
        accountManager.removeAccountExplicitly(account);
    }

    public static void removeNullAccount(AccountManager accountManager) {
        accountManager.removeAccountExplicitly(null);
    }

    public static void traverseAfter(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalAfter(view);
    }
}
