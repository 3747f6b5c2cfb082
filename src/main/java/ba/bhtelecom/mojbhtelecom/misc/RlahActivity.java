/*
 * Sets up the roaming add-on screen and starts its load off the main thread. onCreate finds the
 * row container and content view, loads the fade-in animation once, and wires the back and action
 * buttons. It then builds the API service, shows the progress dialog and hands DispatchRunnable 11
 * to the application's executor with a main-looper Handler.
 */
package ba.bhtelecom.mojbhtelecom.misc;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.renmetec.RlahClickListener;
import app.runner.DispatchRunnable;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;

/**
 * Roaming like at home: the user's RLAH add-ons from getPackageSubscriptionRlah (DispatchRunnable
 * 11 loads, 12 builds each row, RlahUiRunnable shows them). The button closes the screen and has
 * the main screen open the roaming add-ons tab (RlahClickListener 1).
 */
public class RlahActivity extends AppCompatActivity {
	public MobileApi api;
	public ProgressDialog progressDialog;
	public LinearLayout container;
	public View contentView;
	public Animation showAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rlah);
		container = findViewById(R.id.rlah_container);
		contentView = findViewById(R.id.rlah_content);
		// Loaded once here and kept in showAnimation.
		showAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_500);
		findViewById(R.id.rlah_back).setOnClickListener(new RlahClickListener(this, 0));
		findViewById(R.id.rlah_button).setOnClickListener(new RlahClickListener(this, 1));
		api = Client.apiClient.createService(MobileApi.class);
		ProgressDialog dialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		dialog.setMessage(getString(R.string.molimo_sacekajte));
		dialog.setCancelable(true);
		progressDialog = dialog;
		// Shown before the runnable is queued, so the dialog is up for the whole load; the back
		// key can cancel it.
		progressDialog.show();
		((Client) getApplication()).executor.execute(new DispatchRunnable(this, 11, new Handler(Looper.getMainLooper())));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after the default back handling finishes the screen, so this slide replaces the
		// default exit animation.
		overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
	}
}
