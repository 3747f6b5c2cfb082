package ba.bhtelecom.mojbhtelecom.misc.esim;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.sim.ESimActivityClickListener;
import app.sim.PlansPagerAdapter;
import ba.bhtelecom.mojbhtelecom.R;

/**
 * eSIM: two pages in a pager (PlansPagerAdapter), buying a plan (ESimBuyFragment) and the own
 * eSIM (SimFragment), switched with two buttons (ESimActivityClickListener 1 and 2; 0 closes).
 * No screen of the app opens it: the manifest gives it an intent filter of its own.
 */
public class ESimFActivity extends AppCompatActivity {

	/** Read by ESimActivityClickListener 0 (no state is kept). */
	public static int state;

	public ViewPager2 pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_e_sim);
		pager = findViewById(R.id.es_pager);
		pager.setAdapter(new PlansPagerAdapter(this));
		findViewById(R.id.es_back).setOnClickListener(new ESimActivityClickListener(this, 0));
		findViewById(R.id.es_tab_buy).setOnClickListener(new ESimActivityClickListener(this, 1));
		findViewById(R.id.es_tab_sim).setOnClickListener(new ESimActivityClickListener(this, 2));
	}
}
