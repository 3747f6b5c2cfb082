/*
 * Opens the postpaid favourite-numbers screen. onCreate only sets the layout, wires the back arrow
 * with a slide-out transition and starts RenmeTecLoadTask 0.
 */
package ba.bhtelecom.mojbhtelecom.misc;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.renmetec.AccountEntry;
import app.renmetec.BillListAdapter;
import app.renmetec.RenmeTecLoadTask;
import ba.bhtelecom.mojbhtelecom.R;

/**
 * Postpaid favourite numbers (getRenmeTec BestNumber1-5, RenmeTecLoadTask 0, shown by TaskRunner
 * 20): view only, with a name kept on the device for each number.
 */
public class NajBrojeviPostpaidListActivity extends AppCompatActivity {
	/**
	 * Only this list is initialised in the class; the list view, adapter, animation and count stay
	 * null or zero here.
	 */
	public ArrayList<AccountEntry> entries = new ArrayList<>();
	public int entryCount;
	public ExpandableListView contactList;
	public BillListAdapter adapter;
	public Animation fadeIn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_najbrojevi_postpaid);
		findViewById(R.id.nbo_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
			}
		});
		new RenmeTecLoadTask(this, 0).execute();
	}
}
