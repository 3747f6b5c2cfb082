package ba.bhtelecom.mojbhtelecom.racuni;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.account.AccountData;
import app.renmetec.BillListAdapter;
import app.renmetec.ListTask;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

/**
 * The device's accounts (settings): each row can be made current, renamed (a local name) or
 * removed. ListTask kind 2 loads the list, kind 1 removes an account.
 */
public class KorisnickiRacuniListActivity extends AppCompatActivity {

	public static int stateFlag;
	/** Read as selectedPosition (ActionClickListener2) and resultState (cards.ActionClickListener). */
	public static int selectedPosition, resultState;

	public ArrayList<AccountData> accountList;
	public ExpandableListView listView;
	public BillListAdapter adapter;
	public Animation fadeIn;
	public int lastExpandedGroup = -1;
	/** The signed-in account's name; removing it closes this screen and restarts the app. */
	public String activeAccountName;

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppUtils.applyLocale(newBase));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_korisnicki_racuni_list);
		if (Client.account != null) {
			activeAccountName = Client.account.name;
		}
		findViewById(R.id.kr_nazad).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		new ListTask(this, 2).execute();
	}
}
