package com.google.android.material.datepicker;

import android.view.View;

import ba.bhtelecom.mojbhtelecom.DodajPosiljaocaActivity;

/**
 * App click listeners that the build merged into one class (the name sits in Material's datepicker
 * package, but every case is the app's own code). kind picks the job; target is the object the
 * caller passes (this, a task or a fragment), cast to what the case expects.
 */
public final class m_2 implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public m_2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (this.kind) {
			case 2:
				// DodajPosiljaocaActivity back button: leaves the screen as the system back does
				((DodajPosiljaocaActivity) this.target).onBackPressed();
				break;
			case 3:
				// Country chooser (target = CountryListAdapter): a tap on a country's name ticks or
				// unticks its check box, whose listener (the adapter) keeps the selection.
				((android.widget.CompoundButton) ((View) v.getParent()).findViewById(ba.bhtelecom.mojbhtelecom.R.id.checkbox_01)).toggle();
				break;
			case 5: {
				// Roaming tab "sve destinacije" row (target = ActivityHolder kind 2): choose countries.
				androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) ((app.renlaza.ActivityHolder) this.target).target;
				fragment.startActivity(new android.content.Intent(fragment.requireActivity(), ba.bhtelecom.mojbhtelecom.renlazaFragments.RRenlazaIzaberiDrzaveActivity.class));
				fragment.requireActivity().overridePendingTransition(ba.bhtelecom.mojbhtelecom.R.anim.slide_in_left, ba.bhtelecom.mojbhtelecom.R.anim.slide_out_left);
				break;
			}
			case 6: {
				// 30-day add-ons tab "više informacija" link (target = RenlazaListFragment): the
				// description that the tab's own entry "30DANA" (listed as no row) carries, in a
				// one-button dialog.
				app.renlaza.RenlazaListFragment fragment = (app.renlaza.RenlazaListFragment) this.target;
				String description = null;
				for (ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow offer : app.postpaid.DashboardFragment.extraList) {
					if ("30DANA".equals(offer.getPromoName())) {
						description = offer.getDescription();
					}
				}
				if (description == null || description.trim().isEmpty()) {
					break;
				}
				android.app.Dialog dialog = new android.app.Dialog(fragment.requireActivity());
				dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
				dialog.setContentView(ba.bhtelecom.mojbhtelecom.R.layout.dialog_info_jedna_tipka);
				((android.widget.TextView) dialog.findViewById(ba.bhtelecom.mojbhtelecom.R.id.dialog_info)).setText(android.text.Html.fromHtml(description));
				dialog.findViewById(ba.bhtelecom.mojbhtelecom.R.id.positive).setOnClickListener(new app.ui.components.DialogDismissHandler(dialog, 0));
				dialog.show();
				break;
			}
			case 8: {
				// Bill history "activate e-bill" button: e-bill activation for that connection.
				ba.bhtelecom.mojbhtelecom.misc.PregledRacunaActivity history = ((app.renmetec.BillsLoadTask) this.target).activity;
				android.content.Intent intent = new android.content.Intent(history, ba.bhtelecom.mojbhtelecom.misc.pregledracuna.ERacunByBaidActivity.class);
				intent.putExtra("baid", history.baId);
				intent.putExtra("nazivPrikljucka", history.serviceName);
				history.startActivity(intent);
				history.overridePendingTransition(ba.bhtelecom.mojbhtelecom.R.anim.slide_in_left, ba.bhtelecom.mojbhtelecom.R.anim.slide_out_left);
				break;
			}
			case 12: {
				// ExtraBillsFragment "dodaj novi priključak" button: the list reloads on return.
				app.bills.ui.ExtraBillsFragment fragment = (app.bills.ui.ExtraBillsFragment) this.target;
				fragment.reloadPending = true;
				fragment.startActivity(new android.content.Intent(fragment.requireActivity(), ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity.class));
				fragment.requireActivity().overridePendingTransition(ba.bhtelecom.mojbhtelecom.R.anim.slide_in_left, ba.bhtelecom.mojbhtelecom.R.anim.slide_out_left);
				break;
			}
			case 14: {
				// Own bills "activate e-bill" button: the user's e-bill screen.
				app.bills.ui.BillPaymentFragment bills = (app.bills.ui.BillPaymentFragment) ((app.renmetec.EBillCheckTask) this.target).host;
				bills.startActivityForResult(new android.content.Intent(bills.requireActivity(), ba.bhtelecom.mojbhtelecom.misc.ERacunActivity.class), 5434);
				bills.requireActivity().overridePendingTransition(ba.bhtelecom.mojbhtelecom.R.anim.slide_in_left, ba.bhtelecom.mojbhtelecom.R.anim.slide_out_left);
				break;
			}
			case 17:
				// UsageDetailsFragment number tap: the account switcher, as the home screens' number.
				new app.tasks2.AccountHolder(((androidx.fragment.app.Fragment) this.target).requireActivity()).show();
				break;
			case 18: {
				// PostpaidSpecialFragment bills row: opens the bills screen, as the other postpaid
				// screens' bills rows do (target is the fragment).
				androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) this.target;
				fragment.startActivity(new android.content.Intent(fragment.requireActivity(), ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity.class));
				fragment.requireActivity().overridePendingTransition(ba.bhtelecom.mojbhtelecom.R.anim.slide_in_left, ba.bhtelecom.mojbhtelecom.R.anim.slide_out_left);
				break;
			}
			default:
				break;
		}
	}
}
