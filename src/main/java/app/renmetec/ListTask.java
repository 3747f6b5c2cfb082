/*
 * One AsyncTask class that does three jobs, chosen by mode. Mode 0 loads a number list and fee
 * settings into a NajBrojeviPrepaidListActivity. Mode 1 removes one stored account. Any other mode
 * rebuilds a KorisnickiRacuniListActivity's account list. onPreExecute shows progress,
 * doInBackground fills the activity's fields, and onPostExecute hands the results back to the UI.
 * Display names are cached in preferences under "bht_nb_" and "bht_r_" keys, so a contact lookup
 * happens only on the first load of each number. A successful removal starts a new mode-2 task
 * that reloads the list.
 */
package app.renmetec;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.FavouriteNumbersRunnable;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPrepaidListActivity;
import ba.bhtelecom.mojbhtelecom.racuni.KorisnickiRacuniListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.AccountData;
import app.telecom.util.AppUtils;
import app.tasks.TaskRunner;
import accounts.AccountHelper;
import compat.AccessHelper;

public final class ListTask extends AsyncTask {

	public final Activity activity;
	/**
	 * Holds a TextView after mode-2 onPreExecute and the account name in mode 1, so its cast
	 * depends on the mode.
	 */
	public Object extra;
	public final int mode;

	// Modes 0 and 2: contacts may be read. Mode 1: the account was removed.
	public boolean contactsAllowed;
	/**
	 * Typed KeyEvent.Callback so it can hold either the ProgressDialog (modes 0 and 1) or the
	 * ProgressBar (mode 2), since both types implement that interface.
	 */
	public KeyEvent.Callback progress;

	public ListTask(Activity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onPreExecute() {
		switch (mode)
		{
			case 0:
			{
				Activity activity = this.activity;
				NajBrojeviPrepaidListActivity telecomActivity = ((NajBrojeviPrepaidListActivity) activity);
				try
				{
					String loadingText = activity.getString(R.string.molimo_sacekajte);
					ProgressDialog progress = new ProgressDialog(activity, R.style.BHTDialogStyle);
					progress.setMessage(loadingText);
					progress.setCancelable(true);
					this.progress = progress;
					progress.show();
					telecomActivity.contactList = (ExpandableListView) activity.findViewById(R.id.kontakt_list);
					telecomActivity.contactList.setVisibility(View.GONE);
					// The permission is checked here, on the UI thread, and doInBackground only
					// reads the result.
					contactsAllowed = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
				}
				catch (Exception ignored) { }
				return;
			}
			case 1:
			{
				KorisnickiRacuniListActivity telecomActivity = (KorisnickiRacuniListActivity) activity;
				String loadingText = activity.getString(R.string.molimo_sacekajte);
				ProgressDialog progress = new ProgressDialog(activity, R.style.BHTDialogStyle);
				progress.setMessage(loadingText);
				progress.setCancelable(true);
				this.progress = progress;
				progress.show();
				return;
			}
			default:
			{
				KorisnickiRacuniListActivity telecomActivity = ((KorisnickiRacuniListActivity) activity);
				try
				{
					// Mode 2 uses the layout's own progress bar and waiting text instead of a
					// dialog.
					this.progress = (ProgressBar) activity.findViewById(R.id.progressBar_01);
					((ProgressBar) this.progress).setVisibility(View.VISIBLE);
					this.extra = (TextView) (activity.findViewById(R.id.tekst_sacekajte));
					((TextView) this.extra).setVisibility(View.VISIBLE);
					telecomActivity.listView = (ExpandableListView) activity.findViewById(R.id.kontakt_list);
					telecomActivity.listView.setVisibility(View.GONE);
					contactsAllowed = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
				}
				catch (Exception ignored) { }
				return;
			}
		}
	}

	@Override
	public final Object doInBackground(Object... params) {
		switch (mode)
		{
			case 0:
			{
				Activity activity = this.activity;
				NajBrojeviPrepaidListActivity telecomActivity = ((NajBrojeviPrepaidListActivity) activity);
				try
				{
					telecomActivity.numberList = new ArrayList<>();
					// The response body is parsed as one JSON object, and any missing key or null
					// body jumps to the catch, which returns Boolean.FALSE.
					String result = telecomActivity.bestNumberApi.getInfoRenmeTec().execute().body();
					JSONObject o = new JSONObject(result);
					telecomActivity.focModifyAvailable = o.getInt("FocModifyAvailable");
					// The fee arrives in hundredths, so 150 becomes 1.5 and the text becomes
					// "1,5".
					telecomActivity.modifyFee = (float) o.getInt("modifyFee") / 100;
					telecomActivity.modifyFeeText = String.valueOf(telecomActivity.modifyFee).replaceAll("\\.", ",");
					telecomActivity.maxFnfNumbers = o.getInt("MaxFnFNumbers");
					JSONArray a = o.getJSONArray("FnFList");
					String[] n = new String[a.length()];
					telecomActivity.fnfCount = a.length();
					for (int i = 0; i < (telecomActivity.fnfCount); i++)
					{
						n[i] = AppUtils.normalizeNumber(a.getString(i));
					}
					if (telecomActivity.fnfCount > 0)
					{
						for (int i = 0; i < (telecomActivity.fnfCount); i++)
						{
							String b = a.getString(i);
							String briter = AppUtils.normalizeNumber(b);
							// A cached name skips the contact lookup, and the cache key uses the
							// normalized number.
							String ime = AppUtils.getPrefString(activity, "bht_nb_" + briter, null);
							if (ime != null)
							{
								try
								{
									NumberEntry temp = new NumberEntry();
									temp.alias = ime;
									temp.label = AppUtils.formatIntlNumber(AppUtils.normalizePhone(b));
									temp.number = b;
									telecomActivity.numberList.add(temp);
								} catch (Exception ignored) { }
							}
							else if (contactsAllowed)
							{
								Activity context = activity;
								// Local prefixes are rewritten to the international form for the contact lookup
								String numberToTestFor = b.replaceFirst("(^003876|^[+]3876|^3876|^06|^6)", "3876");
								// For example, "061234567" matches "^06" and is looked up as
								// "38761234567".
								String contact = AppUtils.findContactName(context, numberToTestFor);
								if (contact != null && !contact.trim().equals(""))
								{
									// Both the found name and, failing that, the plain number are
									// cached, so later loads never repeat the lookup.
									AppUtils.putStringPref(activity, "bht_nb_" + briter, contact);
									ime = contact;
								}
								else
								{
									ime = briter;
									AppUtils.putStringPref(activity, "bht_nb_" + briter, briter);
								}
								try
								{
									NumberEntry temp = new NumberEntry();
									temp.alias = ime;
									temp.label = AppUtils.formatIntlNumber(AppUtils.normalizePhone(b));
									temp.number = b;
									telecomActivity.numberList.add(temp);
								} catch (Exception ignored) { }
							}
							else
							{
								// Without contact permission the normalized number is used as the
								// name and nothing is cached, so a later load with permission can
								// still look the contact up.
								try
								{
									ime = briter;
									NumberEntry entry = new NumberEntry();
									entry.alias = ime;
									entry.label = AppUtils.formatIntlNumber(AppUtils.normalizePhone(b));
									entry.number = b;
									telecomActivity.numberList.add(entry);
								} catch (Exception ignored) { }
							}
						}
					}
				}
				catch (Exception ignored)
				{
					// A non-null result tells onPostExecute to show the error dialog.
					return Boolean.FALSE;
				}
				return null;
			}
			case 1:
			{
				String[] params0 = (String[]) params;
				KorisnickiRacuniListActivity telecomActivity = ((KorisnickiRacuniListActivity) activity);
				try
				{
					// The account name is kept in extra so onPostExecute can compare it with the
					// active account and clear its preference.
					this.extra = params0[0];
					AccountManager manager = AccountManager.get(activity);
					Account[] accounts = AccountHelper.getAccounts(activity);
					for(Account aacc : accounts)
					{
						// Only the account whose name equals the given one is affected, and if no
						// name matches, contactsAllowed stays false.
						if (aacc.name.equals(((String) this.extra)))
						{
							AccountManagerFuture<Bundle> future = manager.getAuthToken(aacc, "ba.bhtelecom.aaa", null, activity, null, null);
							// getResult blocks until the token is returned, which is acceptable on
							// this background thread.
							String token = future.getResult().getString("authtoken");
							// From API 22 the removal goes through AccessHelper, and older levels
							// use the three-argument removeAccount.
							if (Build.VERSION.SDK_INT >= 22)
							{
								manager.invalidateAuthToken("ba.bhtelecom", token);
								AccessHelper.removeAccount(manager, aacc);
							}
							else
							{
								manager.invalidateAuthToken("ba.bhtelecom", token);
								manager.removeAccount(aacc, null, null);
							}
							String[] kljucevi = {"bht_r_" + ((String) this.extra)};
							AppUtils.removePreferences(activity, kljucevi);
							// Here contactsAllowed is reused as a success flag for onPostExecute,
							// and it stays false if any step before it throws.
							contactsAllowed = true;
						}
					}
				}
				catch (Exception ignored) { }
				return null;
			}
			default:
			{
				KorisnickiRacuniListActivity telecomActivity = ((KorisnickiRacuniListActivity) activity);
				try
				{
					telecomActivity.accountList = new ArrayList<>();
					Account[] accounts = AccountHelper.getAccounts(activity);
					for (Account aacc : accounts)
					{
						// The "bht_r_" preference holds a cached display name, and the same key is
						// cleared when mode 1 removes the account.
						String accName = AppUtils.getPrefString(activity, "bht_r_" + aacc.name, null);
						if (accName == null)
						{
							if (contactsAllowed)
							{
								accName = AppUtils.findContactName(activity, aacc.name);
								if (accName != null && !accName.trim().isEmpty())
								{
									AppUtils.putStringPref(activity, "bht_r_" + aacc.name, accName);
								}
								else
								{
									accName = aacc.name;
									AppUtils.putStringPref(activity, "bht_r_" + aacc.name, accName);
								}
							}
							else
							{
								// Without permission the account name is shown as is and nothing
								// is cached.
								accName = aacc.name;
							}
						}
						final String phoneNumber = aacc.name;
						try
						{
							AccountData entry = new AccountData();
							entry.accountName = accName;
							// The label is built from the raw account name, not from the display
							// name.
							entry.label = AppUtils.formatIntlNumber(phoneNumber);
							entry.phoneNumber = phoneNumber;
							telecomActivity.accountList.add(entry);
						}
						catch (Exception ignored) { }
					}
				}
				catch (Exception ignored) { }
				return null;
			}
		}
	}

	@Override
	public final void onPostExecute(Object result) {
		switch (mode)
		{
			case 0:
			{
				Activity activity = this.activity;
				NajBrojeviPrepaidListActivity telecomActivity = ((NajBrojeviPrepaidListActivity) activity);
				// The hand-off runs even after a failure, and the error dialog is shown in
				// addition to it.
				activity.runOnUiThread(new FavouriteNumbersRunnable(21, this));
				if (result != null)
				{
					AppUtils.showBackDialog(activity, activity.getString(R.string.greska));
				}
				return;
			}
			case 1:
			{
				KorisnickiRacuniListActivity telecomActivity = ((KorisnickiRacuniListActivity) activity);
				if (this.progress != null)
				{
					((ProgressDialog) this.progress).dismiss();
				}
				// True only when mode 1 found and removed the named account.
				if(contactsAllowed)
				{
					if (((String) this.extra).equals(telecomActivity.activeAccountName))
					{
						// Removing the account in use ends this screen instead of refreshing it.
						AppUtils.pendingCount = -10;
						activity.finish();
					}
					else
					{
						AppUtils.showSimpleDialog(activity, activity.getString(R.string.racun_uklonjen));
						// A fresh mode-2 task reloads the list so that the removed account
						// disappears.
						new ListTask(activity, 2).execute();
					}
				}
				else
				{
					// On failure an error dialog is shown, AccountManager removal is called with a
					// null account, and the "bht_r_" preference for the name is still cleared.
					AppUtils.showBackDialog(activity, activity.getString(R.string.greska));
					try
					{
						AccountManager manager = AccountManager.get(activity);
						if (Build.VERSION.SDK_INT >= 22)
						{
							AccessHelper.removeNullAccount(manager);
						}
						else
						{
							manager.removeAccount(null, null, null);
						}
						String[] kljucevi = {"bht_r_" + ((String) this.extra)};
						AppUtils.removePreferences(activity, kljucevi);
					}
					catch (Exception ignored) { }
				}
				return;
			}
			default:
			{
				KorisnickiRacuniListActivity telecomActivity = ((KorisnickiRacuniListActivity) activity);
				// Mode 2 hands this task to TaskRunner with code 26, which shows the rebuilt
				// account list.
				activity.runOnUiThread(new TaskRunner(26, this));
				return;
			}
		}
	}
}
