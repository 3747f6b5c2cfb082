package ba.bhtelecom.mojbhtelecom.renlazaFragments;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;

import app.renlaza.ActivityHolder;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import retrofit2.Call;

/**
 * Roaming add-ons for the countries chosen in RRenlazaIzaberiDrzaveActivity (extras: zoneId, the
 * highest zone of the chosen countries; destinacije, their names). ActivityHolder kind 1 lists the
 * roaming offers of that zone; a row asks to confirm (ActivatePromoListener 0) and activates the
 * offer (ActivateClickListener 4), the server's answer shown here.
 */
public class RIzabraniRenlazaActivity extends AppCompatActivity {

	/** Views of this screen that the loader fills. */
	public static final class Views {
		public LinearLayout container;
	}

	public long zoneId;
	public String language;
	public ExecutorService executor;
	/** The activation request in flight. */
	public Call call;
	public Views views;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_r_izabrani_renlaza);
		zoneId = getIntent().getLongExtra("zoneId", 0);
		language = AppUtils.getPrefString(this, "izbor_jezik", "bs");
		executor = ((Client) getApplication()).executor;
		views = new Views();
		views.container = findViewById(R.id.ri_container);
		((TextView) findViewById(R.id.ri_destinations)).setText(getIntent().getStringExtra("destinacije"));
		findViewById(R.id.ri_back).setOnClickListener(v -> {
			onBackPressed();
			overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
		});
		new ActivityHolder(1, this).execute();
	}
}
