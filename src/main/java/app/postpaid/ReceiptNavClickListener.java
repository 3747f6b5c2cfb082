/*
 * Handles clicks on the packages screen by kind. Kind 0 opens RlahActivity with the slide-in-left
 * and slide-out-left transition. Every other kind opens PregledRacunaFActivity with the default
 * animation.
 */
package app.postpaid;

import postpaid.PackagesFragment2;
import android.content.Intent;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;

public final class ReceiptNavClickListener implements View.OnClickListener {

    public final int kind;
    public final PackagesFragment2 owner;

    public ReceiptNavClickListener(PackagesFragment2 postpaidFragment2, int i) {
        this.kind = i;
        this.owner = postpaidFragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PackagesFragment2 postpaidFragment2 = this.owner;
                postpaidFragment2.startActivity(new Intent(postpaidFragment2.getActivity(), (Class<?>) RlahActivity.class));
                // Called right after startActivity, so the slide transition applies to that
                // launch.
                postpaidFragment2.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
            // Every kind other than 0 opens the bill overview.
            default:
                PackagesFragment2 postpaidFragment22 = this.owner;
                // No transition override follows, so this launch uses the default animation.
                postpaidFragment22.startActivity(new Intent(postpaidFragment22.getActivity(), (Class<?>) PregledRacunaFActivity.class));
                break;
        }
    }
}
