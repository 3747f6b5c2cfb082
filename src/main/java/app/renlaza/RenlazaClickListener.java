/*
 * Click handler tied to one RRenlazaIzaberiDrzaveActivity, with its behavior fixed by the action
 * passed to the constructor. Going back pairs onBackPressed with a left-to-right transition. Going
 * forward turns the activity's selectedItems into two extras, the highest zone code and a joined
 * list of names, and then starts RIzabraniRenlazaActivity with a slide-in animation.
 */
package app.renlaza;

import android.content.Intent;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.renlazaFragments.RRenlazaIzaberiDrzaveActivity;
import ba.bhtelecom.mojbhtelecom.renlazaFragments.RIzabraniRenlazaActivity;

import java.util.ArrayList;

import text.TextFormatter;

/**
 * Action 0 goes back. Any other value opens RIzabraniRenlazaActivity for the selected countries.
 */
public final class RenlazaClickListener implements View.OnClickListener {
    public final int action;
    public final RRenlazaIzaberiDrzaveActivity activity;

    public RenlazaClickListener(RRenlazaIzaberiDrzaveActivity rRenlazaIzaberiDrzaveActivity, int action) {
        this.action = action;
        this.activity = rRenlazaIzaberiDrzaveActivity;
    }

    @Override
    public final void onClick(View view) {
        RRenlazaIzaberiDrzaveActivity rRenlazaIzaberiDrzaveActivity = activity;
        switch (action) {
            case 0:
                int i = RRenlazaIzaberiDrzaveActivity.stateFlag;
                rRenlazaIzaberiDrzaveActivity.onBackPressed();
                // overridePendingTransition has to follow the call that finishes or starts an
                // activity for the animation to apply to that change.
                rRenlazaIzaberiDrzaveActivity.overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
                return;
            default:
                // With nothing selected, the click does nothing.
                if (rRenlazaIzaberiDrzaveActivity.selectedItems.size() > 0) {
                    // The maximum starts at 0, so if every code is 0 or negative the extra is 0.
                    // For example, codes 2, 4 and 3 give 4.
                    long maxZoneId = 0;
                    String str = "";

                    // Highest zone id of the selected countries and a comma-separated list of their names
                    ArrayList arrayList = rRenlazaIzaberiDrzaveActivity.selectedItems;
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; ++i2) {
                        Object obj = arrayList.get(i2);
                        // selectedItems is a raw ArrayList, so each element is cast to CountryItem
                        // here.
                        CountryItem countryItem = (CountryItem) obj;

                        long zoneId = countryItem.code;
                        if (zoneId > maxZoneId) {
                            maxZoneId = zoneId;
                        }
                        str = TextFormatter.append(new StringBuilder().append(str), countryItem.name, ", ");
                    }
                    // This drops the last two characters, the length of the ", " separator
                    // appended after each name. For example, "Austria, Italy, " becomes "Austria,
                    // Italy".
                    String substring = str.substring(0, str.length() - 2);
                    Intent intent = new Intent(rRenlazaIzaberiDrzaveActivity, RIzabraniRenlazaActivity.class);
                    // maxZoneId is a long, so the extra is stored as a long.
                    intent.putExtra("zoneId", maxZoneId);
                    intent.putExtra("destinacije", substring);
                    rRenlazaIzaberiDrzaveActivity.startActivity(intent);
                    rRenlazaIzaberiDrzaveActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    return;
                }
                return;
        }
    }
}
