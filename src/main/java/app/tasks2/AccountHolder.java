package app.tasks2;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;

import accounts.AccountHelper;
import app.account.AccountDetails;
import app.account.NavigationClickListener;
import app.telecom.util.AppUtils;
import app.ui.components.ItemClickHandler;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import cards.CardListAdapter;

/**
 * The account switcher: a panel over the screen that lists the device's accounts (CardListAdapter
 * mode 1). Tapping a row makes that account current and restarts MainActivity
 * (ItemClickHandler 1); a row's icon asks to remove the account (ClickHandler 10, then
 * PrepaidNumberTask 1); "add" opens DodajNoviRacunActivity (NavigationClickListener 1). Opened with
 * show() (also called start() and execute()); one panel at a time, closed with close()/dismiss().
 */
public final class AccountHolder {

	/** True while the panel is shown (MainActivity's back press closes it first). */
	public static boolean isActive;
	private static Dialog panel;

	/** The screen under the panel (read as activity, host and context). */
	public final Object activity;
	public final Object host;
	public final Object context;
	/** The current account's name (387...). */
	public Object activeMsisdn;

	public AccountHolder(Activity activity) {
		this.activity = activity;
		this.host = activity;
		this.context = activity;
		this.activeMsisdn = Client.account != null ? Client.account.name : null;
	}

	public final void show() {
		final Activity screen = (Activity) this.activity;
		dismiss(screen);
		try {
			// A row per device account: its local name (as on the accounts list, else the account
			// name), the number, and the account name as the row's tag.
			ArrayList<AccountDetails> rows = new ArrayList<>();
			for (Account account : AccountHelper.getAccounts(screen)) {
				AccountDetails row = new AccountDetails();
				row.number = AppUtils.formatIntlNumber(account.name);
				row.name = AppUtils.getPrefString(screen, "bht_r_" + account.name, account.name);
				row.type = account.name;
				rows.add(row);
			}
			Dialog dialog = new Dialog(screen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.account_switcher);
			ListView list = (ListView) dialog.findViewById(R.id.as_list);
			list.setAdapter(new CardListAdapter(this, screen, rows));
			list.setOnItemClickListener(new ItemClickHandler(1, this));
			dialog.findViewById(R.id.as_zatvori).setOnClickListener(new NavigationClickListener(this, 0));
			dialog.findViewById(R.id.as_dodaj).setOnClickListener(new NavigationClickListener(this, 1));
			dialog.findViewById(R.id.as_odustani).setOnClickListener(new NavigationClickListener(this, 2));
			// Back closes the panel (a touch outside it does not).
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface cancelled) {
					dismiss(screen);
				}
			});
			panel = dialog;
			isActive = true;
			dialog.show();
		} catch (Exception ignored) {
		}
	}

	public final void start() {
		show();
	}

	public final void execute() {
		show();
	}

	/** Closes the panel, if one is shown. */
	public static void dismiss(Activity activity) {
		if (panel != null) {
			try {
				panel.dismiss();
			} catch (Exception ignored) {
			}
		}
		panel = null;
		isActive = false;
	}

	public static void close(Activity activity) {
		dismiss(activity);
	}

	/** While an account is removed: the panel shows its progress bar instead of the list. */
	public static void showProgress(Activity activity) {
		if (panel != null) {
			panel.findViewById(R.id.as_list).setVisibility(View.GONE);
			panel.findViewById(R.id.as_progress).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Before another account becomes current: forgets what was stored for the signed-in one (its
	 * customer type and id, the unseen-messages badge, its e-bill state).
	 */
	public static void clearAccountData(Activity activity) {
		dismiss(activity);
		AppUtils.removePreferences(activity, new String[]{"tip_korisnika", "korisnicki_caid", "has_unseen_messages",
				"e_racun_adresa", "eracunaktiviran", "eracunlastcheck"});
	}
}
