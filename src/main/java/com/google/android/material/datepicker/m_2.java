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
				// case 3: CountryListAdapter child row label — toggles the row's country check box —
				// filled by the roaming/promo helper
				break;
			case 5:
				// case 5: ActivityHolder "sve destinacije" row — opens RRenlazaIzaberiDrzaveActivity
				// (pick countries) — filled by the roaming/promo helper
				break;
			case 6:
				// case 6: RenlazaListFragment "više informacija" link (30-day offers) — filled by the
				// roaming/promo helper
				break;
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
				// case 17: UsageDetailsFragment number tap — filled by the home/postpaid helper
				break;
			case 18:
				// case 18: PostpaidSpecialFragment bills row — opens the bills screen — filled by the
				// home/postpaid helper
				break;
			default:
				break;
		}
	}
}
