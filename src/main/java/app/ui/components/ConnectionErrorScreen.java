/*
 * When run, replaces MainActivity's content with a connection-error screen, so it must run on the
 * UI thread. Mode 0, mode 1 and every other mode each load their own layout. From API level 35 the
 * _v35 variant is used. Each mode shows the upper-cased retry label and wires it to an
 * ActionClickListener with its own action code. Mode 1 and the default mode also show an
 * account-switch control, but only when more than one account is stored.
 */
package app.ui.components;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;

import accounts.AccountHelper;
import components.ActionClickListener;

public final class ConnectionErrorScreen implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public ConnectionErrorScreen(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                // Both layout variants must contain every view ID looked up below, or findViewById
                // returns null and the cast or call throws.
                if (Build.VERSION.SDK_INT >= 35) {
                    this.activity.setContentView(R.layout.activity_konekcija_obavijest_v35);
                } else {
                    this.activity.setContentView(R.layout.activity_konekcija_obavijest);
                }
                ((TextView) ((RelativeLayout) this.activity.findViewById(R.id.greska)).findViewById(R.id.greska_text)).setText(R.string.greska_povezivanja_2);
                TextView textView = (TextView) this.activity.findViewById(R.id.pokusaj_ponovo);
                textView.setText(this.activity.getString(R.string.pokusaj_ponovo).toUpperCase());
                textView.setVisibility(View.VISIBLE);
                // The retry actions use codes 3, 1 and 4 for mode 0, mode 1 and the default mode.
                // The account controls use 2 and 5.
                textView.setOnClickListener(new ActionClickListener(this.activity, 3));
                return;
            }
            case 1: {
                if (Build.VERSION.SDK_INT >= 35) {
                    this.activity.setContentView(R.layout.activity_konekcija_obavijest_v35);
                } else {
                    this.activity.setContentView(R.layout.activity_konekcija_obavijest);
                }
                TextView textView2 = (TextView) this.activity.findViewById(R.id.pokusaj_ponovo);
                textView2.setText(this.activity.getString(R.string.pokusaj_ponovo).toUpperCase());
                textView2.setVisibility(View.VISIBLE);
                textView2.setOnClickListener(new ActionClickListener(this.activity, 1));
                // With zero or one stored account, the korisnicki_racuni control keeps its
                // visibility from the layout and gets no listener.
                if (AccountHelper.getAccounts(this.activity).length > 1) {
                    // This branch casts the ID to Button and the default branch casts it to
                    // TextView. Only View methods are called on it afterwards.
                    View button = (Button) this.activity.findViewById(R.id.korisnicki_racuni);
                    button.setOnClickListener(new ActionClickListener(this.activity, 2));
                    button.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                if (Build.VERSION.SDK_INT >= 35) {
                    // The default mode uses the _2 layout pair rather than the layouts used by
                    // modes 0 and 1.
                    this.activity.setContentView(R.layout.activity_konekcija_obavijest_2_v35);
                } else {
                    this.activity.setContentView(R.layout.activity_konekcija_obavijest_2);
                }
                TextView textView3 = (TextView) this.activity.findViewById(R.id.pokusaj_ponovo);
                textView3.setText(this.activity.getString(R.string.pokusaj_ponovo).toUpperCase());
                textView3.setVisibility(View.VISIBLE);
                textView3.setOnClickListener(new ActionClickListener(this.activity, 4));
                if (AccountHelper.getAccounts(this.activity).length > 1) {
                    View button = (TextView) this.activity.findViewById(R.id.korisnicki_racuni);
                    button.setOnClickListener(new ActionClickListener(this.activity, 5));
                    button.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
