package ba.bhtelecom.mojbhtelecom.misc.pregledracuna;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;

import app.bills.ui.AddConnectionClickListener;
import app.runner.DispatchRunnable;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;

/**
 * Adds an extra bill: by payment reference and a name of the user's choice (first section), or by
 * picking one of the user's own services not listed yet (second section, built by
 * DispatchRunnable 14 from getUserServices).
 */
public class DodajNoviRacunRefActivity extends AppCompatActivity {
	public static int instanceMarker;
	public static int counter;

	public final Binding binding = new Binding();
	public ProgressDialog progressDialog;
	public ExecutorService executor;
	public MobileApi api;

	/** The screen's views, looked up once in onCreate. */
	public static final class Binding {
		public View firstSection;
		public View secondSection;
		/** Payment reference of the bill to add. */
		public View firstInput;
		/** Name under which the bill is listed. */
		public View secondInput;
		/** Rows of the user's own services. */
		public View container;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dodaj_novi_racun_ref);
		binding.firstSection = findViewById(R.id.dnr_section_1);
		binding.secondSection = findViewById(R.id.dnr_section_2);
		binding.firstInput = findViewById(R.id.dnr_reference);
		binding.secondInput = findViewById(R.id.dnr_service_name);
		binding.container = findViewById(R.id.dnr_container);
		findViewById(R.id.dnr_back).setOnClickListener(new AddConnectionClickListener(this, 0));
		findViewById(R.id.dnr_add).setOnClickListener(new AddConnectionClickListener(this, 1));
		executor = ((Client) getApplication()).executor;
		api = Client.apiClient.createService(MobileApi.class);
		ProgressDialog dialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		dialog.setMessage(getString(R.string.molimo_sacekajte));
		dialog.setCancelable(true);
		progressDialog = dialog;
		progressDialog.show();
		executor.execute(new DispatchRunnable(this, 14, new Handler(Looper.getMainLooper())));
	}
}
