package androidx.emoji2.text;

import android.os.Handler;
import app.account.AccountApi;
import app.account.CodeEntryResultRunnable;
import app.account.NavigateToPasswordRunnable;
import app.account.RegisterEnterPasswordRunnable;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterCodeActivity;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterEnterPasswordActivity;
import network.Keys;
import views.ViewFactory;

import crash.CrashReporter;

/**
 * App runnables that the build merged into one class (the name sits in emoji2's package, but the
 * cases are the app's own code, plus the inlined Crashlytics setCustomKey). kind picks the job;
 * a, b and c are what the caller passes (owner, value, main-thread Handler or adapter).
 */
public final class n_2 implements Runnable {
	public final Object a;
	public final Object b;
	public final Object c;
	public final int kind;

	public n_2(Object a, Object b, Object c, int kind) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 1: {
				// RenlazaHelper.loadResponse: shows the wait dialog, runs the add-on call (b) on this
				// thread, keeps the answer and how the call ended, then hands back to the UI thread
				// (c = main Handler), where ProgressRunnable acts on it.
				app.renlaza.RenlazaHelper helper = (app.renlaza.RenlazaHelper) this.a;
				android.os.Handler handler = (android.os.Handler) this.c;
				handler.post(new app.renlaza.ProgressRunnable(helper, 0));
				try {
					helper.response = ((retrofit2.Call) this.b).execute();
					helper.code = app.status.ResultCodes.ANSWERED;
				} catch (Exception e) {
					String message = e.getMessage();
					if (message != null && (message.contains("invalid_grant") || message.contains("End of input at line 1 column 1 path $"))) {
						helper.code = app.status.ResultCodes.SIGN_IN_EXPIRED;
					} else if (e instanceof java.io.IOException) {
						helper.code = app.status.ResultCodes.NO_CONNECTION;
					} else {
						helper.code = app.status.ResultCodes.FAILED;
					}
				}
				handler.post(new app.renlaza.ProgressRunnable(helper, 1));
				break;
			}
			case 4:
				// Crashlytics setCustomKey: a = the reporter (under whichever name the caller holds it), b = key, c = value.
				CrashReporter.getInstance().setCustomKey((String) this.b, (String) this.c);
				break;
			case 5: {
				// DodajNoviRacunRefActivity: adds one of the user's own services (b = baId, c = main
				// Handler); the server's message is shown, then the screen closes.
				ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity activity = (ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity) this.a;
				try {
					ba.bhtelecom.portal.mobile.app.model.ExtraBill extraBill = activity.api.addExtraBill((String) this.b).execute().body();
					if (extraBill != null && extraBill.getMessage() != null) {
						((android.os.Handler) this.c).post(new app.bills.ui.BillMessageRunnable(activity, extraBill, 0));
					}
					activity.progressDialog.dismiss();
				} catch (Exception e) {
					((android.os.Handler) this.c).post(new app.bills.ui.ViewUpdateRunnable(activity, 1));
				}
				break;
			}
			case 6: {
				// ExtraBillsFragment: removes an extra bill (b = bill, c = main Handler), then reloads
				// the list and shows the server's answer (or the generic error).
				app.bills.ui.ExtraBillsFragment fragment = (app.bills.ui.ExtraBillsFragment) this.a;
				String answer;
				try {
					answer = fragment.api.removeExtraBill(((ba.bhtelecom.portal.mobile.app.model.UserExtraBills) this.b).getBaId()).execute().body();
				} catch (Exception e) {
					answer = fragment.getString(ba.bhtelecom.mojbhtelecom.R.string.greska);
				}
				((android.os.Handler) this.c).post(new app.bills.ui.BillsLoadRunnable(fragment, answer, 1));
				break;
			}
			case 8: {
				// Prepaid extra bills screen: the same removal for DodatniRacuniPrepaidActivity.
				ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity activity = (ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity) this.a;
				String answer;
				try {
					answer = activity.api.removeExtraBill(((ba.bhtelecom.portal.mobile.app.model.UserExtraBills) this.b).getBaId()).execute().body();
				} catch (Exception e) {
					answer = activity.getString(ba.bhtelecom.mojbhtelecom.R.string.greska);
				}
				((android.os.Handler) this.c).post(new app.bills.ui.DismissLoadingRunnable(activity, answer, 1));
				break;
			}
			case 11: {
				// PromoFragment's promo tiles (run on the UI thread): the layout manager (b), one
				// GridSpacingDecoration (PromoLoadRunnable 2 removes it again before a rebuild) and
				// the adapter (c) go on the promo grid.
				app.promo.PromoFragment fragment = (app.promo.PromoFragment) this.a;
				androidx.recyclerview.widget.RecyclerView grid = fragment.recyclerView;
				grid.setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) this.b);
				int spacing = (int) (8 * fragment.getResources().getDisplayMetrics().density);
				grid.addItemDecoration(new app.promo.GridSpacingDecoration(spacing));
				grid.setAdapter((app.promo.GamingGridAdapter) this.c);
				break;
			}
			case 12: {
				// The code entry screen verifies the SMS code (a = RegisterEnterCodeActivity, b = the
				// six digits, c = main Handler): "OK" goes on to the password screen; a limit or a
				// wrong code is reported on the screen.
				RegisterEnterCodeActivity screen = (RegisterEnterCodeActivity) this.a;
				String code = (String) this.b;
				Handler handler = (Handler) this.c;
				try {
					String userId = ViewFactory.encode(screen.phoneNumber, new String(Keys.key));
					String result = AccountApi.getService().verifyCode(userId, code).execute().body();
					if ("OK".equals(result)) {
						handler.post(new NavigateToPasswordRunnable(screen, code, 0));
						break;
					}
					screen.progressDialog.dismiss();
					handler.post(new CodeEntryResultRunnable(screen, "LIMIT_EXCEEDED".equals(result) ? 2 : 4));
				} catch (Exception e) {
					screen.progressDialog.dismiss();
					CrashReporter.getInstance().recordException(e);
					handler.post(new CodeEntryResultRunnable(screen, 3));
				}
				break;
			}
			case 13: {
				// Sets the password (a = RegisterEnterPasswordActivity, b = password, c = main
				// Handler) with the verified code, then signs the number in with it. Results go to
				// RegisterEnterPasswordRunnable: 9 done, 0 password refused, 1 any other answer,
				// 2 sign-in refused, 10 no answer.
				RegisterEnterPasswordActivity activity = (RegisterEnterPasswordActivity) this.a;
				String password = (String) this.b;
				Handler handler = (Handler) this.c;
				try {
					String userId = ViewFactory.encode(activity.phoneNumber, new String(Keys.key));
					String result = AccountApi.getService().setPassword(userId, activity.verificationCode, password, AppUtils.getDeviceId(activity)).execute().body();
					if (!"OK".equals(result)) {
						handler.post(new RegisterEnterPasswordRunnable(activity, "INVALID_PASSWORD".equals(result) ? 0 : 1));
						break;
					}
					String name = AppUtils.toInternationalPrefix(activity.phoneNumber);
					if (!AccountApi.signIn(activity, name, password)) {
						handler.post(new RegisterEnterPasswordRunnable(activity, 2));
						break;
					}
					// A first account (or a new password) becomes the current one; another account
					// is only added.
					if (!activity.addAnotherAccount) {
						AppUtils.putStringPref(activity, "trenutni_racun", name);
					}
					handler.post(new RegisterEnterPasswordRunnable(activity, 9));
				} catch (Exception e) {
					CrashReporter.getInstance().recordException(e);
					handler.post(new RegisterEnterPasswordRunnable(activity, 10));
				}
				break;
			}
			default:
				break;
		}
	}
}
