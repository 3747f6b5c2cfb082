package ba.bhtelecom.mojbhtelecom.misc.pregledracuna;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.bills.ui.ActivityClickListener2;
import app.bills.ui.BillPagerAdapter;
import app.tasks.TaskRunner;
import ba.bhtelecom.mojbhtelecom.R;

/**
 * Bills screen: page 0 the user's own bills (BillPaymentFragment), page 1 the extra bills
 * (ExtraBillsFragment), both through BillPagerAdapter. paymentState is set when a bill payment
 * screen is opened from here and billPaymentStarted once that payment has been handed to the
 * payment SDK; coming back after such a payment closes this screen and restarts the main screen
 * (TaskRunner 25), so the balances are read again.
 */
public class PregledRacunaFActivity extends AppCompatActivity {
	public static int paymentState;
	public static int billPaymentStarted;
	public static int screenId;

	public Pager pager;
	public BillPagerAdapter adapter;

	/** The page switcher the tab listeners call: b(page) shows that page. */
	public static final class Pager {
		public final ViewPager2 view;

		Pager(ViewPager2 view) {
			this.view = view;
		}

		public void b(int page) {
			view.setCurrentItem(page);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pregled_racuna_f);
		paymentState = 0;
		billPaymentStarted = 0;
		pager = new Pager((ViewPager2) findViewById(R.id.prf_pager));
		adapter = new BillPagerAdapter(this);
		pager.view.setAdapter(adapter);
		findViewById(R.id.prf_back).setOnClickListener(new ActivityClickListener2(this, 0));
		findViewById(R.id.prf_tab_1).setOnClickListener(new ActivityClickListener2(this, 1));
		findViewById(R.id.prf_tab_2).setOnClickListener(new ActivityClickListener2(this, 2));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paymentState == 1 && billPaymentStarted == 1) {
			paymentState = 0;
			billPaymentStarted = 0;
			new Handler(Looper.getMainLooper()).post(new TaskRunner(25, this));
		}
	}
}
