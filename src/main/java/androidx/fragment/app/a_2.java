package androidx.fragment.app;

/**
 * BackStackRecord under its decompiled name (the real one is not public): a transaction on the
 * FragmentManager it is made from, with the short names the decompiled code calls.
 * g(id, fragment, tag, 2) replaces the container's fragment (1 adds), c() adds the transaction to
 * the back stack, f(fragment) detaches, and e(allowStateLoss) commits.
 */
public class a_2 {
	/** The manager the transaction belongs to. */
	public final FragmentManager q;
	public final FragmentTransaction transaction;
	/** Set once c() has put the transaction on the back stack. */
	public boolean g;

	public a_2(FragmentManager manager) {
		this.q = manager;
		this.transaction = manager.beginTransaction();
		// Lets a later pop of this entry run together with the transaction that follows it
		// (MainActivity's tabs), so a popped screen is not created again on the way.
		this.transaction.setReorderingAllowed(true);
	}

	public final a_2 g(int containerId, Fragment fragment, String tag, int op) {
		if (op == 2) {
			this.transaction.replace(containerId, fragment, tag);
		} else {
			this.transaction.add(containerId, fragment, tag);
		}
		return this;
	}

	public final a_2 c() {
		this.g = true;
		this.transaction.addToBackStack(null);
		return this;
	}

	public final a_2 f(Fragment fragment) {
		this.transaction.detach(fragment);
		return this;
	}

	public final int e(boolean allowStateLoss) {
		return allowStateLoss ? this.transaction.commitAllowingStateLoss() : this.transaction.commit();
	}
}
