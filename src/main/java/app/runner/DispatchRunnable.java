/*
 * Runs one of many small jobs picked by an integer kind, each casting the shared target and
 * payload to the types that job needs. Network jobs block on execute().body(), then report through
 * a Handler or queue further DispatchRunnable instances with UI kinds (12, 15, 18) via
 * runOnUiThread, which keeps fetching and view changes apart. The promo loader reads and writes
 * static fields of PromoFragment that outlive any one fragment. Callers must pair each kind with
 * the matching target and payload types, or the casts in run() throw ClassCastException.
 */
package app.runner;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaCvcActivity;
import ba.bhtelecom.mojbhtelecom.misc.RlahActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import ba.bhtelecom.mojbhtelecom.racuni.RegisterSendCodeActivity;
import ba.bhtelecom.portal.mobile.app.model.MessagePreview;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDeleteRow;
import ba.bhtelecom.portal.mobile.app.model.TranslationReq;
import ba.bhtelecom.portal.mobile.app.model.UserServices;

import com.google.android.gms.internal.measurement.PreviewImageDecoder;
import com.monri.android.model.PaymentResult;

import androidx.core.content.res.ResourcesCompat;

import crash.CrashReporter;

import app.account.AccountApi;
import app.account.CodeDigitWatcher;
import app.account.RegisterSendCodeRunnable;
import app.renmetec.ERacunDialogHelper;
import app.renmetec.ERacunRunnable;
import app.renmetec.RlahUiRunnable;
import app.bills.ui.ExtraBillsFragment;
import app.bills.ui.ViewUpdateRunnable;
import cards.PaymentStatusPollTask;
import app.renlaza.ClickHandler;
import app.promo.MessagePreviewClickListener;
import app.promo.MessageViewAddRunnable;
import app.promo.PromoFragment;
import app.promo.PromoLoadRunnable;
import network.Keys;
import sorting.ListComparator;
import app.telecom.util.AppUtils;
import views.ViewFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Immutable triple. The meaning of target and payload depends entirely on kind, so each case below
 * states its own pairing.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch branch in run(). Values with no case, including negatives, reach the
     * default branch.
     */
    public final int kind;
    /**
     * The object acted on: an activity, fragment, helper, callback or future owner, depending on
     * kind.
     */
    public final Object target;
    /**
     * Data for the job: a Handler for reporting back, a view to add, a model row, or a latch.
     */
    public final Object payload;
    /**
     * No type checks happen here. A mismatch between kind and the argument types surfaces only
     * when run() casts.
     */
    public DispatchRunnable(Object target, int kind, Object payload) { this.kind = kind; this.target = target; this.payload = payload; }
    /**
     * Fixes kind to 8, the branch that forwards the throwable to this reporter's recordException.
     */
    public DispatchRunnable(CrashReporter target, Throwable payload) { this.kind = 8; Map map = Collections.EMPTY_MAP; this.target = target; this.payload = payload; }
    @Override
    public final void run() {
        // Any kind without its own case falls to default, which requires a CountDownLatch payload,
        // so an unknown kind with another payload throws there.
        switch(kind) {
            // execute() blocks, so this case must run off the main thread. The Handler receives a
            // RegisterSendCodeRunnable: kind 4 after one second on "OK", 5 on "LIMIT_EXCEEDED", 6
            // on any other reply, and 7 on a null body or any exception.
            case 26: { RegisterSendCodeActivity act=(RegisterSendCodeActivity)target; Handler h=(Handler)payload;
                try {
                    // The phone number is passed through ViewFactory.encode with the key bytes
                    // turned into a String using the platform default charset.
                    String encoded=ViewFactory.encode(act.phoneNumber, new String(Keys.key));
                    String result=AccountApi.getInstance().sendCode(encoded, AppUtils.getDeviceId(act)).execute().body();
                    if(result!=null) {
                        switch(result) {
                            // Only success is delayed by a second. Every other outcome is posted
                            // at once.
                            case "OK": h.postDelayed(new RegisterSendCodeRunnable(act, 4), 1000L); break;
                            case "LIMIT_EXCEEDED": h.post(new RegisterSendCodeRunnable(act, 5)); break;
                            default: h.post(new RegisterSendCodeRunnable(act, 6)); break; } }
                    else h.post(new RegisterSendCodeRunnable(act, 7)); }
                catch(Exception e){ CrashReporter.getInstance().recordException(e); h.post(new RegisterSendCodeRunnable(act, 7)); } break; }
            // Cases 21 to 25 behave identically and store the current text length in digitState.
            // Typing "12" sets it to 2, and clearing the field sets 0.
            case 25: { CodeDigitWatcher w=(CodeDigitWatcher)target; Editable ed=(Editable)payload; w.digitState=ed.toString().length(); break; }
            case 24: { CodeDigitWatcher w=(CodeDigitWatcher)target; Editable ed=(Editable)payload; w.digitState=ed.toString().length(); break; }
            case 23: { CodeDigitWatcher w=(CodeDigitWatcher)target; Editable ed=(Editable)payload; w.digitState=ed.toString().length(); break; }
            case 22: { CodeDigitWatcher w=(CodeDigitWatcher)target; Editable ed=(Editable)payload; w.digitState=ed.toString().length(); break; }
            case 21: { CodeDigitWatcher w=(CodeDigitWatcher)target; Editable ed=(Editable)payload; w.digitState=ed.toString().length(); break; }
            // Scrolls to the stored offset, then resets pageOffset to 0 so a later scroll does not
            // reuse the old value.
            case 20: { PromoFragment s=(PromoFragment)target; AtomicInteger o=(AtomicInteger)payload; s.scrollView.smoothScrollTo(0, o.get()); s.pageOffset=0; break; }
            // Needs a PromoFragment target and a Handler payload, and blocks on the network like
            // the other fetch cases.
            case 19: { loadPromos(); break; }
            // Clears promoLayout and adds only the title. loadPromos queues this before any row,
            // so rows land beneath it.
            case 18: { PromoFragment s=(PromoFragment)target; TextView v=(TextView)payload; s.promoLayout.removeAllViews(); s.promoLayout.addView(v);
                // The flag and indicator are cleared once per unseen batch. The indicator may be
                // missing from the current activity layout, hence the null check.
                if(AppUtils.getBooleanPref(s.requireContext(), "has_unseen_messages")) {
                    AppUtils.putBooleanPref(s.requireContext(), "has_unseen_messages", false);
                    View indicator = s.requireActivity().findViewById(R.id.has_promo_indicator); if(indicator != null) indicator.setVisibility(View.GONE); } break; }
            // Cases 15 to 17 run on the UI thread and append a prebuilt view. Case 15 is queued by
            // case 14 once per new service row.
            case 17: { DodatniRacuniPrepaidActivity s=(DodatniRacuniPrepaidActivity)target; View v=(View)payload; s.container.addView(v); break; }
            case 16: { ExtraBillsFragment s=(ExtraBillsFragment)target; View v=(View)payload; s.container.addView(v); break; }
            case 15: { DodajNoviRacunRefActivity s=(DodajNoviRacunRefActivity)target; View v=(View)payload; ((LinearLayout) s.binding.container).addView(v); break; }
            // Fetches the user's services, builds a row for each service not already listed in
            // ExtraBillsFragment.activeRequests, and adds it on the UI thread through case 15. The
            // Handler then receives ViewUpdateRunnable kind 2, or kind 3 if anything throws.
            case 14: { DodajNoviRacunRefActivity s=(DodajNoviRacunRefActivity)target; Handler h=(Handler)payload;
                try {
                    List<UserServices> ueb=s.api.getUserServices().execute().body();
                    // A null body makes this loop throw, and the outer catch then posts kind 3.
                    for(UserServices us : ueb) {
                        String bai = us.getBaId();
                        // An exception during the duplicate check, such as a null activeRequests,
                        // is swallowed, and the service is treated as new.
                        try {
                            boolean add = true;
                            for(String aRef : ExtraBillsFragment.activeRequests) {
                                // The match is an exact string comparison on the billing-account
                                // id. A match skips this service.
                                if (aRef.equals(bai)) {
                                    add = false;
                                    break;
                                }
                            }
                            if (!add) {
                                continue;
                            }
                        } catch (Exception ignore){}
                        // Inflated with no parent, so the container supplies layout params when
                        // case 15 adds the view.
                        View view = s.getLayoutInflater().inflate(R.layout.dodavanje_racuna_row, null);
                        TextView t1 = (TextView)view.findViewById(R.id.textview01);
                        TextView t2 = (TextView)view.findViewById(R.id.textview02);
                        t1.setText(us.getService());
                        // The second line is hidden only when the name and account are both empty
                        // strings. Otherwise it shows them on two lines, so name "A" and account
                        // "12" give "A\n12".
                        if(us.getCaName()!=null && us.getCaName().equals("") && us.getAaBa()!=null && us.getAaBa().equals("")) {
                            t2.setVisibility(View.GONE); } else {
                            t2.setText(us.getCaName() + "\n" + us.getAaBa()); }
                        // Each row's click handler captures its own service object.
                        view.findViewById(R.id.button1).setOnClickListener(new ClickHandler(s, 4, us));
                        s.runOnUiThread(new DispatchRunnable(s, 15, view)); }
                    // Posted once, after the loop has queued every row.
                    h.post(new ViewUpdateRunnable(s, 2)); }
                catch(Exception e){ h.post(new ViewUpdateRunnable(s, 3)); } break; }
            // Sends the helper's email text and language for translation and stores the reply in
            // pendingMessage, then posts ERacunRunnable kind 0. If the call throws, it posts kind
            // 1 and leaves pendingMessage unchanged.
            case 13: { ERacunDialogHelper e=(ERacunDialogHelper)target; Handler h=(Handler)payload;
                try {
                    TranslationReq tr =new TranslationReq(); tr.setText(e.email); tr.setLanguage(e.language);
                    e.pendingMessage=  e.api.getTranslationPost(tr).execute().body();
                h.post(new ERacunRunnable(e, 0)); }
                catch(Exception ex) {
                    h.post(new ERacunRunnable(e, 1)); }
                break; }
            // UI-thread step queued by case 11 for each subscription. The row is added only if
            // every step below succeeds, so a failure drops just that row.
            case 12: { RlahActivity s=(RlahActivity)target; PackageSubscriptionDeleteRow sub=(PackageSubscriptionDeleteRow)payload;
                ViewGroup cont=s.container; View parent=null;
                try {
                    View parent1= LayoutInflater.from(s).inflate(R.layout.rlah_row, null);
                    TextView name=(TextView) parent1.findViewById(R.id.kor_text_11);
                    TextView amount=(TextView) parent1.findViewById(R.id.kor_text_12);
                    TextView expire=(TextView) parent1.findViewById(R.id.kor_text_13);
                    String param1=sub.getName(); String
                    param2=sub.getState();
                    String param3=sub.getValidity();
                    // Known labels are replaced by localized text, and equalsIgnoreCase also
                    // matches upper-case forms. A null name throws here and drops the row.
                    if(param1.equalsIgnoreCase("iz osnovnog paketa")) param1=s.getString(R.string.dostupno_za_potrosnju)+" "+s.getString(R.string.iz_osnovnog_paketa);
                    if(param1.equalsIgnoreCase("iz trajnog dokupa")) param1=s.getString(R.string.dostupno_za_potrosnju)+" "+s.getString(R.string.iz_trajnog_dokupa);
                    if(param1.equalsIgnoreCase("iz aktivnog dokupa")) param1=s.getString(R.string.dostupno_za_potrosnju)+" "+s.getString(R.string.iz_aktivnog_dokupa);
                    if(param1.equalsIgnoreCase("Aktivni renlaza")) param1=s.getString(R.string.aktivni_renlaza_2);
                    // Lowercases the label and then capitalizes the first letter, e.g. "AKTIVNI
                    // RENLAZA" becomes "Aktivni renlaza". An empty label throws in substring, and
                    // the label is then kept unchanged.
                    try { param1=param1.toLowerCase().substring(0,1).toUpperCase() +
                            param1.toLowerCase().substring(1); }
                    catch(Exception e){}
                    // Appends the unit, so "500" becomes "500 MB". A null state later hides the
                    // amount view.
                    if(param2!=null) param2+=" MB";
                    // Parses a "yyyy-MM-dd HH:mm:ss" value. A null or unparsable value leaves d
                    // null, formatting null then throws, exp becomes null, and the row shows the
                    // end-of-month text.
                    String exp; Date d; try{ d=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(param3);}catch(Exception e){ d=null; }
                    try{ SimpleDateFormat out=new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()); exp=out.format(d); }
                    catch(Exception e){exp=null;}
                    if(exp==null) param3= s.getString(R.string.do_kraja_mjeseca); else param3 = s.getString(R.string.vazi_do) +" "+exp;
                    // Any label containing "zabrana" overrides both name and validity text: the
                    // package variant if it also contains "paket", otherwise the add-on variant.
                    // The amount is hidden by nulling param2.
                    if(param1.toLowerCase().contains("zabrana")) { if(param1.toLowerCase().contains("paket")) {param1= s.getString(R.string.osnovni_paket);
                        param3= s.getString(R.string.zabrana_roaminga_paket);} else
                        { param1= s.getString(R.string.osnovni_dokup);
                            param3= s.getString(R.string.zabrana_roaminga_dokup);} param2=null; }
                    // A null amount hides its view rather than showing empty text.
                    name.setText(param1); if(param2!=null) amount.setText(param2); else amount.setVisibility(View.GONE); expire.setText(param3);
                    parent=parent1; }
                catch(Exception e){}
                if(parent!=null) cont.addView(parent); break; }
            // Fetches subscription rows and hands each to case 12 on the UI thread. Fetch errors,
            // including a null list, are swallowed, and RlahUiRunnable kind 0 is posted whether or
            // not any row was queued.
            case 11: { RlahActivity s=(RlahActivity)target; Handler h=(Handler)payload; List<PackageSubscriptionDeleteRow> response;
                try {
                    response=s.api.getPackageSubscriptionRlah().execute().body();
                    for(PackageSubscriptionDeleteRow sub : response) s.runOnUiThread(new DispatchRunnable(s, 12, sub)); }
                catch(Exception e) { }
                h.post(new RlahUiRunnable(s, 0)); break; }
            // The poll task's owner must be PlacanjePostojecaKarticaCvcActivity. The case records
            // a non-fatal exception holding the result and shows a dialog.
            case 10: { PaymentStatusPollTask t=(PaymentStatusPollTask)target; PaymentResult result=(PaymentResult)payload;
                PlacanjePostojecaKarticaCvcActivity act=(PlacanjePostojecaKarticaCvcActivity)t.owner;
                // The detailed report and the server's own message are used only when a status
                // with a non-null message exists. Otherwise the report holds just the result and
                // the dialog shows the generic error string.
                if(act.paymentStatus!=null&&act.paymentStatus.getMessage()!=null) {
                    CrashReporter.getInstance().recordException(new Exception("Placanje karticom --> " + result+"\n\n-----------\n\n"+
                            "msisdn: "+Client.account.name+
                            "\n\n-----------\n\n"+
                            "Status: "+act.paymentStatus.getStatus()+
                            "\nStatus message: "+act.paymentStatus.getMessage()+
                            "\nResponse code: "+act.paymentStatus.getResponseCode()));
                    AppUtils.showDialogWithListener(act, act.paymentStatus.getMessage(), false);
                } else { CrashReporter.getInstance().recordException(new Exception("Placanje karticom --> " + result));
                    AppUtils.showDialogWithListener(act, act.getString(R.string.greska_dopuna), false); } break; }
            // Mirrors case 10 for PlacanjeNovaKarticaActivity, and also adds timerCount to both
            // report variants.
            case 9: { PaymentStatusPollTask t=(PaymentStatusPollTask)target; PaymentResult result=(PaymentResult)payload;
                PlacanjeNovaKarticaActivity act=(PlacanjeNovaKarticaActivity)t.owner;
                if(act.paymentStatus!=null&&act.paymentStatus.getMessage()!=null) {
                    CrashReporter.getInstance().recordException(new Exception("Placanje karticom --> " + result+"\n\n-----------\n\n"+
                            "timerCount: "+act.timerCount+
                            "\nmsisdn: "+Client.account.name+
                            "\n\n-----------\n\n"+
                            "Status: "+act.paymentStatus.getStatus()+
                            "\nStatus message: "+act.paymentStatus.getMessage()+
                            "\nResponse code: "+act.paymentStatus.getResponseCode()));
                    AppUtils.showDialogWithListener(act, act.paymentStatus.getMessage(), false);
                } else { CrashReporter.getInstance().recordException(new Exception("Placanje karticom --> " +
                        "\nmsisdn: "+Client.account.name+
                        "\n\n-----------\n\n"+
                        "timerCount: "+act.timerCount+"\n\n"+
                        result));
                    AppUtils.showDialogWithListener(act, act.getString(R.string.greska_dopuna), false); } break; }
            // Crashlytics' persisting of a non-fatal event: Crashlytics is not served, so the
            // event goes to its stand-in's recordException.
            case 8: { CrashReporter t=(CrashReporter)target; Throwable ex=(Throwable)payload; t.recordException(ex); break; }
            // Crashlytics opening a session (its controller's doOpenSession): not served, and the
            // stand-in keeps no sessions, so there is nothing to call.
            case 7: { break; }
            // A Firebase executor's task completing its future (Firebase's DelegatingScheduledFuture,
            // not served; its base, concurrent-futures, is not on the app's class path):
            // CompletableFuture's complete/completeExceptionally are the nearest public members.
            // Any Exception from call() goes to completeExceptionally, so this branch never throws
            // one. Errors still propagate.
            case 6: { Callable c=(Callable)target; CompletableFuture tk=(CompletableFuture)payload;
                // call() runs on the current thread, and its return value, even null, completes
                // the future.
                try { tk.complete(c.call()); }catch(Exception e){ tk.completeExceptionally(e); } break; }
            // A Firebase thread factory's runnable: the thread priority and StrictMode policy it
            // applies first come from Firebase's own factory, which is not served; r still runs.
            case 5: { Runnable r=(Runnable)payload;
                // Runs the runnable synchronously on the current thread. target is not read.
                r.run(); break; }
            // AppCompatDelegate's serial executor runs r and then schedules the next task;
            // scheduleNext belongs to the package-private SerialExecutor, so only r runs here.
            case 4: { Runnable r=(Runnable)payload;
                // Synchronous like case 5, and target is again ignored.
                r.run(); break; }
            // Firebase components (a lazy set of providers, an optional provider set once): not
            // served, and they have no public counterpart in the served libraries.
            case 3: break;
            case 2: break;
            // ResourcesCompat.FontCallback's async success: onFontRetrieved is its public member.
            case 1: { ResourcesCompat.FontCallback d=(ResourcesCompat.FontCallback)target; Typeface fac=(Typeface)payload; d.onFontRetrieved(fac); break; }
            // datatransport's JobInfoSchedulerService is a JobService: jobFinished is the platform's
            // public member. false tells JobScheduler not to reschedule this job.
            case 0: { JobService v=(JobService)target; JobParameters j=(JobParameters)payload; v.jobFinished(j, false); break; }
            // datatransport's forced upload of queued reports (not served, nothing to call). The
            // latch is still counted down, so the waiting thread is always released.
            default: { CountDownLatch latch=(CountDownLatch)payload;
                latch.countDown(); break; }
        }
    }

    /**
     * Blocks on the network, so it must run off the main thread. It caches message previews in the
     * static promoList, sorts them, and queues the title through case 18. It then queues one row
     * per message through MessageViewAddRunnable and always clears the loading flags before
     * posting PromoLoadRunnable kind 0.
     */
    private void loadPromos() { PromoFragment s=(PromoFragment)target; Handler h=(Handler)payload;
        List<MessagePreview> messagePreviewList;
        String pinnedFlag;
        try {
            // Fetches only while promoList is null. Later calls reuse the cached list, so setting
            // it back to null forces a refetch.
            if(PromoFragment.promoList==null) { PromoFragment.promoList =new ArrayList<>(); messagePreviewList = s.mobileApi.getArrayOfMessagePreview().execute().body();
                PromoFragment.promoList =messagePreviewList;
                // A null body becomes an empty list, so the code below never sees null.
                if(PromoFragment.promoList==null) PromoFragment.promoList =new ArrayList<>(); }
            // Sorted in place, so the cached list keeps the order for later calls.
            if(!PromoFragment.promoList.isEmpty()) Collections.sort(PromoFragment.promoList , new ListComparator(3));
            TextView tv=ViewFactory.createTitleView(s.requireActivity(), s.getString(R.string.promo));
            // Must be queued before any row, since case 18 clears promoLayout.
            s.requireActivity().runOnUiThread(new DispatchRunnable(s, 18, tv));
            for(int i=0; i< PromoFragment.promoList.size(); i++) {
                MessagePreview m= PromoFragment.promoList.get(i);
                // Chooses the row kind: pinned "1" gives 1 with an image or 2 without.
                // Open-details "1" or a favorite gives 0 or 5. Everything else gives 3 or 4. The
                // same kind goes to the click listener and to the add runnable.
                if(m.getMessagePinnedFlag()!=null&& m.getMessagePinnedFlag().equals("1")) {
                    View v;
                    // An image counts as present only if it is non-null, not the literal text
                    // "null", and non-empty.
                    if(m.getMessagePreviewImageBase6()!=null&&!m.getMessagePreviewImageBase6().equals("null")&&!m.getMessagePreviewImageBase6().isEmpty()) {
                        v=s.requireActivity().getLayoutInflater().inflate(R.layout.promo_row_pinned_with_image, null);
                        ((TextView) v.findViewById(R.id.textView01)).setText(m.getMessageTitle());
                        ((TextView) v.findViewById(R.id.textView02)).setText(AppUtils.truncateWithEllipsis(m.getMessagePreviewText()));
                        ((ImageView) v.findViewById(R.id.imageView01)).setImageDrawable(PreviewImageDecoder.decode(s.requireActivity(), m.getMessagePreviewImageBase6()));
                        v.setOnClickListener(new MessagePreviewClickListener(s, m, 1));
                        s.requireActivity().runOnUiThread(new MessageViewAddRunnable(s, v, 1)); }
                    else {
                        v=s.requireActivity().getLayoutInflater().inflate(R.layout.promo_row_pinned, null);
                        ((TextView) v.findViewById(R.id.textView01)).setText(m.getMessageTitle());
                        ((TextView) v.findViewById(R.id.textView02)).setText(AppUtils.truncateWithEllipsis(m.getMessagePreviewText()));
                        v.setOnClickListener(new MessagePreviewClickListener(s, m, 2));
                        s.requireActivity().runOnUiThread(new MessageViewAddRunnable(s, v, 2)); } } //pinnedFlag=1
                else if("1".equals(pinnedFlag=m.getMessageOpenDetailsFlag())||m.isMessageFavoriteFlag()) {
                    View v;
                    // The image layout is also chosen when the open-details flag is any value
                    // other than "1" or "null". For example, a favorite with flag "0" and no image
                    // still gets promo_row_01.
                    if((m.getMessagePreviewImageBase6()!=null&&!m.getMessagePreviewImageBase6().equals("null")&&!m.getMessagePreviewImageBase6().isEmpty())
                            ||(pinnedFlag!=null&&!pinnedFlag.equals("null")&&!pinnedFlag.equals("1"))) {
                        v= s.requireActivity().getLayoutInflater().inflate(R.layout.promo_row_01, null);
                        ((TextView) v.findViewById(R.id.textView01)).setText(m.getMessageTitle());
                        ((TextView) v.findViewById(R.id.textView02)).setText(AppUtils.truncateWithEllipsis(m.getMessagePreviewText()));
                        ((ImageView) v.findViewById(R.id.imageView01)).setImageDrawable(PreviewImageDecoder.decode(s.requireActivity(), m.getMessagePreviewImageBase6()));
                        v.setOnClickListener(new MessagePreviewClickListener(s, m, 0));
                        s.requireActivity().runOnUiThread(new MessageViewAddRunnable(s, v, 0)); }
                    else {
                        v= s.requireActivity().getLayoutInflater().inflate(R.layout.promo_row_info, null);
                        ((TextView) v.findViewById(R.id.textView01)).setText(m.getMessageTitle());
                        ((TextView) v.findViewById(R.id.textView02)).setText(AppUtils.truncateWithEllipsis(m.getMessagePreviewText()));
                        v.setOnClickListener(new MessagePreviewClickListener(s, m, 5));
                        s.requireActivity().runOnUiThread(new MessageViewAddRunnable(s, v, 5)); } } //OpenDetailsFlag=1 OR favouriteFlag=1
                else {
                    View v;
                    if(m.getMessagePreviewImageBase6()!=null&&!m.getMessagePreviewImageBase6().equals("null")&&!m.getMessagePreviewImageBase6().isEmpty()) {
                        v= s.requireActivity().getLayoutInflater().inflate(R.layout.promo_row_new_with_image, null);
                        ((TextView) v.findViewById(R.id.textView01)).setText(m.getMessageTitle());
                        ((TextView) v.findViewById(R.id.textView02)).setText(AppUtils.truncateWithEllipsis(m.getMessagePreviewText()));
                        ((ImageView) v.findViewById(R.id.imageView01)).setImageDrawable(PreviewImageDecoder.decode(s.requireActivity(), m.getMessagePreviewImageBase6()));
                        v.setOnClickListener(new MessagePreviewClickListener(s, m, 3));
                        s.requireActivity().runOnUiThread(new MessageViewAddRunnable(s, v, 3)); }
                    else {
                        v= s.requireActivity().getLayoutInflater().inflate(R.layout.promo_row_new, null);
                        ((TextView) v.findViewById(R.id.textView01)).setText(m.getMessageTitle());
                        ((TextView) v.findViewById(R.id.textView02)).setText(AppUtils.truncateWithEllipsis(m.getMessagePreviewText()));
                        v.setOnClickListener(new MessagePreviewClickListener(s, m, 4));
                        s.requireActivity().runOnUiThread(new MessageViewAddRunnable(s, v, 4)); } } } }
        catch(Exception e) { if(!PromoFragment.errorReported) { PromoFragment.errorReported=true; CrashReporter.getInstance().recordException(e); } }
        finally {
            // Runs even on failure, so another load can be requested afterward. The catch above
            // reports only the first failure per process through the static errorReported.
            s.loadRequested = false; PromoFragment.refreshPending = false; }
        // Posted whether or not loading failed, so the fragment always hears that loading
        // finished.
        h.post(new PromoLoadRunnable(s, 0)); }

}
