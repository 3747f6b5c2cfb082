/*
 * Builds and closes the roaming popup for RoamingRenlazaListFragment. Kind 0 builds a dialog at
 * the bottom of the screen listing roaming offers from PostpaidFragment.extraList that pass the
 * filter named by the clicked view's tag, and stores that dialog on the owner. Any other kind
 * dismisses the stored dialog. The popup's close icon gets a kind 1 instance, so its dismissal
 * reaches the dialog built here.
 */
package app.renlaza;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow;

import java.util.Objects;

import postpaid.PostpaidFragment;

public final class RoamingPopupClickListener implements View.OnClickListener {
    public final RoamingRenlazaListFragment owner;
    public final int kind;

    public RoamingPopupClickListener(RoamingRenlazaListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The tag must read "Filter1", "Filter2" or "Filter3"; any other tag matches no
                // offer and yields an empty popup.
                String filter = view.getTag().toString();
                try {
                    // The dialog is stored on the owner rather than kept locally so the kind 1
                    // listener can dismiss it later.
                    owner.dialog = new Dialog(owner.requireActivity());
                    owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Window window = owner.dialog.getWindow();
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawableResource(R.drawable.bg_transparent);
                    owner.dialog.setContentView(R.layout.activity_renlaza_listing_popup);
                    ViewGroup group = (LinearLayout) owner.dialog.findViewById(R.id.layout_renlaza_popup);
                    // one shared params instance is used for every row
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    for (int i = 0; i < PostpaidFragment.extraList.size(); i++) {
                        PackageSubscriptionOfferRow offer = PostpaidFragment.extraList.get(i);
                        // An offer qualifies only when its roaming flag is exactly "true" and its
                        // name is not "roaming" in any letter case.
                        if (offer.getRoaming().equals("true") && !offer.getPromoName().equalsIgnoreCase("roaming")) {
                            // the tag of the clicked view selects which filter flag the offer must have
                            boolean matches;
                            switch (filter) {
                                case "Filter1":
                                    // Any value other than "false" counts as a match, so the offer
                                    // is included unless its flag is exactly "false".
                                    matches = !offer.getFilter1().equals("false");
                                    break;
                                case "Filter2":
                                    matches = !offer.getFilter2().equals("false");
                                    break;
                                case "Filter3":
                                    matches = !offer.getFilter3().equals("false");
                                    break;
                                default:
                                    matches = false;
                                    break;
                            }
                            if (matches) {
                                RelativeLayout layout = new RelativeLayout(owner.rootView.getContext());
                                params.setMargins(0, 20, 40, 20);
                                layout.setLayoutParams(params);
                                layout.addView(RenlazaFragment.buildRoamingRow(owner.requireActivity(), offer, owner.language));
                                // Kind 1 reaches ActivatePromoListener's non-zero branch, which
                                // treats owner as a roaming fragment. i is passed as both position
                                // and index, so the question and the description come from the
                                // same offer.
                                layout.setOnClickListener(new ActivatePromoListener(owner, i, i, 1));
                                group.addView(layout);
                            }
                        }
                    }
                    // The close icon's listener dismisses owner.dialog, which is the dialog just
                    // stored above.
                    owner.dialog.findViewById(R.id.imageView01).setOnClickListener(new RoamingPopupClickListener(owner, 1));
                    owner.dialog.show();
                    Window shownWindow = owner.dialog.getWindow();
                    Objects.requireNonNull(shownWindow);
                    // The shown window is set to full width and wrapped height, with a transparent
                    // background, the DialogAnim style and gravity 80, which is Gravity.BOTTOM, so
                    // it is pinned to the bottom edge.
                    shownWindow.setLayout(-1, -2);
                    owner.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    owner.dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnim;
                    owner.dialog.getWindow().setGravity(80);
                } catch (Exception e) {
                    // any failure while building the popup is logged and the popup is not shown
                    Log.e("RoamingPopupClickListener", "Failed to build roaming popup", e);
                }
                break;
            }
            default:
                // Relies on owner.dialog having been set by an earlier kind 0 click.
                owner.dialog.dismiss();
                break;
        }
    }
}
