/*
 * Runs one of several background jobs picked by an integer id and fed up to four untyped
 * arguments, which each branch casts to the types it expects. Jobs download and scale an icon,
 * copy a map of keys to the crash reporter, add or rename extra bills, rebuild the extra-bills
 * list, and change a password. Each network call runs synchronously on the thread that executes
 * run(). Results reach the screen only by posting runnables to a supplied Handler or through
 * runOnUiThread. Some jobs write shared static state, such as the icon field and the set of active
 * request ids, that other screens read.
 */
package app.tasks2;

import android.text.TextUtils;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import accounts.AccountHelper;
import ba.bhtelecom.portal.mobile.app.auth.AuthProvider;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import ba.bhtelecom.mojbhtelecom.racuni.ResetPasswordActivity;
import ba.bhtelecom.portal.mobile.app.auth.OAuth;
import ba.bhtelecom.portal.mobile.app.model.ARItemsWithReferenceAndPaidStatus;
import ba.bhtelecom.portal.mobile.app.model.ChangePasswordReq;
import ba.bhtelecom.portal.mobile.app.model.ExtraBill;
import ba.bhtelecom.portal.mobile.app.model.ExtraBillByReference;
import ba.bhtelecom.portal.mobile.app.model.UpdateExtraBill;
import ba.bhtelecom.portal.mobile.app.model.UserExtraBills;

import comparators.BillComparator;

import app.runner.DispatchRunnable;

import app.bills.ui.ActionClickListener;
import app.bills.ui.AddViewRunnable;
import app.bills.ui.AddViewsRunnable;
import app.bills.ui.ArItemsLoadCallable;
import app.bills.ui.BillMessageRunnable;
import app.bills.ui.BillsLoadCallable;
import app.bills.ui.BillsLoadRunnable;
import app.bills.ui.ContentUpdateRunnable;
import app.bills.ui.DismissLoadingRunnable;
import app.bills.ui.ExpandCollapseClickListener;
import app.bills.ui.ExtraBillsFragment;

import app.telecom.util.AppUtils;

import views.ViewFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.account.ResetPasswordRunnable;

import app.renlaza.ClickHandler;
import app.renlaza.RenlazaFragment;

import crash.CrashReporter;

import app.tasks.TaskRunner;

/** Runs one of several background tasks, selected by {@code taskId}, with up to four arguments. */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(): ids 0 to 6 each have a case, and any other value, negative ones
     * included, falls through to the password change in the default branch.
     */
    public final int taskId;
    /**
     * The meaning of each argument depends on taskId. Here it is the URL string for task 1, the
     * calling activity or fragment for tasks 3 to 6 and the default, and unused by tasks 0 and 2.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * A TextView for task 1, unused by tasks 0 and 2, and the Handler that results are posted to
     * in every other task.
     */
    public final Object fourthArg;

    /**
     * taskId comes last. Nothing is checked here, so an argument of the wrong type only fails
     * later, as a ClassCastException from the cast in run().
     */
    public TaskRunnable(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int taskId) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
    // Each case returns, so no branch falls through into the next.
    switch (taskId) {
        case 0: {
            // datatransport's scheduling of an event on its registered backend (DefaultScheduler),
            // completing the caller's callback once: datatransport is not served, so there is
            // nothing to call.
            return;
        }

        // Downloads an image, scales it, stores it as the static icon drawable and asks the UI to
        // refresh. Every failure is swallowed silently, so nothing is posted.
        case 1: {
            String imageUrl = (String) this.firstArg;
            Context context = (Context) this.secondArg;
                Handler handler = (Handler) this.thirdArg;
                TextView textView = (TextView) this.fourthArg;
                try {
                        // A malformed URL throws here and lands in the empty catch.
                        URL url = new URL(imageUrl);
                    Bitmap bitmap;
                    // try-with-resources closes the stream even when decoding throws.
                    try (InputStream inputStream = url.openConnection().getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                    // If the data cannot be decoded, decodeStream returns null, and getWidth
                    // throws into the silent catch.
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Oversized images are scaled to a height of 50, keeping the aspect ratio.
                    if (width > 220 || height > 60) {
                        height = 50;
                        // Worked example: a 440×120 image gives 440 / (120 / 50.0) = 183.3, so
                        // 183×50. A 300×40 image also qualifies because its width exceeds 220, and
                        // it becomes 375×50, which is enlarged rather than shrunk.
                        width = (int) ((bitmap.getWidth() / (bitmap.getHeight() / 50.0f)));
                    }
                    // The false flag turns off filtering, so pixels are sampled without smoothing.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                    // The drawable is stored in a static field shared with RenlazaFragment, and it
                    // is set before the post below so that the posted task can read it.
                    RenlazaFragment.fbIconDrawable = new BitmapDrawable(context.getResources(), scaledBitmap);
                    // Hands the TextView to TaskRunner mode 11 on the handler's thread. The view
                    // is touched only there, never on this thread.
                    handler.post(new TaskRunner(11, textView));
                } catch (Exception ignored) {

                }
            return;
        }

        case 2: {
            // Crashlytics' write of a session's user id, custom keys and rollouts to its session
            // files: Crashlytics is not served, so the keys go to its stand-in's setCustomKey.
            Map map = (Map) this.thirdArg;
            // String.valueOf turns null keys or values into the text "null" instead of throwing.
            for (Object key : map.keySet()) {
                CrashReporter.getInstance().setCustomKey(String.valueOf(key), String.valueOf(map.get(key)));
            }
            return;
        }

        case 3: {
            // Adds an extra bill by reference number and service name, then posts any server
            // message back to the activity.
            DodajNoviRacunRefActivity dodajNoviRacunRefActivity = (DodajNoviRacunRefActivity) this.firstArg;
                        String referenceNumber = (String) this.secondArg;
                        String serviceName = (String) this.thirdArg;
                        Handler handler = (Handler) this.fourthArg;
                        int counter = DodajNoviRacunRefActivity.counter;
                        try {
                            ExtraBillByReference extraBillByReference = new ExtraBillByReference();
                            extraBillByReference.setReferenceNumber(referenceNumber);
                            extraBillByReference.setServiceName(serviceName);
                            // execute() blocks this thread until the response arrives. body() is
                            // null for an unsuccessful response, and that case posts no message.
                            ExtraBill extraBill = dodajNoviRacunRefActivity.api.addExtraBillWithReference(extraBillByReference).execute().body();
                            if (extraBill != null && extraBill.getMessage() != null) {
                                BillMessageRunnable billMessageRunnable = new BillMessageRunnable(dodajNoviRacunRefActivity, extraBill, 1);
                                handler.post(billMessageRunnable);
                            }
                            // The dialog is dismissed after any response, with or without a
                            // message. An exception skips this line and is dismissed in the catch.
                            dodajNoviRacunRefActivity.progressDialog.dismiss();
                        } catch (Exception e) {
                            // The dialog is dismissed from this background thread, in the same way
                            // as on the success path.
                            dodajNoviRacunRefActivity.progressDialog.dismiss();
                            CrashReporter.getInstance().recordException(e);
                        }
                        return;
        }

        case 4: {
            // Reloads and rebuilds the list of extra-bill rows. The loads run on the fragment's
            // executor, the row views are built here, and the views are attached through
            // runOnUiThread.
            ExtraBillsFragment extraBillsFragment = (ExtraBillsFragment) this.firstArg;
                        String paidLabel = (String) this.secondArg;
                        String unpaidLabel = (String) this.thirdArg;
                        Handler handler = (Handler) this.fourthArg;
                        LinkedHashSet requests = ExtraBillsFragment.activeRequests;
                        try {
                            // The clearing update in mode 1 is queued only when the container
                            // already holds more than one child. The mode 4 update is always
                            // queued next.
                            if (extraBillsFragment.container.getChildCount() > 1) {
                                extraBillsFragment.requireActivity().runOnUiThread(new ContentUpdateRunnable(extraBillsFragment, 1));
                            }
                            extraBillsFragment.requireActivity().runOnUiThread(new ContentUpdateRunnable(extraBillsFragment, 4));
                            ArrayList callables = new ArrayList();
                            BillsLoadCallable billsLoadCallable = new BillsLoadCallable(extraBillsFragment, 0);
                            // invokeAll blocks until the single callable finishes or 15000 ms
                            // pass, and it cancels the callable if it is still running. The loop
                            // below reads items only after this returns, so the per-item callables
                            // are built from whatever items holds by then.
                            extraBillsFragment.executor.invokeAll(Collections.unmodifiableList(new ArrayList(Collections.singletonList(billsLoadCallable))), 15000L, TimeUnit.MILLISECONDS);
                            BillsLoadCallable secondLoadCallable = new BillsLoadCallable(extraBillsFragment, 1);
                            callables.add(secondLoadCallable);
                            // Every callable in the second batch, meaning the mode 1 load plus one
                            // ArItemsLoadCallable per account, runs together under one 15000 ms
                            // limit.
                            Iterator itemIterator = extraBillsFragment.items.iterator();
                            while (itemIterator.hasNext()) {
                                callables.add(new ArItemsLoadCallable(extraBillsFragment, (UserExtraBills) itemIterator.next()));
                            }
                            // The position is 1-based: it is incremented before each row is built,
                            // so the first row gets 1.
                            int position = 0;
                            // With no items the second batch is skipped entirely and the fragment
                            // is marked loaded. Otherwise loaded is cleared and the mode 0 update
                            // is queued before the blocking batch starts.
                            if (extraBillsFragment.items.isEmpty()) {
                                extraBillsFragment.loaded = true;

                            } else {
                                extraBillsFragment.loaded = false;
                                extraBillsFragment.requireActivity().runOnUiThread(new ContentUpdateRunnable(extraBillsFragment, 0));
                                extraBillsFragment.executor.invokeAll(callables, 15000L, TimeUnit.MILLISECONDS);
                            }
                            Iterator billsIterator = extraBillsFragment.items.iterator();
                            while (billsIterator.hasNext()) {
                                try {
                                    UserExtraBills userExtraBills = (UserExtraBills) billsIterator.next();
                                    position++;
                                    try {
                                        // Records the account id in the static set shared by the
                                        // fragment. The LinkedHashSet ignores an id that is
                                        // already present and keeps insertion order.
                                        ExtraBillsFragment.activeRequests.add(userExtraBills.getBaId());
                                        // The bills map is read after both batches have returned.
                                        // An account whose load timed out or failed simply has no
                                        // list there.
                                        List billItems = (List) extraBillsFragment.bills.get(userExtraBills.getBaId());
                                        // If bills holds no list for this id, the row shows no bills.
                                        if (billItems == null) billItems = new ArrayList();
                                        // Sorts the list held in the map in place, so later
                                        // readers of bills see the sorted order. Elements 0 to 2
                                        // below are the first ones in that order.
                                        Collections.sort(billItems, new BillComparator(6));
                                        // Views are inflated with a null parent on this background
                                        // thread. They are attached to the window only by the
                                        // runnables posted through runOnUiThread.
                                        View rowView = extraBillsFragment.requireActivity().getLayoutInflater().inflate(R.layout.pregled_dodatnih_racuna_row, null);
                                        ((TextView) rowView.findViewById(R.id.textview01)).setText(userExtraBills.getServiceName());
                                        ImageView imageView = (ImageView) rowView.findViewById(R.id.header_indicator);
                                        LinearLayout headerLayout = (LinearLayout) rowView.findViewById(R.id.lLayout02);
                                        // The position tag lets the header layout be matched back
                                        // to its row. The expand/collapse listener receives the
                                        // same number.
                                        headerLayout.setTag(Integer.valueOf(position));
                                        try {
                                            imageView.setOnClickListener(new ExpandCollapseClickListener(extraBillsFragment, position, rowView, headerLayout, 0));
                                            ((TextView) rowView.findViewById(R.id.textview02)).setOnClickListener(new ActionClickListener(extraBillsFragment, userExtraBills, 0));
                                            ((TextView) rowView.findViewById(R.id.textview03)).setOnClickListener(new ActionClickListener(extraBillsFragment, userExtraBills, 1));
                                            ((TextView) rowView.findViewById(R.id.textview04)).setOnClickListener(new ActionClickListener(extraBillsFragment, userExtraBills, 2));
                                            LinearLayout itemsLayout = (LinearLayout) rowView.findViewById(R.id.lLayout03);
                                            // Only the exact string "1" takes the e-bill branch. A
                                            // null value throws and is handled by the catch below,
                                            // which skips this row.
                                            if (userExtraBills.getEbill().equals("1")) {
                                                for (int itemIndex = 0; itemIndex < billItems.size(); itemIndex++) {
                                                    ARItemsWithReferenceAndPaidStatus aRItemsWithReferenceAndPaidStatus = (ARItemsWithReferenceAndPaidStatus) billItems.get(itemIndex);
                                                    View itemView = extraBillsFragment.requireActivity().getLayoutInflater().inflate(R.layout.pregled_dodatnih_racuna_row_02, null);
                                                    ((TextView) itemView.findViewById(R.id.textview05)).setText(AppUtils.formatMonthYear(aRItemsWithReferenceAndPaidStatus.getInvoice()));
                                                    ((TextView) itemView.findViewById(R.id.textview06)).setText(AppUtils.formatAmountString(aRItemsWithReferenceAndPaidStatus.getSumDemand()) + " KM");
                                                    TextView statusView = (TextView) itemView.findViewById(R.id.textview001);
                                                    String description = aRItemsWithReferenceAndPaidStatus.getDescription();
                                                    // The check lowercases the whole description and
                                                    // needs a full match. Each dot matches any one
                                                    // character, and the second pattern additionally
                                                    // needs a trailing asterisk, which adds "*" to the
                                                    // paid label. A null description throws into the row
                                                    // catch.
                                                    if (description.toLowerCase().matches("(pla.eno|pla.eno\\*)")) {
                                                        statusView.setText(paidLabel);
                                                        if (description.toLowerCase().matches("(pla.eno\\*)")) {
                                                            statusView.setText(paidLabel + "*");
                                                        }
                                                    } else {
                                                        // For unpaid items the status text is set but
                                                        // hidden, and the button is shown in its place, with
                                                        // a click handler in mode 5 that receives this item.
                                                        statusView.setText(unpaidLabel);
                                                        statusView.setVisibility(View.GONE);
                                                        Button button = (Button) itemView.findViewById(R.id.button1);
                                                        button.setVisibility(View.VISIBLE);
                                                        button.setOnClickListener(new ClickHandler(extraBillsFragment, 5, aRItemsWithReferenceAndPaidStatus));
                                                    }
                                                    // Each item view is added through its own UI-thread
                                                    // post. Posts from one background thread run in the
                                                    // order they were queued.
                                                    extraBillsFragment.requireActivity().runOnUiThread(new AddViewRunnable(itemsLayout, itemView, 0));
                                                    // At most three invoices are shown per account.
                                                    if (itemIndex >= 2) {
                                                        break;
                                                    }
                                                }
                                                // Queued after the item posts, so the row is
                                                // dispatched once its invoice views are already in
                                                // the queue ahead of it.
                                                extraBillsFragment.requireActivity().runOnUiThread(new DispatchRunnable(extraBillsFragment, 16, rowView));
                                            } else {
                                                View itemView = extraBillsFragment.requireActivity().getLayoutInflater().inflate(R.layout.pregled_dodatnih_racuna_row_02, null);
                                                TextView invoiceView = (TextView) itemView.findViewById(R.id.textview05);
                                                TextView amountView = (TextView) itemView.findViewById(R.id.textview06);
                                                TextView descriptionView = (TextView) itemView.findViewById(R.id.textview001);
                                                // Rows that are not e-bills show only the first
                                                // sorted item, with its raw description. If there
                                                // are no items the item view is hidden but still
                                                // added.
                                                if (billItems.size() > 0) {
                                                    invoiceView.setText(AppUtils.formatMonthYear(((ARItemsWithReferenceAndPaidStatus) billItems.get(0)).getInvoice()));
                                                    amountView.setText(AppUtils.formatAmountString(((ARItemsWithReferenceAndPaidStatus) billItems.get(0)).getSumDemand()) + " KM");
                                                    descriptionView.setText(((ARItemsWithReferenceAndPaidStatus) billItems.get(0)).getDescription());
                                                 } else {
                                                    itemView.setVisibility(View.GONE);
                                                }
                                                // Every row that is not an e-bill gets an e-bill
                                                // activation link, whether or not it has items.
                                                // AddViewsRunnable attaches the item view, the link
                                                // and the row together.
                                                TextView activationView = ViewFactory.createTextView(extraBillsFragment.requireActivity(), extraBillsFragment.getString(R.string.aktivacija_e_racuna), 13, 100, 100, 10, 10, true);
                                                activationView.setOnClickListener(new ActionClickListener(extraBillsFragment, userExtraBills, 3));
                                                extraBillsFragment.requireActivity().runOnUiThread(new AddViewsRunnable(extraBillsFragment, itemsLayout, itemView, activationView, rowView, 0));
                                            }
                                        } catch (Exception e) {
                                            // Because the position starts at 1, only failures in
                                            // the first row are reported, and later rows fail
                                            // silently and are skipped.
                                            if (position < 2) {
                                                CrashReporter.getInstance().recordException(e);
                                            }
                                        }
                                    } catch (Exception e) {
                                        if (position < 2) {
                                            CrashReporter.getInstance().recordException(e);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure outside the per-row handling ends the task at
                                    // once, so the final mode 3 update below is never posted.
                                    CrashReporter.getInstance().recordException(e);
                                    return;
                                }
                            }
                            // Posted only after every row has been attempted, including rows
                            // skipped by their catch.
                            handler.post(new ContentUpdateRunnable(extraBillsFragment, 3));
                            return;
                        } catch (Exception e) {
                            CrashReporter.getInstance().recordException(e);
                            return;
                        }
        }

        case 5: {
            // Renames an extra bill for an account through the fragment's API and posts either the
            // response body or the error string to BillsLoadRunnable in mode 1.
            ExtraBillsFragment extraBillsFragment = (ExtraBillsFragment) this.firstArg;
                        UserExtraBills userExtraBills = (UserExtraBills) this.secondArg;
                        String serviceName = (String) this.thirdArg;
                        Handler handler = (Handler) this.fourthArg;
                        LinkedHashSet requests = ExtraBillsFragment.activeRequests;
                        try {
                            UpdateExtraBill updateExtraBill = new UpdateExtraBill();
                            updateExtraBill.setBaId(userExtraBills.getBaId());
                            updateExtraBill.setServiceName(serviceName);
                            // The request runs on the calling thread, and only the response body
                            // is handed to the handler. On an exception the error message is posted.
                            handler.post(new BillsLoadRunnable(extraBillsFragment, extraBillsFragment.api.updateExtraBillByServiceName(updateExtraBill).execute().body(), 1));
                        } catch (Exception e) {
                            CrashReporter.getInstance().recordException(e);
                            // The fallback reuses the same runnable and mode, and passes the
                            // localized error text in place of a response body.
                            handler.post(new BillsLoadRunnable(extraBillsFragment, extraBillsFragment.getString(R.string.greska), 1));
                        }
                        return;
        }

        case 6: {
            // Mirrors task 5 for the prepaid activity. The outcome goes to DismissLoadingRunnable
            // in mode 1, which receives either the response body or the error text.
            DodatniRacuniPrepaidActivity dodatniRacuniPrepaidActivity = (DodatniRacuniPrepaidActivity) this.firstArg;
                        UserExtraBills userExtraBills = (UserExtraBills) this.secondArg;
                        String serviceName = (String) this.thirdArg;
                        Handler handler = (Handler) this.fourthArg;
                        LinkedHashSet requests = DodatniRacuniPrepaidActivity.activeRequests;
                        try {
                            UpdateExtraBill updateExtraBill = new UpdateExtraBill();
                            updateExtraBill.setBaId(userExtraBills.getBaId());
                            updateExtraBill.setServiceName(serviceName);
                            // Same flow as task 5, but the result goes to the prepaid activity. On
                            // an exception the error message is posted.
                            handler.post(new DismissLoadingRunnable(dodatniRacuniPrepaidActivity, dodatniRacuniPrepaidActivity.api.updateExtraBillByServiceName(updateExtraBill).execute().body(), 1));
                            return;
                        } catch (Exception e) {
                            CrashReporter.getInstance().recordException(e);
                            handler.post(new DismissLoadingRunnable(dodatniRacuniPrepaidActivity, dodatniRacuniPrepaidActivity.getString(R.string.greska), 1));
                            return;
                        }
        }

        default: {
            // Changes the password, then logs in again with the new one and stores the fresh
            // tokens. Each outcome posts ResetPasswordRunnable with its own code: 7, 8, 9, 0 or 1.
            ResetPasswordActivity resetPasswordActivity = (ResetPasswordActivity) this.firstArg;
                        String oldPassword = (String) this.secondArg;
                        String newPassword = (String) this.thirdArg;
                        Handler handler = (Handler) this.fourthArg;
                        int counter = ResetPasswordActivity.counter;
                        ChangePasswordReq changePasswordReq = new ChangePasswordReq();
                        try {
                            changePasswordReq.setOldPassword(oldPassword);
                            changePasswordReq.setNewPassword(newPassword);
                            // A blocking call on this thread. The body is null when the response
                            // is unsuccessful.
                            String body = resetPasswordActivity.api.changePasswordPost(changePasswordReq).execute().body();
                            // A null or empty body counts as no answer and posts code 0.
                            if (!TextUtils.isEmpty(body)) {
                                // The comparison ignores case, so "TRUE" also succeeds, and any
                                // other non-empty text posts code 9.
                                if (body.equalsIgnoreCase("true")) {
                                    // This thread waits 1500 ms before the new password is used to
                                    // log in.
                                    Thread.sleep(1500L);
                                    // The activity's stored username is paired with the new
                                    // password, not the old one.
                                    OAuth auth = AuthProvider.createOAuth(resetPasswordActivity, resetPasswordActivity.username, newPassword);
                                    // login() runs on this thread. If it returns false, nothing is
                                    // stored and code 8 is posted.
                                    if (auth.login()) {
                                        Account account = AccountHelper.getAccount(resetPasswordActivity, resetPasswordActivity.username);
                                        // The refresh token is joined with the text ";null" and
                                        // encrypted before it is stored.
                                        String encryptedToken = ViewFactory.encrypt(auth.getRefreshToken() + ";null", "YOUR_ENCRYPTION_KEY");
                                        AccountManager accountManager = AccountManager.get(resetPasswordActivity);
                                        // The access token is stored as the account's auth token,
                                        // and the encrypted refresh value is stored as user data
                                        // under a separate key. Both are written before code 7 is
                                        // posted.
                                        accountManager.setAuthToken(account, "ba.bhtelecom.aaa", auth.getAccessToken());
                                        accountManager.setUserData(account, "ba.bhtelecom.bbb", encryptedToken);
                                        handler.post(new ResetPasswordRunnable(resetPasswordActivity, 7));
                                        return;
                                    }
                                    handler.post(new ResetPasswordRunnable(resetPasswordActivity, 8));
                                    return;
                                }
                                handler.post(new ResetPasswordRunnable(resetPasswordActivity, 9));
                                return;
                            }
                            handler.post(new ResetPasswordRunnable(resetPasswordActivity, 0));
                            return;
                        } catch (Exception e) {
                            // On any failure, including an interrupted sleep or an error thrown
                            // during login, the dialog is dismissed here before code 1 is posted.
                            resetPasswordActivity.progressDialog.dismiss();
                            CrashReporter.getInstance().recordException(e);
                            handler.post(new ResetPasswordRunnable(resetPasswordActivity, 1));
                            return;
                        }
        }

    }
    }
}
