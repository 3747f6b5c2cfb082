package ba.bhtelecom.mojbhtelecom.renlazaFragments;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.renlaza.ActivityHolder;
import app.renlaza.ClickHandler;
import app.renlaza.CountryItem;
import app.renlaza.CountryListAdapter;
import app.renlaza.RenlazaClickListener;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;

/**
 * Roaming add-ons by chosen countries (opened from the roaming tab's "sve destinacije" row). The
 * countries (getRoamingCountries, or its English twin) are listed by continent (ActivityHolder kind
 * 0, CountryListAdapter), one continent open at a time; each has a check box. The chosen ones are
 * listed above the list, a tap on one removes it (ClickHandler 0). "Nastavi" opens
 * RIzabraniRenlazaActivity for them (RenlazaClickListener 1); the back arrow closes the screen (0).
 */
public class RRenlazaIzaberiDrzaveActivity extends AppCompatActivity {

	/** Views of this screen that the list, the adapter and the listeners reach. */
	public static final class Binding {
		public ExpandableListView listView;
		public TextView selectionLabel;
		public LinearLayout selectedList;
	}

	/** Read by RenlazaClickListener when leaving; nothing sets it. */
	public static int stateFlag;

	public String language;
	public ArrayList<CountryItem> countries = new ArrayList<CountryItem>();
	/** Continents in display order, and their countries. */
	public ArrayList<String> groupNames = new ArrayList<String>();
	public LinkedHashMap<String, ArrayList<CountryItem>> groupedCountries = new LinkedHashMap<String, ArrayList<CountryItem>>();
	public CountryListAdapter adapter;
	public ArrayList<CountryItem> selectedCountries = new ArrayList<CountryItem>();
	/** The same list, under the name RenlazaClickListener reads. */
	public final ArrayList<CountryItem> selectedItems = selectedCountries;
	public Binding binding;
	/** The same views, under the name the loader (ActivityHolder kind 0) reads. */
	public Binding views;
	public Animation showAnimation;
	public Animation hideAnimation;
	/** The continent open in the list, -1 when none. */
	public int lastExpandedGroup = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_r_renlaza_izaberi_drzave);
		language = AppUtils.getPrefString(this, "izbor_jezik", "bs");
		binding = new Binding();
		binding.listView = findViewById(R.id.rr_countries);
		binding.selectionLabel = findViewById(R.id.rr_selection_label);
		binding.selectedList = findViewById(R.id.rr_selected);
		views = binding;
		showAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_500);
		hideAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_500);
		findViewById(R.id.rr_back).setOnClickListener(new RenlazaClickListener(this, 0));
		findViewById(R.id.rr_next).setOnClickListener(new RenlazaClickListener(this, 1));
		new ActivityHolder(0, this).execute();
	}

	/**
	 * The key of groups that names the continent {@code name} (given in the local language; in
	 * English its English name also matches), or null when no country is on it.
	 */
	public static String findGroup(RRenlazaIzaberiDrzaveActivity activity, LinkedHashMap<String, ArrayList<CountryItem>> groups, String name) {
		String english = null;
		if ("en".equals(activity.language)) {
			switch (name) {
				case "Evropa":
					english = "Europe";
					break;
				case "Azija":
					english = "Asia";
					break;
				case "Afrika":
					english = "Africa";
					break;
				case "AUSTRALIJA I OKEANIJA":
					english = "Australia and Oceania";
					break;
				default:
					break;
			}
		}
		for (String key : groups.keySet()) {
			if (key != null && (key.equalsIgnoreCase(name) || key.equalsIgnoreCase(english))) {
				return key;
			}
		}
		return null;
	}

	/** Lists the chosen countries above the list; a tap on one takes it off. */
	public void refreshSelection() {
		binding.selectedList.removeAllViews();
		for (CountryItem item : selectedCountries) {
			TextView row = new TextView(this);
			row.setText(item.name + "   \u2715");
			row.setContentDescription(getString(R.string.rr_ukloni) + " " + item.name);
			row.setTextSize(15);
			row.setPadding(0, 12, 0, 12);
			row.setOnClickListener(new ClickHandler(this, 0, item));
			binding.selectedList.addView(row);
		}
	}
}
