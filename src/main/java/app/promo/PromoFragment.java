/*
 * Promo screen fragment. onCreateView inflates the layout, and if no account exists yet it posts a
 * PromoLoadRunnable 200 ms later and returns early. Otherwise it fills the title, wires scroll and
 * swipe-to-refresh listeners, loads animations, creates the MobileApi service and queues work on
 * the Client application's executor. loadPromos hands a DispatchRunnable and a main-looper Handler
 * to that same executor. Static fields hold the load flags, the loaded lists and the scroll
 * position across fragment instances, so onStop and onResume can act on refreshPending and the
 * scroll position can be restored.
 */
package app.promo;

import android.os.Bundle;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.mojbhtelecom.promo.GamingActivity;
import ba.bhtelecom.mojbhtelecom.promo.PromoDetailsActivity;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.MarketPlaceRow;
import ba.bhtelecom.portal.mobile.app.model.MessagePreview;

import crash.CrashReporter;
import app.runner.DispatchRunnable;
import app.runner.RefreshListener;
import app.telecom.util.AppUtils;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

public class PromoFragment extends Fragment
{
    public View rootView;
    public RecyclerView recyclerView;

    /**
     * Set by loadPromos before it tries to queue work, so it is true even when queuing fails.
     */
    public boolean loadRequested;
    public static boolean loading;
    /**
     * Static, so only the first loadPromos failure in the whole process reaches CrashReporter.
     */
    public static boolean errorReported;

    public ExecutorService executor;
    public MobileApi mobileApi;

    public LinearLayout promoLayout;
    public ScrollView scrollView;

    public int pageOffset;

    public Animation fadeInShort;
    public Animation fadeInLong;
    public Animation fadeOut;

    /**
     * When true, onStop submits a PromoCallable and onResume calls loadPromos again.
     */
    public static boolean refreshPending;

    public static List<MessagePreview> promoList;
    public static List<MarketPlaceRow> messageList;

    /**
     * Written in onStop from the first visible row; a failed lookup leaves the previous value in
     * place.
     */
    public static int scrollPosition;

    public final void loadPromos()
    {
        loadRequested = true;

        try
        {
            // A new Handler on the main looper is created on every call and passed to the runnable
            // along with this fragment.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            executor.execute(new DispatchRunnable(this, 19, uiHandler));
        }
        catch (Exception e)
        {
            // Later failures skip this block entirely and are dropped without any report.
            if(!errorReported)
            {
                errorReported = true;
                CrashReporter.getInstance().report(e);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.promo_fr, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView);

//  Retry later while no account is set

        if(Client.account == null)
        {
            // The early return leaves promoLayout, scrollView, the animations, mobileApi and
            // executor unassigned.
            new Handler(Looper.getMainLooper()).postDelayed(new PromoLoadRunnable(this, 6), 200);
            return rootView;
        }

//  Set account data

        TextView podesavanjeTitle = rootView.findViewById(R.id.podesavanjeTitle);

        // Title is the formatted account name and the operator name joined by " / ".
        podesavanjeTitle.setText(AppUtils.formatIntlNumber(Client.account.name) + " / " + AppUtils.getOperatorName());

        promoLayout = rootView.findViewById(R.id.layout0001);

        scrollView = rootView.findViewById(R.id.scrollPromo);
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            scrollView.setOnScrollChangeListener(new ScrollPositionListener(this));
        }

        SwipeRefreshLayout refreshPromo = rootView.findViewById(R.id.refreshPromo);
        // The spinner cycles through accent, primary and accent colors.
        refreshPromo.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);
        refreshPromo.setOnRefreshListener(new RefreshListener(this, 6, refreshPromo));

//  Load animations

        fadeInShort = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in_400);
        fadeInLong = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in_750);
        fadeOut = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out_250);

//  Create the API service and start loading

        mobileApi = Client.apiClient.createService(MobileApi.class);

        // Assumes the Application object is a Client; any other Application makes this cast throw
        // ClassCastException.
        executor = ((Client) requireActivity().getApplication()).executor;
        // Two tasks go to the same executor, this one and then the DispatchRunnable from
        // loadPromos; whether they run one after the other depends on the executor.
        executor.execute(new PromoLoadRunnable(this, 7));

        loadPromos();

        return rootView;
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        try
        {
            // When retryCount equals -34 it is reset to 0 and GamingActivity opens; any exception
            // is swallowed so onStart itself never fails.
            if(AppUtils.retryCount == -34)
            {
                AppUtils.retryCount = 0;

                Intent gamingIntent = new Intent(requireActivity(), GamingActivity.class);
                startActivity(gamingIntent);
                requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        }
        catch (Exception ignored)
        { }
    }

//  ---------------
//  Stop Fragment
//  ---------------

    @Override
    public final void onStop()
    {
        super.onStop();

        if(!loading && refreshPending)
        {
            // submit returns without waiting for the callable to finish, so loading is true only
            // for the duration of the submit call.
            loading = true;
            PromoCallable actionClickListener = new PromoCallable(0);
            try { ((Client) requireActivity().getApplication()).executor.submit(actionClickListener); }
            catch (Exception ignored) { }
            loading = false;
        }

        try
        {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            // The layout manager must be a LinearLayoutManager; a null recyclerView or manager, or
            // a failed cast, throws into the empty catch, and an empty list yields -1.
            scrollPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        catch (Exception ignored)
        { }
    }

//  ----------------
//  Resume Fragment
//  ----------------

    @Override
    public final void onResume()
    {
        super.onResume();

        // Reloads only while a refresh is pending; otherwise the data from the last load stays as
        // it is.
        if(refreshPending)
        {
            loadPromos();
        }
    }

//  --------------
//  Open messages details
//  --------------

    public final void openPromoDetails(MessagePreview items)
    {
        Intent promoDetailsIntent = new Intent(requireActivity(), PromoDetailsActivity.class);
        // The message id travels as a string extra, and reloadMessages is always true from this
        // path.
        promoDetailsIntent.putExtra("messageId", items.getMessageID().toString());
        promoDetailsIntent.putExtra("reloadMessages", true);

        // The preview object is marked with "1" before the details screen starts.
        items.setMessageOpenDetailsFlag("1");

        startActivity(promoDetailsIntent);

        // Uses the same slide-in and slide-out pair as the GamingActivity launch in onStart.
        requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
