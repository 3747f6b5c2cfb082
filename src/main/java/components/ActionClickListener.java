package components;

import android.content.Intent;
import android.view.View;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.racuni.KorisnickiRacuniListActivity;

/**
 * Buttons of MainActivity's connection error screens. Modes 0, 1, 3 and 4 retry: MainActivity
 * starts again. Modes 2 and 5 open the accounts list (request 4123), to sign in with another
 * account.
 */
public final class ActionClickListener implements View.OnClickListener {

	public final MainActivity activity;
	public final int mode;

	public ActionClickListener(MainActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 2:
			case 5:
				this.activity.startActivityForResult(new Intent(this.activity, KorisnickiRacuniListActivity.class), 4123);
				return;
			default:
				this.activity.finish();
				this.activity.startActivity(new Intent(this.activity, MainActivity.class));
				return;
		}
	}
}
