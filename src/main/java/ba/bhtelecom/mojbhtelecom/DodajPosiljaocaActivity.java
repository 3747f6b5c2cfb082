/*
 * Runs a sender-picking screen. onCreate shows the layout, labels the back view with the current
 * account's formatted name, replaces the static senders map with an empty one and starts a
 * DataLoadTask bound to this activity. On back press, returnSenders turns whatever is in senders
 * into one HTML string, returns it as the "posiljaoc" result extra, and empties the map.
 */
package ba.bhtelecom.mojbhtelecom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import app.telecom.util.AppUtils;
import app.ui.components.ActivityTextWatcher;
import app.ui.components.ContactAdapter;
import app.ui.components.DataLoadTask;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

import com.google.android.material.datepicker.m_2;

import crash.CrashReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DodajPosiljaocaActivity extends Activity {

	public ListView contactList;
	public Animation listFadeIn, fadeIn;
	public ContactAdapter contactAdapter;
	public TextView backButton;
	public int selectedIndex;
	/**
	 * Static, so all instances share one map; each onCreate replaces it with a new empty map.
	 */
	public static HashMap senders;
	public ArrayList contacts;
	
	/**
	 * Each entry becomes its value in grey, then a line break and its key in orange, so {"a"="b"}
	 * gives "<font color='#656565' >b</font> <font color='#FE8300'><br>a</font>". HashMap order is
	 * not fixed, and an empty map returns "". Removing through the iterator leaves the map empty,
	 * so a second call returns "". Any exception is only reported and no result is set.
	 */
	public final void returnSenders() {
		try {
			String senderList = "";
			Iterator it = senders.entrySet().iterator();
			while (it.hasNext()) {			
				Map.Entry pair = (Map.Entry)it.next();
				senderList = senderList + "<font color='#656565' >" + pair.getValue() + "</font> " + "<font color='#FE8300'><br>" + pair.getKey() + "</font>";
				it.remove(); // Avoid concurrent modification exception
			}
			Intent returnIntent = new Intent();
			returnIntent.putExtra("posiljaoc", senderList);
			this.setResult(RESULT_OK, returnIntent);
		} catch (Exception e) {
			CrashReporter.getInstance().recordException(e);
		}
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppUtils.wrapContext(newBase));
	}

	@Override
	public final void onBackPressed() {
		// Runs before super.onBackPressed so the result is set before the activity finishes.
		returnSenders();
		super.onBackPressed();
		overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
	}

	public final ActivityTextWatcher searchWatcher = new ActivityTextWatcher(this, 0);


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dodaj_posiljaoca);
		AppUtils.setupRootLayout(this, findViewById(R.id.layout_main));
		backButton = ((TextView)findViewById(R.id.back));
		backButton.setText(AppUtils.formatAccountName(Client.account.name));
		senders = new HashMap();
		backButton.setOnClickListener(new m_2(2, this));
		DataLoadTask loadTask = new DataLoadTask(this);
		loadTask.execute();
	}
}
