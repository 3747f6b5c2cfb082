package app.postpaid;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.tasks2.AccountHolder;
import ba.bhtelecom.mojbhtelecom.R;

/**
 * Taps on PostpaidFragment2. Kind 0 starts AccountHolder; any other kind opens usage details for
 * all usage ("sve"), where the prepaid screen passes "prepaid".
 */
public final class OpenUsageClickListener implements View.OnClickListener {

    public final int kind;
    public final PostpaidFragment2 owner;

    public OpenUsageClickListener(PostpaidFragment2 postpaidFragment2, int i) {
        this.kind = i;
        this.owner = postpaidFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                new AccountHolder(this.owner.g()).start();
                break;
            case 1:
                Fragment usageFragment = new UsageDetailsFragment();
                Fragment ownerFragment = this.owner;
                FragmentManager fragmentManager = ownerFragment.G;
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                Bundle bundle = new Bundle();
                // The argument bundle is attached before the fragment enters the transaction.
                bundle.putString("potrosnja", "sve");
                usageFragment.N(bundle);
                transaction.g(R.id.frame_layout, usageFragment, null, 2);
                transaction.c();
                transaction.e(false);
                break;
            default:
                Fragment usageFragment2 = new UsageDetailsFragment();
                Fragment ownerFragment2 = this.owner;
                FragmentManager fragmentManager2 = ownerFragment2.G;
                BackStackRecord transaction2 = new BackStackRecord(fragmentManager2);
                Bundle bundle2 = new Bundle();
                bundle2.putString("potrosnja", "sve");
                usageFragment2.N(bundle2);
                transaction2.g(R.id.frame_layout, usageFragment2, null, 2);
                transaction2.c();
                transaction2.e(false);
                break;
        }
    }
}
