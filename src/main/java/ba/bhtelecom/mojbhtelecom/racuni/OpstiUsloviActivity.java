package ba.bhtelecom.mojbhtelecom.racuni;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.account.LabelValuePair;
import app.renlaza.ActivityHolder;
import app.renmetec.BillListAdapter;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import listeners.CheckedChangeListener;

/**
 * The terms of use, one expandable section a title (ActivityHolder kind 4 loads them from the
 * arrays opsti_uslovi_naslov/opsti_uslovi_opis). Opened from the login screen (runFrom
 * "LoginScreen", request 5513) or for a result (card payments 5512/5515), it has the acceptance
 * box, which stores "slazem_se_uslovi"; those screens resync their own box from it on return.
 */
public class OpstiUsloviActivity extends AppCompatActivity {

	public ArrayList<LabelValuePair> items;
	public ExpandableListView listView;
	public BillListAdapter adapter;
	public Animation fadeIn;
	public int lastExpandedGroup = -1;

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppUtils.applyLocale(newBase));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opsti_uslovi);
		findViewById(R.id.ou_nazad).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		CheckBox accept = (CheckBox) findViewById(R.id.ou_prihvatam);
		if ("LoginScreen".equals(getIntent().getStringExtra("runFrom")) || getCallingActivity() != null) {
			accept.setChecked(AppUtils.getBooleanPref(this, "slazem_se_uslovi"));
			accept.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
		} else {
			accept.setVisibility(View.GONE);
		}
		new ActivityHolder(4, this).execute();
	}
}
