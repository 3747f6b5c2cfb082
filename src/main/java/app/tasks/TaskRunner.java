package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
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
import androidx.activity.o_2;
import androidx.emoji2.text.w_2;
import androidx.emoji2.text.z_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.v_2;

import app.account.AccountHelper;
import app.bills.BillOverviewFragment;
import app.compat.ActivityRecreateHelper;
import app.compat.PermissionCompat;
import app.compat.RecreateCallbacks;
import app.crash.CrashReporter;
import app.crashlytics.CrashlyticsFileStore;
import app.crashlytics.KeyValueStore;
import app.dialogs.DialogUtil;
import app.renlaza.ClickHandler;
import app.renlaza.RenlazaFragment;
import app.renlaza.GroupExpandHandler;
import app.renlaza.LoadTask;
import app.drag.DragHelper;
import app.emoji.MetadataReader;
import app.executor.TaskExecutor;
import app.fonts.FontResult;
import app.refresh.RefreshListener;
import app.services.ServiceLookup;
import app.services.ServiceNames;
import app.session.SessionContext;
import app.topup.InvoiceTask;
import app.topup.RecentTopupFragment;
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
import app.trace.TraceSupport;
import app.typeface.TypefaceFactory;
import app.ui.components.ConnectionErrorScreen;
import app.ui.components.ContactAdapter;
import app.ui.components.DataLoadTask;
import app.ui.components.ItemClickHandler;
import app.ui.components.PromoStarter;
import app.runner.RunnerTask;
import app.resources.ResultPoster;
import app.api.ApiRequest;
import app.view.ViewFactory;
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

import com.bumptech.glide.manager.r_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.m_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of many unrelated deferred actions, chosen by taskId. The target must have the runtime
 * type that the matching case casts it to, or run throws ClassCastException. Any id outside 0 to
 * 27 falls to the default branch, which treats the target as an ApiRequest.
 */
public final class TaskRunner implements Runnable
{
    public final int taskId;
    public final Object target;

    public TaskRunner(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Empties the AtomicReference first, then takes a snapshot of the marked key map under the
     * holder's monitor and writes it after leaving the lock. Only the snapshot and the mark reset
     * happen under the lock, so the file write never holds it.
     */
    private void flushMarkedMap() {
        r_2 holder = (r_2) this.target;
        ((AtomicReference) holder.c).set(null);
        Map map = null;
        synchronized (holder) {
            if (((AtomicMarkableReference) holder.b).isMarked()) {
                KeyValueStore markMap = (KeyValueStore) ((AtomicMarkableReference) holder.b).getReference();
                map = markMap.asMap();
                ((AtomicMarkableReference) holder.b).set((KeyValueStore) ((AtomicMarkableReference) holder.b).getReference(), false);
            }
        }
        // The map stays null when nothing was marked, so nothing is written. A repeated run with
        // no change costs only taking the lock.
        if (map != null) {
            SessionContext manager = (SessionContext) holder.d;
            ((CrashlyticsFileStore) manager.store).writeKeys((String) manager.sessionKey, map, holder.a);
        }

    }

    /**
     * Fills the bill list on the fragment once loading has finished. Any exception, such as a
     * missing view, is swallowed and can leave the screen partly set up.
     */
    private void populateList() {
        EBillCheckTask task = (EBillCheckTask) this.target;
        BillOverviewFragment activity = (BillOverviewFragment) task.owner;

        try {
            activity.J();
            ArrayList bills = activity.bills;
            task.payload = new BillListAdapter(activity, bills, 3);

            activity.listView.setCacheColorHint(0);
            activity.listView.setAdapter((BillListAdapter) task.payload);
            activity.fadeIn = AnimationUtils.loadAnimation(activity.J(), R.anim.fade_in_500);
            activity.listView.setVisibility(View.VISIBLE);
            activity.listView.setAnimation(activity.fadeIn);

            activity.listView.setOnGroupExpandListener(new GroupExpandHandler(task, 2));

            BillListAdapter adapter = (BillListAdapter) task.payload;
            // An empty list shows an explanation: prepaid users get fixed text with a fade-in, and
            // other users get the instruction view with its current text.
            if (adapter != null && adapter.items.size() == 0) {
                String type = AppUtils.getPreference(activity.J(), "tip_korisnika", "");
                if (type.equals("prepaid")) {
                    TextView info = (TextView) activity.J().findViewById(R.id.kor_rac_list_upustvo);
                    info.setVisibility(View.VISIBLE);
                    info.setText(R.string.prepaid_racuni_info);
                    Animation animation = AnimationUtils.loadAnimation(activity.J(), R.anim.fade_in_500);
                    info.startAnimation(animation);
                } else {
                    activity.J().findViewById(R.id.kor_rac_list_upustvo).setVisibility(View.VISIBLE);
                }
            } else {
                TextView note = (TextView) activity.J().findViewById(R.id.textView_02);
                // Prepends the uppercased note label to whatever the view already shows, so "Text"
                // becomes "LABEL: Text". Running this twice on the same view adds the prefix
                // twice.
                String noteText = activity.m(R.string.napomena).toUpperCase(Locale.getDefault()) + ": " + note.getText();
                note.setText(noteText);
                note.setVisibility(View.VISIBLE);

                if (task.notEnabled) {
                    TextView subNote = (TextView) activity.J().findViewById(R.id.textView_01);
                    // Adds "* " in front of the existing text, and only when e-bill is not
                    // enabled.
                    String subNoteText = "* " + subNote.getText();
                    subNote.setText(subNoteText);
                    subNote.setVisibility(View.VISIBLE);
                }
            }

            // The error text takes precedence over the e-bill prompt, and the prompt is shown only
            // when e-bill is not active.
            if (task.active) {
                ((TextView) activity.J().findViewById(R.id.kor_rac_list_upustvo)).setText(R.string.greska);
            } else if (!activity.eBillActive) {
                activity.J().findViewById(R.id.kor_rac_list_line1).setVisibility(View.VISIBLE);
                TextView msg = (TextView) activity.J().findViewById(R.id.kor_rac_list_upustvo);
                msg.setText(R.string.nema_aktiviran_e_racun);
                msg.setVisibility(View.VISIBLE);
                Button btn = (Button) activity.J().findViewById(R.id.button1);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new m_2(14, task));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void run() {
        int id = this.taskId;

        switch (id) {
            case 0:
                ((CarouselLayoutManager) this.target).n0();
                return;

            case 1:
                ((ComponentActivity) this.target).invalidateMenu();
                return;

            case 2:
                androidx.activity.m_2 callback = (androidx.activity.m_2) this.target;
                Runnable r = callback.p;
                // Runs the stored Runnable at most once. The field is cleared only after run
                // returns, so if the Runnable throws it stays stored.
                if (r != null) {
                    r.run();
                    callback.p = null;
                }
                return;

            case 3:
                o_2.a((o_2) this.target);
                return;

            case 4:
                w_2 worker = (w_2) this.target;
                synchronized (worker.r) {
                    // Stops before fetching anything when no callback is registered any more.
                    // Nothing is reported in that case.
                    if (worker.v == null) return;
                }

                try {
                    FontResult result = worker.d();
                    int status = result.resultCode;
                    if (status == 2) {
                        // Only waits for the lock to be released
                        synchronized (worker.r) {
                        }
                    }

                    // Any status other than 0, including 2 after the wait above, goes to the
                    // failure callback through the outer catch.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }

                    z_2 repo;
                    try {
                        int sdkInt = TraceSupport.level;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = worker.o;

                        FontResult[] fonts = new FontResult[]{result};
                        Typeface typeface = TypefaceFactory.impl.createFromFonts(context, fonts, 0);

                        MappedByteBuffer buffer = ViewFactory.mapFile(worker.o, result.source);
                        // A missing mapped file or typeface is reported as a failure, so a repo is
                        // never built with a null part.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // Two trace sections are open at this point. Each catch ends exactly one
                        // section before rethrowing, so begin and end calls stay paired whether
                        // the failure happens inside or outside this inner try.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new z_2(typeface, MetadataReader.read(buffer));
                        } catch (Throwable t) {
                            int sdk = TraceSupport.level;
                            Trace.endSection();
                            throw t;
                        }
                        Trace.endSection();

                    } catch (Throwable t) {
                        int sdk = TraceSupport.level;
                        Trace.endSection();
                        throw t;
                    }
                    Trace.endSection();

                    // Success Callback
                    synchronized (worker.r) {
                        // The callback is read and invoked while holding worker.r, so it cannot be
                        // replaced or cleared during the call.
                        AccountHelper cb = worker.v;
                        if (cb != null) {
                            cb.onLoaded(repo);
                        }
                    }
                    // Runs after the callback on both the success path and the failure path.
                    worker.a();

                } catch (Throwable t) {
                    // Failure Callback
                    synchronized (worker.r) {
                        AccountHelper cb = worker.v;
                        if (cb != null) {
                            cb.onFailed(t);
                        }
                    }
                    worker.a();
                }
                return;

            case 5:
                e0_2 owner = (e0_2) this.target;
                v_2 reg = owner.t;
                // ON_PAUSE is always dispatched before ON_STOP. ON_STOP needs owner.o to be 0 and
                // the pause flag to be set, either just now or by an earlier run.
                if (owner.p == 0) {
                    owner.q = true;
                    reg.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (owner.o == 0 && owner.q) {
                    reg.e(androidx.lifecycle.m_2.ON_STOP);
                    owner.r = true;
                }
                return;

            case 6:
                // An activity that is finishing is never recreated.
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    Handler mainHandler = ActivityRecreateHelper.mainHandler;
                    Method method = ActivityRecreateHelper.relaunchMethod;
                    int sdk = Build.VERSION.SDK_INT;

                    // From API 28 on, the framework recreate() is used directly.
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // Below API 28, the reflective path is tried only when a stop method was
                        // found. On 26 and 27 it also needs the relaunch method. Otherwise, or
                        // after any throwable, execution falls through to a plain recreate().
                        if ((sdk != 26 && sdk != 27 || method != null)
                                && (ActivityRecreateHelper.stopMethod != null || ActivityRecreateHelper.fallbackStopMethod != null)) {
                            try {
                                Object token = ActivityRecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object loader = ActivityRecreateHelper.loaderField.get(activity);
                                    if (loader != null) {
                                        Application app = activity.getApplication();
                                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                        app.registerActivityLifecycleCallbacks(callbacks);
                                        // Posted before the relaunch, with the token of the
                                        // current instance, so it runs later on the main handler.
                                        mainHandler.post(new ResultPoster(callbacks, 2, token));
                                        boolean isLegacy = (sdk == 26 || sdk == 27);

                                        try {
                                            if (isLegacy) {
                                                // The arguments must match the looked-up relaunch
                                                // method in count and order: nine values, with the
                                                // booleans passed boxed.
                                                method.invoke(loader, token, null, null, 0,
                                                        Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                            return;
                                        } finally {
                                            // This runs from finally, so the follow-up post
                                            // happens even when the relaunch throws, in every case
                                            // that reached callback registration.
                                            mainHandler.post(new ResultPoster(app, 3, callbacks));
                                        }
                                    }
                                }
                            } catch (Throwable t) {
                            }
                        }
                        // Reached when the token or loader is null, when reflection threw, or when
                        // the required methods are missing.
                        activity.recreate();
                    }
                }
                return;

            case 7:
                RunnerTask listener = (RunnerTask) this.target;
                TaskExecutor exec = (TaskExecutor) listener.scheduler;
                // The refresh is queued on the task's executor rather than run on this thread.
                RefreshListener listen = new RefreshListener(4, listener);
                exec.enqueue(listen);
                return;

            case 8:
                ((com.google.android.material.timepicker.e_2) this.target).m();
                return;

            case 9:
                DataLoadTask loadTask = (DataLoadTask) this.target;
                DodajPosiljaocaActivity pActivity = (DodajPosiljaocaActivity) loadTask.activity;
                // Any failure here is swallowed and can leave the contact list hidden or partly
                // set up.
                try {
                    pActivity.findViewById(R.id.progressBar_01).setVisibility(View.GONE);
                    pActivity.findViewById(R.id.tekst_sacekajte).setVisibility(View.GONE);

                    pActivity.contactList = (ListView) pActivity.findViewById(R.id.kontakt_list);
                    pActivity.contactAdapter = new ContactAdapter(pActivity, pActivity, pActivity.contacts);

                    pActivity.contactList.setCacheColorHint(0);
                    pActivity.contactList.setAdapter(pActivity.contactAdapter);

                    pActivity.contactList.setOnItemClickListener(new ItemClickHandler(0, loadTask));

                    EditText input = (EditText) pActivity.findViewById(R.id.pretrazikontakte);
                    input.addTextChangedListener(pActivity.searchWatcher);

                    pActivity.listFadeIn = AnimationUtils.loadAnimation(pActivity, R.anim.fade_in_500);
                    pActivity.fadeIn = AnimationUtils.loadAnimation(pActivity, R.anim.fade_in_500);

                    pActivity.contactList.setVisibility(View.VISIBLE);
                    pActivity.contactList.setAnimation(pActivity.listFadeIn);
                } catch (Exception ignored) {
                }
                return;

            case 10:
                PromoStarter starter = (PromoStarter) this.target;
                MainActivity main = starter.activity;
                PromoDialogController ctrl = new PromoDialogController(main);

                try {
                    Intent intent = main.getIntent();
                    intent.getAction();
                    Uri uri = intent.getData();
                    // Only this exact URI string sets the deep-link target. A trailing slash or a
                    // query string does not match.
                    if (uri != null && uri.toString().equals("exampleapp://gaming-vouchers")) {
                        AppUtils.deepLinkTarget = -34;
                    }
                } catch (Exception ignored) {
                }

                ExecutorService pool = ((Client) main.getApplication()).executor;
                Handler handler = new Handler(Looper.getMainLooper());
                // Cleared before loading, so case 11 finds no stale icon if this load fails or is
                // skipped.
                RenlazaFragment.promoIcon = null;

                try {
                    ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // With no active network, or if the lookup throws, the method returns before
                    // any promo task runs, and PromoRunnable is never posted.
                    if (cm.getActiveNetworkInfo() == null) return;
                } catch (Exception e) {
                    return;
                }

                PromoTask t1 = new PromoTask(ctrl, 0);
                PromoCallable c1 = new PromoCallable(4);
                PromoTask t2 = new PromoTask(ctrl, 1);
                PromoTask t3 = new PromoTask(ctrl, 2);

                try {
                    // t3 and c1 are submitted without waiting for them.
                    pool.submit(t3);
                    pool.submit(c1);
                    Object[] arr = new Object[]{t1, t2};
                    ArrayList list = new ArrayList(2);
                    for (int i = 0; i < 2; i++) {
                        Object o = arr[i];
                        Objects.requireNonNull(o);
                        list.add(o);
                    }
                    // Blocks the calling thread for up to 3000 ms while t1 and t2 run. Tasks still
                    // unfinished at the timeout are cancelled.
                    pool.invokeAll(Collections.unmodifiableList(list), 3000L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    // Only the first failure is reported. The flag stays set for every later run.
                    if (!PromoDialogController.featureFlag) {
                        CrashReporter.getInstance().recordException(e);
                    }
                    PromoDialogController.featureFlag = true;
                }

                // Posted to the main looper whether the promo tasks finished, timed out or threw.
                handler.post(new PromoRunnable(ctrl, 0));
                return;

            case 11:
                TextView tv = (TextView) this.target;
                BitmapDrawable bg = RenlazaFragment.promoIcon;
                // A null icon leaves the view's compound drawables unchanged.
                if (bg != null) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, bg, null);
                }
                return;

            case 12:
                Dialog dialog = (ProgressDialog) this.target;
                // Any exception thrown by dismiss is ignored.
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                return;

            case 13:
                InvoiceTask t13 = (InvoiceTask) this.target;
                ArrayList favorites = (ArrayList) t13.numbers;
                RecentTopupFragment frag13 = (RecentTopupFragment) t13.fragment;
                try {
                    AbstractCollection col = AppUtils.getRecentNumbers(frag13.g());
                    if (col != null && col.size() > 0) {
                        Iterator it = new LinkedList(col).descendingIterator();
                        int count = 0;
                        while (it.hasNext()) {
                            String num = (String) it.next();
                            favorites.add(num);
                            // The post-increment allows three items. count is checked as 0, 1,
                            // then 2, and the break fires after the third add. At most three
                            // numbers are taken, starting from the end of the stored collection.
                            // They are appended to whatever the list already holds, so repeated
                            // runs accumulate.
                            if (count++ >= 2) break;
                        }
                    }
                    ArrayAdapter adapter = new ArrayAdapter(frag13.g().getApplicationContext(), android.R.layout.simple_list_item_1, favorites);
                    frag13.numberInput.setAdapter(adapter);
                } catch (Exception ignored) {
                }
                return;

            case 14:
                InvoiceTask t14 = (InvoiceTask) this.target;
                ArrayList favs14 = (ArrayList) t14.numbers;
                TopupFragment frag14 = (TopupFragment) t14.fragment;
                try {
                    AbstractCollection col = AppUtils.getRecentNumbers(frag14.J());
                    if (col != null && !col.isEmpty()) {
                        Iterator it = new LinkedList(col).descendingIterator();
                        int count = 0;
                        while (it.hasNext()) {
                            String num = (String) it.next();
                            favs14.add(num);
                            // Same three-item limit as the recent-numbers case above.
                            if (count++ >= 2) break;
                        }
                    }
                    ArrayAdapter adapter = new ArrayAdapter(frag14.J().getApplicationContext(), android.R.layout.simple_list_item_1, favs14);
                    frag14.recipientInput.setAdapter(adapter);
                } catch (Exception ignored) {
                }
                return;

            case 15:
                TopupSendTask sendTask = (TopupSendTask) this.target;
                TopupFragment frag15 = sendTask.fragment;
                frag15.progressDialog.dismiss();
                // Order of precedence: reauthentication, then connection error, then update, then
                // showing the response. Each of the first three acts only when the host is a
                // MainActivity. Otherwise only the progress dialog above is dismissed.
                if (sendTask.needsReauth) {
                    if (frag15.J() instanceof MainActivity) {
                        ((MainActivity) frag15.J()).reauthenticate();
                    }
                } else if (sendTask.connectionError) {
                    if (frag15.J() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) frag15.J();
                        mainActivity.runOnUiThread(new ConnectionErrorScreen(mainActivity, 0));
                    }
                } else if (sendTask.needsUpdate) {
                    if (frag15.J() instanceof MainActivity) {
                        ((MainActivity) frag15.J()).scheduleUiUpdate();
                    }
                } else {
                    Dialog pd = MainActivity.progressDialog;
                    if (pd != null) pd.dismiss();

                    // A null body shows no dialog and leaves both inputs as they are.
                    if (frag15.topupResponse.body() != null) {
                        // An unset language defaults to "bs". Only "en" uses the info dialog and
                        // clears both inputs. Every other language uses the custom dialog and
                        // keeps the inputs.
                        String lang = AppUtils.getPreference(frag15.J(), "izbor_jezik", "bs");
                        if (lang.equals("en")) {
                            // Every occurrence of "kams " is removed from the body, not only a
                            // leading one.
                            String msg = ((String) frag15.topupResponse.body()).replace("kams ", "");
                            ERacunDialogHelper infoDialog = new ERacunDialogHelper(frag15.J(), msg);
                            infoDialog.show();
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
                if (Build.VERSION.SDK_INT >= 23) {
                    imm = ServiceLookup.getService(ctx, InputMethodManager.class);
                } else {
                    String sysName = null;
                    if (Build.VERSION.SDK_INT >= 23) {
                        sysName = ServiceLookup.getServiceName(ctx, InputMethodManager.class);
                    } else {
                        sysName = (String) ServiceNames.byClass.get(InputMethodManager.class);
                    }
                    if (sysName != null) {
                        imm = ctx.getSystemService(sysName);
                    }
                }
                InputMethodManager inputMgr = (InputMethodManager) imm;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT. A null service lookup result throws
                // NullPointerException here.
                inputMgr.showSoftInput(v, 1);
                return;

            case 17:
                LoadCardsTask loadCards = (LoadCardsTask) this.target;
                KarticeListActivity kActivity = loadCards.activity;
                try {
                    // A failure on any step below is swallowed and leaves the rest of the card
                    // screen unset.
                    loadCards.progressView.setVisibility(View.GONE);
                    loadCards.waitView.setVisibility(View.GONE);

                    kActivity.adapter = new CardListAdapter(kActivity, kActivity, kActivity.cards);
                    kActivity.listView.setCacheColorHint(0);
                    kActivity.listView.setAdapter(kActivity.adapter);

                    kActivity.fadeIn = AnimationUtils.loadAnimation(kActivity, R.anim.fade_in_500);
                    kActivity.listView.setVisibility(View.VISIBLE);
                    kActivity.listView.setAnimation(kActivity.fadeIn);

                    Animation fadeInfo = AnimationUtils.loadAnimation(kActivity, R.anim.fade_in_1000);
                    TextView info = (TextView) kActivity.findViewById(R.id.kartica_dodaj_info);
                    info.setVisibility(View.VISIBLE);
                    info.setAnimation(fadeInfo);
                } catch (Exception ignored) {
                }
                return;

            case 18:
                flushMarkedMap();
                return;

            case 19:
                EBillCheckTask checkTask = (EBillCheckTask) this.target;
                ERacunActivity erActivity = (ERacunActivity) checkTask.owner;

                Dialog pd19 = (ProgressDialog) checkTask.payload;
                if (pd19 != null) pd19.dismiss();
                erActivity.contentLayout.setVisibility(View.VISIBLE);

                // Order of precedence: not enabled, then a pending request, then active, then
                // inactive. The active flag only picks the message wording when a request is
                // pending.
                if (checkTask.notEnabled) {
                    ERacunActivity.showMessage(erActivity, erActivity.getString(R.string.e_racun_nije_omogucen));
                } else if (checkTask.pendingRequest != null) {
                    if (erActivity.eBillAddress == null) {
                        // Read from preferences once and cached on the activity. An unset
                        // preference gives an empty address in the message.
                        erActivity.eBillAddress = AppUtils.getPreference(erActivity, "e_racun_adresa", "");
                    }
                    if (checkTask.active) {
                        String format = erActivity.getString(R.string.postoji_zahtjev_racun_akt, checkTask.pendingRequest, erActivity.eBillAddress);
                        ERacunActivity.showMessage(erActivity, format);
                    } else {
                        String format = erActivity.getString(R.string.postoji_zahtjev, checkTask.pendingRequest, erActivity.eBillAddress);
                        ERacunActivity.showMessage(erActivity, format);
                    }
                } else if (checkTask.active) {
                    erActivity.activateButton.setVisibility(View.GONE);
                    String status = erActivity.getString(R.string.e_racun_aktiviran) + ":<br><b>" + checkTask.email + "</b>";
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
                    erActivity.submitButton.setOnClickListener(new ERacunLinkClickListener(checkTask, 1));
                    erActivity.changeEmailButton.setVisibility(View.GONE);
                    erActivity.emailField.setVisibility(View.GONE);
                    erActivity.emailConfirmField.setVisibility(View.GONE);
                    erActivity.deactivateButton.setVisibility(View.GONE);
                }
                return;

            case 20:
                RenmeTecLoadTask numTask = (RenmeTecLoadTask) this.target;
                NajBrojeviPostpaidListActivity npActivity = (NajBrojeviPostpaidListActivity) numTask.activity;
                try {
                    numTask.progressDialog.dismiss();
                    npActivity.adapter = new BillListAdapter(npActivity, npActivity.numbers, 0);
                    npActivity.listView.setCacheColorHint(0);
                    npActivity.listView.setAdapter(npActivity.adapter);
                    npActivity.fadeIn = AnimationUtils.loadAnimation(npActivity, R.anim.fade_in_500);
                    npActivity.listView.setVisibility(View.VISIBLE);
                    npActivity.listView.setAnimation(npActivity.fadeIn);

                    TextView footer = (TextView) npActivity.findViewById(R.id.kor_text_2);
                    footer.setVisibility(View.VISIBLE);

                    // With no numbers, the footer text is replaced and the separator line is
                    // hidden.
                    if (npActivity.numberCount == 0) {
                        String noData = npActivity.getString(R.string.dva_najbroja_null) + "\n\n" + npActivity.getString(R.string.dva_najbroja_null1);
                        footer.setText(noData);
                        npActivity.findViewById(R.id.kor_rac_list_line1).setVisibility(View.GONE);
                    }

                    // A result other than 0 (PERMISSION_GRANTED) triggers the request. The
                    // permission result comes back with request code 412.
                    if (PermissionCompat.checkSelfPermission(npActivity, "android.permission.READ_CONTACTS") != 0) {
                        PermissionCompat.requestPermissions(npActivity, new String[]{"android.permission.READ_CONTACTS"}, 412);
                    }
                } catch (Exception ignored) {
                }
                return;

            case 21:
                BillsLoadTask billsLoad = (BillsLoadTask) this.target;
                PregledRacunaActivity prActivity = billsLoad.activity;
                try {
                    billsLoad.adapter = new BillListAdapter(prActivity, prActivity.bills, 2);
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
                        String noteTxt = prActivity.getString(R.string.napomena).toUpperCase() + ": " + note.getText();
                        note.setText(noteTxt);
                        note.setVisibility(View.VISIBLE);

                        if (billsLoad.notEnabled) {
                            TextView sub = (TextView) prActivity.findViewById(R.id.textView_01);
                            String subTxt = "* " + sub.getText();
                            sub.setText(subTxt);
                            sub.setVisibility(View.VISIBLE);
                        }
                    }

                    // A failed load takes precedence over the e-bill prompt.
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
                RenmeTecLoadTask postTask = (RenmeTecLoadTask) this.target;
                ERacunByBaidActivity pbaidActivity = (ERacunByBaidActivity) postTask.activity;

                Dialog pd22 = postTask.progressDialog;
                if (pd22 != null) pd22.dismiss();
                pbaidActivity.contentLayout.setVisibility(View.VISIBLE);

                // When e-bill is enabled, this screen always shows the activation form and hides
                // the change, email and deactivate controls.
                if (postTask.notEnabled) {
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
                BillOverviewFragment acFragment = (BillOverviewFragment) this.target;
                new EBillCheckTask(acFragment).execute(new Void[0]);
                return;

            case 24:
                populateList();
                return;

            case 25:
                PregledRacunaFActivity fActivity = (PregledRacunaFActivity) this.target;
                int facKey = PregledRacunaFActivity.screenId;
                fActivity.finish();
                // Set after finish(). finish() only schedules the close, so the value is already
                // in place before the activity is torn down.
                AppUtils.navigationResult = -10;
                return;

            case 26:
                ListTask listTask = (ListTask) this.target;
                KorisnickiRacuniListActivity krActivity = (KorisnickiRacuniListActivity) listTask.activity;
                try {
                    ((ProgressBar) listTask.progressBar).setVisibility(View.GONE);
                    ((TextView) listTask.waitText).setVisibility(View.GONE);

                    krActivity.adapter = new BillListAdapter(krActivity, krActivity.accounts, 4);
                    krActivity.listView.setCacheColorHint(0);
                    krActivity.listView.setAdapter(krActivity.adapter);
                    krActivity.fadeIn = AnimationUtils.loadAnimation(krActivity, R.anim.fade_in_500);
                    krActivity.listView.setVisibility(View.VISIBLE);
                    krActivity.listView.setAnimation(krActivity.fadeIn);

                    krActivity.listView.setOnGroupExpandListener(new GroupExpandHandler(listTask, 3));

                    // Same READ_CONTACTS check and request code as the best-numbers list.
                    if (PermissionCompat.checkSelfPermission(krActivity, "android.permission.READ_CONTACTS") != 0) {
                        PermissionCompat.requestPermissions(krActivity, new String[]{"android.permission.READ_CONTACTS"}, 412);
                    }
                } catch (Exception ignored) {
                }
                return;

            case 27:
                LoadTask termsTask = (LoadTask) this.target;
                OpstiUsloviActivity oActivity = (OpstiUsloviActivity) termsTask.activity;
                try {
                    oActivity.adapter = new BillListAdapter(oActivity, oActivity.terms, 5);
                    oActivity.listView.setCacheColorHint(0);
                    oActivity.listView.setAdapter(oActivity.adapter);
                    oActivity.fadeIn = AnimationUtils.loadAnimation(oActivity, R.anim.fade_in_500);
                    oActivity.listView.setVisibility(View.VISIBLE);
                    oActivity.listView.setAnimation(oActivity.fadeIn);

                    oActivity.listView.setOnGroupExpandListener(new GroupExpandHandler(termsTask, 4));
                } catch (Exception ignored) {
                }
                return;

            default:
                ApiRequest request = (ApiRequest) this.target;
                // Cleared before deciding, so the flag is false whenever this run does not
                // reschedule.
                request.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) request.behavior;
                DragHelper dragHelper = behavior.i;
                // Keeps rescheduling while the drag helper is still settling. Once it stops,
                // r(targetState) is applied only when behavior.h is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    request.schedule(request.targetState);
                } else if (behavior.h == 2) {
                    behavior.r(request.targetState);
                }
                return;
        }
    }
}
