/*
 * Loads, shows and saves the user's consent switches. onCreate binds the views into binding and
 * gives each switch a ColorToggleListener with its index 0 to 3. It wires back, privacy and save,
 * then sets handler, executor and apiService before showing the progress dialog and queueing the
 * load task, so those fields are in place when the task runs. save reads the switches on the main
 * thread and queues the update on the same executor.
 */
package ba.bhtelecom.mojbhtelecom.misc;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;

import app.renmetec.ColorToggleListener;
import app.renmetec.ConsentLoadTask;
import app.renmetec.ConsentUpdateTask;
import app.renmetec.ConsentsClickListener;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;

/**
 * The user's four data-processing consents: read with getGDPRstatus (ConsentLoadTask 1, shown by
 * ConsentUpdateTask 0), each label coloured by its switch, and saved with postGDPRstatus
 * (ConsentUpdateTask 1) from the save button.
 */
public class MyConsentsActivity extends AppCompatActivity {
	/**
	 * Created with the activity; its view fields stay null until onCreate has looked them up.
	 */
	public final Binding binding = new Binding();
	public ProgressDialog progressDialog;
	public MobileApi apiService;
	public Handler handler;
	public ExecutorService executor;

	/** The screen's views, looked up once in onCreate. */
	public static final class Binding {
		/**
		 * Kept as plain View; every use casts to CompoundButton, so these layout ids must be
		 * switch-like widgets or the casts throw ClassCastException.
		 */
		public View switchBhtMarketing;
		public View switchProfiling;
		public View switchPromotionalNotification;
		public View switchProvidingData;
		public TextView labelBhtMarketing;
		public TextView labelProfiling;
		public TextView labelPromotionalNotification;
		public TextView labelProvidingData;
		public View container;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_consents);
		binding.switchBhtMarketing = findViewById(R.id.mc_switch_marketing);
		binding.switchProfiling = findViewById(R.id.mc_switch_profiling);
		binding.switchPromotionalNotification = findViewById(R.id.mc_switch_promotional);
		binding.switchProvidingData = findViewById(R.id.mc_switch_providing);
		binding.labelBhtMarketing = findViewById(R.id.mc_label_marketing);
		binding.labelProfiling = findViewById(R.id.mc_label_profiling);
		binding.labelPromotionalNotification = findViewById(R.id.mc_label_promotional);
		binding.labelProvidingData = findViewById(R.id.mc_label_providing);
		binding.container = findViewById(R.id.mc_container);
		((CompoundButton) binding.switchBhtMarketing).setOnCheckedChangeListener(new ColorToggleListener(this, 0));
		((CompoundButton) binding.switchProfiling).setOnCheckedChangeListener(new ColorToggleListener(this, 1));
		((CompoundButton) binding.switchPromotionalNotification).setOnCheckedChangeListener(new ColorToggleListener(this, 2));
		((CompoundButton) binding.switchProvidingData).setOnCheckedChangeListener(new ColorToggleListener(this, 3));
		findViewById(R.id.mc_back).setOnClickListener(new ConsentsClickListener(this, 0));
		findViewById(R.id.mc_privacy).setOnClickListener(new ConsentsClickListener(this, 1));
		findViewById(R.id.mc_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		// Bound to the main looper, so anything posted to it runs on the UI thread.
		handler = new Handler(Looper.getMainLooper());
		// Uses the executor held by the application object; getApplication must return a Client or
		// the cast throws.
		executor = ((Client) getApplication()).executor;
		apiService = Client.apiClient.createService(MobileApi.class);
		// Cancelable, so the back key can dismiss the dialog while loading goes on.
		ProgressDialog dialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		dialog.setMessage(getString(R.string.molimo_sacekajte));
		dialog.setCancelable(true);
		progressDialog = dialog;
		// Shown before the load task is queued, so it covers the whole read.
		progressDialog.show();
		executor.execute(new ConsentLoadTask(this, 1));
	}

	/** Sends the four switches as they stand now. */
	public final void save() {
		// The four values are read now, on the main thread, and passed by value, so toggling after
		// the tap does not change the request; 1 as the last argument selects the save path.
		executor.execute(new ConsentUpdateTask(this,
				((CompoundButton) binding.switchBhtMarketing).isChecked(),
				((CompoundButton) binding.switchProfiling).isChecked(),
				((CompoundButton) binding.switchPromotionalNotification).isChecked(),
				((CompoundButton) binding.switchProvidingData).isChecked(), 1));
		// Shown as soon as the update is queued; it does not wait for the task to run.
		AppUtils.showSimpleDialog(this, getString(R.string.bl_saglasnosti_spremljene));
	}
}
