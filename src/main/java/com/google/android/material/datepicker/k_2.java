package com.google.android.material.datepicker;

import android.view.View;

import app.renlaza.ActivityHolder;
import app.topup.TopUpClickListener2;
import app.topup.TopupFragment;

/**
 * App click listeners that the build merged into one class (the name sits in Material's datepicker
 * package, but every case is the app's own code). kind picks the job; target is the object the
 * caller passes, cast to what the case expects.
 */
public final class k_2 implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public k_2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (this.kind) {
			case 2:
				// TopupFragment "kontakti" icon: picks a contact
				((TopupFragment) this.target).dodajKontakt(v);
				break;
			case 3:
				// ActivityHolder (send-credit tab loaded) transactions link: opens the send-credit list
				new TopUpClickListener2((TopupFragment) ((ActivityHolder) this.target).target, 0).onClick(v);
				break;
			default:
				break;
		}
	}
}
