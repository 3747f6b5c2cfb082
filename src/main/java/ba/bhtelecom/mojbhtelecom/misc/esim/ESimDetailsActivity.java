/*
 * Shows one eSIM plan from the intent extras and hands its title and price to the buy listener.
 * Title and price are kept as fields, the other extras are only written into the text views, and
 * the credits row is hidden when kmInfo is absent.
 */
package ba.bhtelecom.mojbhtelecom.misc.esim;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ba.bhtelecom.mojbhtelecom.R;
import cards.ActionClickListener;

/**
 * One eSIM plan (PlanClickListener: title, price, traffic, kmInfo, zBalkan, duration); buying it
 * (cards.ActionClickListener 2) opens PlacanjeNovaKarticaNoLoginActivity with its title and price.
 */
public class ESimDetailsActivity extends AppCompatActivity {

	/** Read by ActionClickListener 2 (no state is kept). */
	public static int resultState;

	/**
	 * Read once from the intent; the buy listener receives these same values when it is created in
	 * onCreate.
	 */
	public String title;
	public String price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_e_sim_details);
		title = getIntent().getStringExtra("title");
		price = getIntent().getStringExtra("price");
		String kmInfo = getIntent().getStringExtra("kmInfo");
		((TextView) findViewById(R.id.ed_title)).setText(title);
		((TextView) findViewById(R.id.ed_price)).setText(price);
		((TextView) findViewById(R.id.ed_traffic)).setText(getString(R.string.es_promet, getIntent().getStringExtra("traffic")));
		// Only kmInfo is checked for null; the other extras are formatted or shown as they arrive.
		if (kmInfo == null) {
			findViewById(R.id.ed_km).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.ed_km)).setText(getString(R.string.es_krediti, kmInfo));
		}
		((TextView) findViewById(R.id.ed_balkan)).setText(getString(R.string.es_balkan, getIntent().getStringExtra("zBalkan")));
		((TextView) findViewById(R.id.ed_duration)).setText(getIntent().getStringExtra("duration"));
		findViewById(R.id.ed_back).setOnClickListener(v -> {
			finish();
			overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
		});
		findViewById(R.id.ed_buy).setOnClickListener(new ActionClickListener(this, title, price, 2));
	}
}
