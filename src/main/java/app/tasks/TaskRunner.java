/*
 * Runs one deferred step chosen by taskId against a target object, and the target's fields supply
 * everything the step needs. Most app cases take a finished background task object and read its
 * result flags and host screen from it. They then dismiss progress indicators, attach a fresh list
 * adapter, fade the list in, and show notes, messages or buttons based on those flags. Cases 10
 * and 11 share the static RenlazaFragment.fbIconDrawable: case 10 clears it and case 11 reads it.
 * Case 10 also submits work to the application's executor and posts its follow-up to the main
 * looper.
 */
package app.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentDialog;
import androidx.core.app.ActivityCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.core.content.ContextCompat;

import app.bills.ui.BillPaymentFragment;
import crash.CrashReporter;
import app.dialogs.DialogUtil;
import app.services.ServiceNames;
import app.renlaza.ClickHandler;
import app.renlaza.RenlazaFragment;
import app.renlaza.GroupExpandHandler;
import app.renlaza.ActivityHolder;
import app.topup.InvoiceTask;
import app.topup.TopUpFragment;
import app.topup.TopupFragment;
import app.topup.TopupSendTask;
import app.renmetec.RenmeTecLoadTask;
import app.renmetec.BillListAdapter;
import app.renmetec.BillsLoadTask;
import app.renmetec.EBillCheckTask;
import app.renmetec.ERacunDialogHelper;
import app.renmetec.ERacunLinkClickListener;
import app.renmetec.ListTask;
import app.promo.PromoCallable;
import app.telecom.util.AppUtils;
import app.telecom.util.PromoDialogController;
import app.telecom.util.PromoRunnable;
import app.telecom.util.PromoTask;
import app.ui.components.ConnectionErrorScreen;
import app.ui.components.ContactAdapter;
import app.ui.components.DataLoadTask;
import app.ui.components.ItemClickHandler;
import app.ui.components.PromoStarter;
import cards.CardListAdapter;
import cards.LoadCardsTask;

import ba.bhtelecom.mojbhtelecom.DodajPosiljaocaActivity;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.KarticeListActivity;
import ba.bhtelecom.mojbhtelecom.misc.ERacunActivity;
import ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPostpaidListActivity;
import ba.bhtelecom.mojbhtelecom.misc.PregledRacunaActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.ERacunByBaidActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;
import ba.bhtelecom.mojbhtelecom.racuni.KorisnickiRacuniListActivity;
import ba.bhtelecom.mojbhtelecom.racuni.OpstiUsloviActivity;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.m_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of many unrelated deferred actions, chosen by taskId. The target must have the runtime
 * type that the matching case casts it to, or run throws ClassCastException. Any id outside 0 to
 * 27 falls to the default branch, which treats the target as a SideSheetBehavior. The library
 * jobs (0-8, 16, 18 and the default) are never posted by the app; each calls the library's public
 * member that does that work.
 */
public final class TaskRunner implements Runnable
{
    /**
     * Selects the branch in run; it is final, so one runner instance always repeats the same step.
     */
    public final int taskId;
    /**
     * Holds a strong reference to the object the chosen case casts, which keeps that activity,
     * fragment or task reachable for as long as the runner itself is queued or held.
     */
    public final Object target;

    /**
     * Stores both values without checking them; a target of the wrong type only fails later, as a
     * ClassCastException when run reaches its case.
     */
    public TaskRunner(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Used by case 24: the target is an EBillCheckTask whose host is a BillPaymentFragment. The
     * method builds a BillListAdapter over the fragment's bills, shows the list, then picks either
     * the empty-list instructions or the notes. Last it applies the task's error flag or the
     * fragment's eBillActive flag. Any exception, such as a detached fragment or a missing view,
     * ends the work at that point with no message, leaving the screen partly updated.
     */
    private void populateList() {
        EBillCheckTask task = (EBillCheckTask) this.target;
        BillPaymentFragment activity = (BillPaymentFragment) task.host;

        try {
            // The result is discarded; requireActivity throws IllegalStateException when the
            // fragment is not attached, and the catch below then skips all the UI work.
            activity.requireActivity();
            ArrayList bills = activity.bills;
            task.progressDialog = new BillListAdapter(activity, bills, 3);

            // A cache color hint of 0 tells the list its background is not a solid color, so it
            // does not paint one behind rows while scrolling.
            activity.billList.setCacheColorHint(0);
            activity.billList.setAdapter((BillListAdapter) task.progressDialog);
            activity.listAnimation = AnimationUtils.loadAnimation(activity.requireActivity(), R.anim.fade_in_500);
            activity.billList.setVisibility(View.VISIBLE);
            activity.billList.setAnimation(activity.listAnimation);

            // Wires the fragment's expandable list to a GroupExpandHandler built with the task and
            // mode 2; other cases pass other modes for their own screens.
            activity.billList.setOnGroupExpandListener(new GroupExpandHandler(task, 2));

            BillListAdapter adapter = (BillListAdapter) task.progressDialog;
            // An adapter with no items shows the instruction text instead of the notes; a null
            // adapter takes the notes branch.
            if (adapter != null && adapter.items.size() == 0) {
                // A missing preference yields "", which is not "prepaid", so it falls to the plain
                // branch that only makes the layout's own instruction text visible.
                String type = AppUtils.getPrefString(activity.requireActivity(), "tip_korisnika", "");
                if (type.equals("prepaid")) {
                    TextView info = (TextView) activity.requireActivity().findViewById(R.id.kor_rac_list_upustvo);
                    info.setVisibility(View.VISIBLE);
                    info.setText(R.string.prepaid_racuni_info);
                    Animation animation = AnimationUtils.loadAnimation(activity.requireActivity(), R.anim.fade_in_500);
                    info.startAnimation(animation);
                } else {
                    activity.requireActivity().findViewById(R.id.kor_rac_list_upustvo).setVisibility(View.VISIBLE);
                }
            } else {
                TextView note = (TextView) activity.requireActivity().findViewById(R.id.textView_02);
                // The label is upper-cased in the default locale and placed before whatever text
                // the view holds; for example, a label "note" and text "due monthly" become "NOTE:
                // due monthly". Each run prepends it again.
                String noteText = activity.getString(R.string.napomena).toUpperCase(Locale.getDefault()) + ": " + note.getText();
                note.setText(noteText);
                note.setVisibility(View.VISIBLE);

                // Only when the task reports unprocessed items is the second note shown, with "* "
                // placed before its existing text.
                if (task.hasUnprocessed) {
                    TextView subNote = (TextView) activity.requireActivity().findViewById(R.id.textView_01);
                    String subNoteText = "* " + subNote.getText();
                    subNote.setText(subNoteText);
                    subNote.setVisibility(View.VISIBLE);
                }
            }

            // hasEBill is checked first and only replaces the instruction text with the error
            // string; the eBillActive block runs only when hasEBill is false.
            if (task.hasEBill) {
                ((TextView) activity.requireActivity().findViewById(R.id.kor_rac_list_upustvo)).setText(R.string.greska);
            } else if (!activity.eBillActive) {
                activity.requireActivity().findViewById(R.id.kor_rac_list_line1).setVisibility(View.VISIBLE);
                TextView msg = (TextView) activity.requireActivity().findViewById(R.id.kor_rac_list_upustvo);
                msg.setText(R.string.nema_aktiviran_e_racun);
                msg.setVisibility(View.VISIBLE);
                Button btn = (Button) activity.requireActivity().findViewById(R.id.button1);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new m_2(14, task));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Every case ends in return, so no case falls through. Cases without their own try block, such
     * as 15, 16, 19 and 22, let any exception propagate to whatever calls run.
     */
    @Override
    public final void run() {
        int id = this.taskId;

        switch (id) {
            case 0:
                // CarouselLayoutManager's keyline refresh (refreshKeylineState is private): a new
                // layout pass is the public member that rebuilds the keylines.
                ((CarouselLayoutManager) this.target).requestLayout();
                return;

            case 1:
                ((ComponentActivity) this.target).invalidateMenu();
                return;

            case 2:
                // ComponentActivity's fully-drawn executor runs its stored report once; the
                // executor is package-private, and the report it runs is reportFullyDrawn.
                ((ComponentActivity) this.target).reportFullyDrawn();
                return;

            case 3:
                // ComponentDialog's back fallback (Dialog.onBackPressed through a private
                // accessor): cancel() is the public member that does its work.
                ((ComponentDialog) this.target).cancel();
                return;

            case 4:
                // emoji2's font-request metadata load (FontRequestMetadataLoader.createMetadata is
                // package-private): EmojiCompat's load() is the public member that runs it.
                EmojiCompat.get().load();
                return;

            case 5: {
                // ProcessLifecycleOwner's delayed pause/stop (dispatchPauseIfNeeded and
                // dispatchStopIfNeeded and their counters are internal): its lifecycle registry's
                // handleLifecycleEvent is the public member that dispatches both events.
                LifecycleRegistry reg = (LifecycleRegistry) ((ProcessLifecycleOwner) this.target).getLifecycle();
                // The order matters: ON_PAUSE moves the registry down to STARTED first, then
                // ON_STOP to CREATED, and observers receive the two events in that order.
                reg.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                reg.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return;
            }

            case 6: {
                // ActivityRecreator's recreate (package-private, with private reflection helpers):
                // ActivityCompat.recreate is the public member. An activity that is finishing is
                // never recreated.
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    ActivityCompat.recreate(activity);
                }
                return;
            }

            case 7:
                // A library job whose classes (a task holding a scheduler, and the runnable it
                // queues) are neither in the first commit nor identifiable in the served libraries:
                // there is no public member to call.
                return;

            case 8:
                // A Material time-picker job on one of its package-private classes
                // (com.google.android.material.timepicker); it has no public counterpart.
                return;

            case 9:
                // The target is a DataLoadTask whose owner must be a DodajPosiljaocaActivity. The
                // case hides the progress bar and the waiting text, then builds the contact list
                // from the activity's contacts field. Everything after the casts sits inside a
                // catch-all, so a missing view stops the rest without notice.
                DataLoadTask loadTask = (DataLoadTask) this.target;
                DodajPosiljaocaActivity pActivity = (DodajPosiljaocaActivity) loadTask.owner;
                try {
                    pActivity.findViewById(R.id.progressBar_01).setVisibility(View.GONE);
                    pActivity.findViewById(R.id.tekst_sacekajte).setVisibility(View.GONE);

                    pActivity.contactList = (ListView) pActivity.findViewById(R.id.kontakt_list);
                    pActivity.contactAdapter = new ContactAdapter(pActivity, pActivity, pActivity.contacts);

                    pActivity.contactList.setCacheColorHint(0);
                    pActivity.contactList.setAdapter(pActivity.contactAdapter);

                    // Item clicks go to an ItemClickHandler built with mode 0 and the load task,
                    // so the handler can reach the task and, through it, the owner.
                    pActivity.contactList.setOnItemClickListener(new ItemClickHandler(0, loadTask));

                    EditText input = (EditText) pActivity.findViewById(R.id.pretrazikontakte);
                    // addTextChangedListener adds rather than replaces, so running this case twice
                    // on one activity registers the same watcher twice and it is notified twice
                    // per edit.
                    input.addTextChangedListener(pActivity.searchWatcher);

                    pActivity.listFadeIn = AnimationUtils.loadAnimation(pActivity, R.anim.fade_in_500);
                    // Both animations load the same resource; only listFadeIn is applied here, and
                    // fadeIn is just stored on the activity.
                    pActivity.fadeIn = AnimationUtils.loadAnimation(pActivity, R.anim.fade_in_500);

                    pActivity.contactList.setVisibility(View.VISIBLE);
                    pActivity.contactList.setAnimation(pActivity.listFadeIn);
                } catch (Exception ignored) {
                }
                return;

            case 10:
                PromoStarter starter = (PromoStarter) this.target;
                MainActivity main = starter.activity;
                // A new controller is built on every run and shared by the three PromoTask objects
                // and the PromoRunnable posted at the end.
                PromoDialogController ctrl = new PromoDialogController(main);

                try {
                    // Reads the launch intent's data Uri. Only an exact string match sets
                    // AppUtils.retryCount to a fixed value, and any failure while reading the
                    // intent is ignored.
                    Intent intent = main.getIntent();
                    intent.getAction();
                    Uri uri = intent.getData();
                    if (uri != null && uri.toString().equals("exampleapp://gaming-vouchers")) {
                        AppUtils.retryCount = -34;
                    }
                } catch (Exception ignored) {
                }

                // The cast requires the application object to be a Client; its executor runs every
                // job this case submits.
                ExecutorService pool = ((Client) main.getApplication()).executor;
                Handler handler = new Handler(Looper.getMainLooper());
                // The shared icon is cleared before the network check, so even an offline run
                // leaves case 11 with nothing to set until something assigns the field again.
                RenlazaFragment.fbIconDrawable = null;

                try {
                    ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // With no active network, nothing is submitted and the PromoRunnable is never
                    // posted. Any exception from the connectivity lookup returns the same way.
                    if (cm.getActiveNetworkInfo() == null) return;
                } catch (Exception e) {
                    return;
                }

                PromoTask t1 = new PromoTask(ctrl, 0);
                PromoCallable c1 = new PromoCallable(4);
                PromoTask t2 = new PromoTask(ctrl, 1);
                PromoTask t3 = new PromoTask(ctrl, 2);

                try {
                    // t3 and c1 are submitted without waiting for them, while t1 and t2 go through
                    // invokeAll below.
                    pool.submit(t3);
                    pool.submit(c1);
                    Object[] arr = new Object[]{t1, t2};
                    ArrayList list = new ArrayList(2);
                    // Copies t1 and t2 into a list with a null check on each; a
                    // NullPointerException would land in the catch below like any other failure.
                    for (int i = 0; i < 2; i++) {
                        Object o = arr[i];
                        Objects.requireNonNull(o);
                        list.add(o);
                    }
                    // invokeAll blocks the thread running this case until both tasks finish or
                    // 3000 ms pass. At the timeout, the tasks that have not finished are cancelled
                    // before it returns.
                    pool.invokeAll(Collections.unmodifiableList(list), 3000L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    // Only a failure seen while featureFlag is false is reported; the flag is then
                    // set, so a later failure is not reported unless the flag is cleared
                    // elsewhere.
                    if (!PromoDialogController.featureFlag) {
                        CrashReporter.getInstance().recordException(e);
                    }
                    PromoDialogController.featureFlag = true;
                }

                // Posting to a main-looper Handler makes the PromoRunnable run on the main thread
                // after the current message. This is reached after success, timeout or a caught
                // failure.
                handler.post(new PromoRunnable(ctrl, 0));
                return;

            case 11:
                TextView tv = (TextView) this.target;
                // Reads the icon that case 10 clears. When it is null, the TextView is left
                // unchanged.
                BitmapDrawable bg = RenlazaFragment.fbIconDrawable;
                if (bg != null) {
                    // Puts the icon in the end-side slot and sets the start, top and bottom slots
                    // to null, replacing any drawables the view had there.
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, bg, null);
                }
                return;

            case 12:
                // The cast sits outside the try, so a target that is not a ProgressDialog throws.
                // Only exceptions from dismiss, such as a window that is already gone, are
                // swallowed.
                Dialog dialog = (ProgressDialog) this.target;
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                return;

            case 13:
                // The task's progressDialog field must hold an ArrayList, which is used as the
                // suggestion list, and its target a TopUpFragment.
                InvoiceTask t13 = (InvoiceTask) this.target;
                ArrayList favorites = (ArrayList) t13.progressDialog;
                TopUpFragment frag13 = (TopUpFragment) t13.target;
                try {
                    AbstractCollection col = AppUtils.getRecentNumbers(frag13.getActivity());
                    if (col != null && col.size() > 0) {
                        // Walks a copy of the recent numbers from last to first. The
                        // post-increment check breaks after the third add, so at most three are
                        // added; for recent numbers a, b, c, d it adds d, c, b.
                        Iterator it = new LinkedList(col).descendingIterator();
                        int count = 0;
                        while (it.hasNext()) {
                            String num = (String) it.next();
                            favorites.add(num);
                            if (count++ >= 2) break;
                        }
                    }
                    // The adapter wraps the same list object, so any entries it held before this
                    // run stay ahead of the new ones; it is built with the application context.
                    ArrayAdapter adapter = new ArrayAdapter(frag13.getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, favorites);
                    frag13.recipientInput.setAdapter(adapter);
                } catch (Exception ignored) {
                }
                return;

            case 14:
                // Same steps as case 13 for a TopupFragment. requireActivity throws when the
                // fragment is detached, where getActivity would return null, and either failure is
                // caught.
                InvoiceTask t14 = (InvoiceTask) this.target;
                ArrayList favs14 = (ArrayList) t14.progressDialog;
                TopupFragment frag14 = (TopupFragment) t14.target;
                try {
                    AbstractCollection col = AppUtils.getRecentNumbers(frag14.requireActivity());
                    if (col != null && !col.isEmpty()) {
                        Iterator it = new LinkedList(col).descendingIterator();
                        int count = 0;
                        while (it.hasNext()) {
                            String num = (String) it.next();
                            favs14.add(num);
                            if (count++ >= 2) break;
                        }
                    }
                    ArrayAdapter adapter = new ArrayAdapter(frag14.requireActivity().getApplicationContext(), android.R.layout.simple_list_item_1, favs14);
                    frag14.recipientInput.setAdapter(adapter);
                } catch (Exception ignored) {
                }
                return;

            case 15:
                TopupSendTask sendTask = (TopupSendTask) this.target;
                TopupFragment frag15 = sendTask.fragment;
                // Dismissed before any flag is checked and outside any try, so a null
                // progressDialog throws to the caller.
                frag15.progressDialog.dismiss();
                // Flags are checked in order and the first true one wins. Each error branch acts
                // only when the host activity is a MainActivity, and otherwise does nothing.
                if (sendTask.invalidGrant) {
                    if (frag15.requireActivity() instanceof MainActivity) {
                        ((MainActivity) frag15.requireActivity()).reauthenticate();
                    }
                } else if (sendTask.connectionFailed) {
                    if (frag15.requireActivity() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) frag15.requireActivity();
                        // runOnUiThread runs the screen at once when already on the UI thread, and
                        // otherwise queues it.
                        mainActivity.runOnUiThread(new ConnectionErrorScreen(mainActivity, 0));
                    }
                } else if (sendTask.unknownError) {
                    if (frag15.requireActivity() instanceof MainActivity) {
                        ((MainActivity) frag15.requireActivity()).scheduleUiUpdate();
                    }
                } else {
                    // The static dialog on MainActivity is a separate dialog from the fragment's
                    // own progressDialog dismissed above.
                    Dialog pd = MainActivity.progressDialog;
                    if (pd != null) pd.dismiss();

                    // A null response body shows nothing and leaves both inputs as they were.
                    if (frag15.topupResponse.body() != null) {
                        // The preference defaults to "bs"; only "en" takes the first path, and any
                        // other value, or none, uses the plain dialog.
                        String lang = AppUtils.getPreference(frag15.requireActivity(), "izbor_jezik", "bs");
                        if (lang.equals("en")) {
                            // String.replace removes every occurrence of "kams ", so "kams Done"
                            // becomes "Done".
                            String msg = ((String) frag15.topupResponse.body()).replace("kams ", "");
                            ERacunDialogHelper infoDialog = new ERacunDialogHelper(frag15.requireActivity(), msg);
                            infoDialog.show();
                            // Only this path clears the recipient and amount inputs here; the
                            // other path leaves them filled.
                            frag15.recipientInput.setText("");
                            frag15.amountInput.setText("");
                        } else {
                            Dialog dlg = new Dialog(frag15.rootView.getContext());
                            TextView label = (TextView) DialogUtil.setContent(dlg, 1, R.layout.dialog, R.id.pitanje);
                            String ans = ((String) frag15.topupResponse.body()).replace("kams ", "");
                            label.setText(ans);

                            Button ok = (Button) dlg.findViewById(R.id.ok);
                            ok.setText(R.string.nazad);
                            ok.setVisibility(View.VISIBLE);
                            // The button's ClickHandler gets the send task, mode 2 and the dialog
                            // it sits in.
                            ok.setOnClickListener(new ClickHandler(sendTask, 2, dlg));

                            dlg.show();
                        }
                    }
                }
                return;

            case 16:
                View v = (View) this.target;
                Context ctx = v.getContext();
                Object imm = null;
                // On API 23 and later, the manager is looked up by class; on older versions, the
                // service name comes from ServiceNames.byClass, and a missing name leaves imm
                // null.
                if (Build.VERSION.SDK_INT >= 23) {
                    imm = ContextCompat.getSystemService(ctx, InputMethodManager.class);
                } else {
                    String sysName = null;
                    if (Build.VERSION.SDK_INT >= 23) {
                        sysName = ContextCompat.getSystemServiceName(ctx, InputMethodManager.class);
                    } else {
                        sysName = ServiceNames.byClass.get(InputMethodManager.class);
                    }
                    if (sysName != null) {
                        imm = ctx.getSystemService(sysName);
                    }
                }
                InputMethodManager inputMgr = (InputMethodManager) imm;
                // The result of the lookup is used without a null check, so a null manager throws
                // NullPointerException here, which is not caught.
                inputMgr.showSoftInput(v, 1);
                return;

            case 17:
                // The progress bar and waiting text belong to the task, while the card list and
                // adapter are stored on the KarticeListActivity. All of it sits inside a
                // catch-all.
                LoadCardsTask loadCards = (LoadCardsTask) this.target;
                KarticeListActivity kActivity = loadCards.activity;
                try {
                    loadCards.progressBar.setVisibility(View.GONE);
                    loadCards.waitText.setVisibility(View.GONE);

                    kActivity.cardAdapter = new CardListAdapter(kActivity, kActivity, kActivity.cardList);
                    kActivity.cardListView.setCacheColorHint(0);
                    kActivity.cardListView.setAdapter(kActivity.cardAdapter);

                    kActivity.slideAnimation = AnimationUtils.loadAnimation(kActivity, R.anim.fade_in_500);
                    kActivity.cardListView.setVisibility(View.VISIBLE);
                    kActivity.cardListView.setAnimation(kActivity.slideAnimation);

                    // The info text fades in with a separate animation resource from the list.
                    Animation fadeInfo = AnimationUtils.loadAnimation(kActivity, R.anim.fade_in_1000);
                    TextView info = (TextView) kActivity.findViewById(R.id.kartica_dodaj_info);
                    info.setVisibility(View.VISIBLE);
                    info.setAnimation(fadeInfo);
                } catch (Exception ignored) {
                }
                return;

            case 18:
                // Crashlytics' flush of the marked custom keys to its session file. Crashlytics is
                // not served; its stand-in (crash.CrashReporter) keeps no files, so there is
                // nothing to flush.
                return;

            case 19:
                EBillCheckTask checkTask = (EBillCheckTask) this.target;
                ERacunActivity erActivity = (ERacunActivity) checkTask.host;

                // Cast and dismissed outside any try; a null dialog is skipped, but a
                // non-ProgressDialog value throws.
                Dialog pd19 = (ProgressDialog) checkTask.progressDialog;
                if (pd19 != null) pd19.dismiss();
                erActivity.contentLayout.setVisibility(View.VISIBLE);

                // Branch order: hasUnprocessed shows only a message. A non-null unpaidLabel shows
                // a pending-request message. Otherwise hasEBill selects the active panel and
                // anything else the activation form.
                if (checkTask.hasUnprocessed) {
                    ERacunActivity.showMessage(erActivity, erActivity.getString(R.string.e_racun_nije_omogucen));
                } else if (checkTask.unpaidLabel != null) {
                    // The email is loaded from the "e_racun_adresa" preference only when the
                    // activity has none yet, defaulting to "", and is then kept on the activity.
                    if (erActivity.email == null) {
                        erActivity.email = AppUtils.getPrefString(erActivity, "e_racun_adresa", "");
                    }
                    if (checkTask.hasEBill) {
                        // The format string receives the label first and the email second.
                        String format = erActivity.getString(R.string.postoji_zahtjev_racun_akt, checkTask.unpaidLabel, erActivity.email);
                        ERacunActivity.showMessage(erActivity, format);
                    } else {
                        String format = erActivity.getString(R.string.postoji_zahtjev, checkTask.unpaidLabel, erActivity.email);
                        ERacunActivity.showMessage(erActivity, format);
                    }
                } else if (checkTask.hasEBill) {
                    erActivity.activateButton.setVisibility(View.GONE);
                    // Html.fromHtml turns the br and b tags into a line break and bold text around
                    // paidLabel.
                    String status = erActivity.getString(R.string.e_racun_aktiviran) + ":<br><b>" + checkTask.paidLabel + "</b>";
                    erActivity.statusText.setText(Html.fromHtml(status));
                    erActivity.changeEmailButton.setVisibility(View.VISIBLE);
                    erActivity.changeEmailButton.setText(R.string.promjena_email_adrese);
                    erActivity.deactivateButton.setVisibility(View.VISIBLE);
                    erActivity.deactivateButton.setText(R.string.deaktivacija);
                    erActivity.infoText.setText(Html.fromHtml(erActivity.getString(R.string.e_racun_deaktivacija_info)));
                    erActivity.infoText.setOnClickListener(new ERacunLinkClickListener(checkTask, 0));
                    erActivity.activationPanel.setVisibility(View.INVISIBLE);
                    erActivity.activePanel.setVisibility(View.VISIBLE);
                } else {
                    erActivity.activateButton.setVisibility(View.VISIBLE);
                    erActivity.activateButton.setText(R.string.aktivacija);
                    erActivity.statusText.setVisibility(View.VISIBLE);
                    erActivity.statusText.setText(R.string.unesite_email_e_racun);
                    erActivity.infoText.setText(Html.fromHtml(erActivity.getString(R.string.e_racun_info)));
                    erActivity.submitButton.setVisibility(View.VISIBLE);
                    // Only this path wires the submit button; case 22 shows a similar form without
                    // setting this listener.
                    erActivity.submitButton.setOnClickListener(new ERacunLinkClickListener(checkTask, 1));
                    erActivity.changeEmailButton.setVisibility(View.GONE);
                    erActivity.emailField.setVisibility(View.GONE);
                    erActivity.emailConfirmField.setVisibility(View.GONE);
                    erActivity.deactivateButton.setVisibility(View.GONE);
                }
                return;

            case 20:
                RenmeTecLoadTask numTask = (RenmeTecLoadTask) this.target;
                // The task's activity must be a NajBrojeviPostpaidListActivity. The dialog dismiss
                // and all list setup sit inside one catch-all.
                NajBrojeviPostpaidListActivity npActivity = (NajBrojeviPostpaidListActivity) numTask.activity;
                try {
                    numTask.progressDialog.dismiss();
                    npActivity.adapter = new BillListAdapter(npActivity, npActivity.entries, 0);
                    npActivity.contactList.setCacheColorHint(0);
                    npActivity.contactList.setAdapter(npActivity.adapter);
                    npActivity.fadeIn = AnimationUtils.loadAnimation(npActivity, R.anim.fade_in_500);
                    npActivity.contactList.setVisibility(View.VISIBLE);
                    npActivity.contactList.setAnimation(npActivity.fadeIn);

                    TextView footer = (TextView) npActivity.findViewById(R.id.kor_text_2);
                    footer.setVisibility(View.VISIBLE);

                    // With no entries, the footer text is replaced by two strings separated by a
                    // blank line, and the divider line is hidden.
                    if (npActivity.entryCount == 0) {
                        String noData = npActivity.getString(R.string.dva_najbroja_null) + "\n\n" + npActivity.getString(R.string.dva_najbroja_null1);
                        footer.setText(noData);
                        npActivity.findViewById(R.id.kor_rac_list_line1).setVisibility(View.GONE);
                    }

                    // checkSelfPermission returns 0 when granted, so the request runs only when
                    // the permission is missing. The result returns to the activity's permission
                    // callback under request code 412.
                    if (ContextCompat.checkSelfPermission(npActivity, "android.permission.READ_CONTACTS") != 0) {
                        ActivityCompat.requestPermissions(npActivity, new String[]{"android.permission.READ_CONTACTS"}, 412);
                    }
                } catch (Exception ignored) {
                }
                return;

            case 21:
                // Follows the same steps as populateList for PregledRacunaActivity, with the
                // adapter kept on the task's adapter field, mode 2, group-expand mode 1 and the
                // task's failed and hasPending flags.
                BillsLoadTask billsLoad = (BillsLoadTask) this.target;
                PregledRacunaActivity prActivity = billsLoad.activity;
                try {
                    billsLoad.adapter = new BillListAdapter(prActivity, prActivity.billList, 2);
                    prActivity.listView.setCacheColorHint(0);
                    prActivity.listView.setAdapter(billsLoad.adapter);
                    prActivity.fadeIn = AnimationUtils.loadAnimation(prActivity, R.anim.fade_in_500);
                    prActivity.listView.setVisibility(View.VISIBLE);
                    prActivity.listView.setAnimation(prActivity.fadeIn);

                    prActivity.listView.setOnGroupExpandListener(new GroupExpandHandler(billsLoad, 1));

                    BillListAdapter adp = billsLoad.adapter;
                    if (adp != null && adp.items.size() == 0) {
                        String type = AppUtils.getPreference(prActivity, "tip_korisnika", "");
                        if (type.equals("prepaid")) {
                            TextView info = (TextView) prActivity.findViewById(R.id.kor_rac_list_upustvo);
                            info.setVisibility(View.VISIBLE);
                            info.setText(R.string.prepaid_racuni_info);
                            Animation anim = AnimationUtils.loadAnimation(prActivity, R.anim.fade_in_500);
                            info.startAnimation(anim);
                        } else {
                            prActivity.findViewById(R.id.kor_rac_list_upustvo).setVisibility(View.VISIBLE);
                        }
                    } else {
                        TextView note = (TextView) prActivity.findViewById(R.id.textView_02);
                        // toUpperCase with no argument also uses the default locale.
                        String noteTxt = prActivity.getString(R.string.napomena).toUpperCase() + ": " + note.getText();
                        note.setText(noteTxt);
                        note.setVisibility(View.VISIBLE);

                        if (billsLoad.hasPending) {
                            TextView sub = (TextView) prActivity.findViewById(R.id.textView_01);
                            String subTxt = "* " + sub.getText();
                            sub.setText(subTxt);
                            sub.setVisibility(View.VISIBLE);
                        }
                    }

                    // The failed flag is checked first and only replaces the instruction text; the
                    // eBillActive block runs only when the task did not fail.
                    if (billsLoad.failed) {
                        ((TextView) prActivity.findViewById(R.id.kor_rac_list_upustvo)).setText(R.string.greska);
                    } else if (!prActivity.eBillActive) {
                        prActivity.findViewById(R.id.kor_rac_list_line1).setVisibility(View.VISIBLE);
                        TextView msg = (TextView) prActivity.findViewById(R.id.kor_rac_list_upustvo);
                        msg.setText(R.string.nema_aktiviran_e_racun);
                        msg.setVisibility(View.VISIBLE);
                        Button btn = (Button) prActivity.findViewById(R.id.button1);
                        btn.setVisibility(View.VISIBLE);
                        btn.setOnClickListener(new m_2(8, billsLoad));
                    }
                } catch (Exception ignored) {
                }
                return;

            case 22:
                // No try here: a null progressDialog is skipped, but any other failure propagates.
                RenmeTecLoadTask postTask = (RenmeTecLoadTask) this.target;
                ERacunByBaidActivity pbaidActivity = (ERacunByBaidActivity) postTask.activity;

                Dialog pd22 = postTask.progressDialog;
                if (pd22 != null) pd22.dismiss();
                pbaidActivity.contentLayout.setVisibility(View.VISIBLE);

                // When contactsAllowed is true, only the not-enabled message is shown. Otherwise
                // the activation form is shown, without a submit listener and without touching any
                // panel.
                if (postTask.contactsAllowed) {
                    ERacunByBaidActivity.showMessage(pbaidActivity, pbaidActivity.getString(R.string.e_racun_nije_omogucen));
                } else {
                    pbaidActivity.activateButton.setVisibility(View.VISIBLE);
                    pbaidActivity.activateButton.setText(R.string.aktivacija);
                    pbaidActivity.statusText.setVisibility(View.VISIBLE);
                    pbaidActivity.statusText.setText(R.string.unesite_email_e_racun);
                    pbaidActivity.infoText.setText(Html.fromHtml(pbaidActivity.getString(R.string.e_racun_info)));
                    pbaidActivity.changeEmailButton.setVisibility(View.GONE);
                    pbaidActivity.emailField.setVisibility(View.GONE);
                    pbaidActivity.emailConfirmField.setVisibility(View.GONE);
                    pbaidActivity.deactivateButton.setVisibility(View.GONE);
                }
                return;

            case 23:
                BillPaymentFragment acFragment = (BillPaymentFragment) this.target;
                // Each run builds and starts a fresh EBillCheckTask with the fragment as its host,
                // the same task type that case 24 expects as its target.
                new EBillCheckTask(acFragment).execute(new Void[0]);
                return;

            case 24:
                populateList();
                return;

            case 25:
                PregledRacunaFActivity fActivity = (PregledRacunaFActivity) this.target;
                int facKey = PregledRacunaFActivity.screenId;
                // The activity is finished first, then AppUtils.pendingCount is set to a fixed
                // value.
                fActivity.finish();
                AppUtils.pendingCount = -10;
                return;

            case 26:
                ListTask listTask = (ListTask) this.target;
                // The task's progress and extra fields must be a ProgressBar and a TextView; both
                // casts sit inside the catch-all.
                KorisnickiRacuniListActivity krActivity = (KorisnickiRacuniListActivity) listTask.activity;
                try {
                    ((ProgressBar) listTask.progress).setVisibility(View.GONE);
                    ((TextView) listTask.extra).setVisibility(View.GONE);

                    krActivity.adapter = new BillListAdapter(krActivity, krActivity.accountList, 4);
                    krActivity.listView.setCacheColorHint(0);
                    krActivity.listView.setAdapter(krActivity.adapter);
                    krActivity.fadeIn = AnimationUtils.loadAnimation(krActivity, R.anim.fade_in_500);
                    krActivity.listView.setVisibility(View.VISIBLE);
                    krActivity.listView.setAnimation(krActivity.fadeIn);

                    // Uses group-expand mode 3, then requests READ_CONTACTS with the same request
                    // code as case 20 when the permission is not granted.
                    krActivity.listView.setOnGroupExpandListener(new GroupExpandHandler(listTask, 3));

                    if (ContextCompat.checkSelfPermission(krActivity, "android.permission.READ_CONTACTS") != 0) {
                        ActivityCompat.requestPermissions(krActivity, new String[]{"android.permission.READ_CONTACTS"}, 412);
                    }
                } catch (Exception ignored) {
                }
                return;

            case 27:
                ActivityHolder termsTask = (ActivityHolder) this.target;
                // The holder's target must be an OpstiUsloviActivity, which gets adapter mode 5
                // and group-expand mode 4.
                OpstiUsloviActivity oActivity = (OpstiUsloviActivity) termsTask.target;
                try {
                    oActivity.adapter = new BillListAdapter(oActivity, oActivity.items, 5);
                    oActivity.listView.setCacheColorHint(0);
                    oActivity.listView.setAdapter(oActivity.adapter);
                    oActivity.fadeIn = AnimationUtils.loadAnimation(oActivity, R.anim.fade_in_500);
                    oActivity.listView.setVisibility(View.VISIBLE);
                    oActivity.listView.setAnimation(oActivity.fadeIn);

                    oActivity.listView.setOnGroupExpandListener(new GroupExpandHandler(termsTask, 4));
                } catch (Exception ignored) {
                }
                return;

            default: {
                // SideSheetBehavior's settle task. The drag helper and the settle target are
                // private; the public member that settles the sheet is setState (for
                // setStateInternal), toward its last stable state.
                SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                // Acts only while the sheet is settling and moves it to its last stable state; in
                // any other state the runner does nothing.
                if (behavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                    behavior.setState(behavior.getLastStableState());
                }
                return;
            }
        }
    }
}
