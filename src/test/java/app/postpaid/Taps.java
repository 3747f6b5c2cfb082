package app.postpaid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import testsupport.AppDriver;

/** Small steps the home-screen tests share: the screen in frame_layout, taps by text, pull to refresh. */
final class Taps {
	private Taps() {
	}

	/** Signs in and forgets the activities started on the way, so nextStarted() sees only later ones. */
	static MainActivity signIn(String msisdn, String password) {
		MainActivity main = AppDriver.signIn(msisdn, password);
		while (nextStarted() != null) {
			// drop
		}
		return main;
	}

	/** The class name of the activity the app started next (null when none). */
	static String nextStarted() {
		AppDriver.idle();
		Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static Fragment shown(FragmentActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
	}

	/** The visible text views under root whose text is text. */
	static List<TextView> all(View root, String text) {
		List<TextView> out = new ArrayList<>();
		collect(root, text, out);
		return out;
	}

	static void tap(View root, String text) {
		List<TextView> found = all(root, text);
		if (found.isEmpty()) {
			throw new AssertionError("no \"" + text + "\" in " + AppDriver.texts(root));
		}
		found.get(0).performClick();
		AppDriver.idle();
	}

	/** Pulls the screen's SwipeRefreshLayout down (its listener runs) and waits for the reload. */
	static void pullToRefresh(Fragment screen) throws Exception {
		SwipeRefreshLayout refresh = screen.getView().findViewById(R.id.refresh);
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		refresh.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
		AppDriver.idle();
	}

	private static void collect(View view, String text, List<TextView> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
			out.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text, out);
			}
		}
	}
}
