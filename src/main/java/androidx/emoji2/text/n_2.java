package androidx.emoji2.text;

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
				// Crashlytics setCustomKey: a = the reporter, b = key, c = value.
				((CrashReporter) this.a).setCustomKey((String) this.b, (String) this.c);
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
			case 11:
				// case 11: PromoFragment — sets the layout manager (b) and adapter (c) on the promo
				// grid RecyclerView — filled by the roaming/promo helper
				break;
			case 12:
				// case 12: code entry screen — verifies the SMS code (b = code, c = main Handler;
				// o/verifycode, then NavigateToPasswordRunnable or CodeEntryResultRunnable) — filled
				// by the start/accounts helper
				break;
			case 13:
				// case 13: RegisterEnterPasswordActivity — sets the password (b = password, c = main
				// Handler; o/setpassword, then login) — filled by the start/accounts helper
				break;
			default:
				break;
		}
	}
}
