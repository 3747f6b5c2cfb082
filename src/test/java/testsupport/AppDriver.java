package testsupport;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.LoginActivity;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: drives the app the way a person would, under Robolectric.
 * <ul>
 * <li>{@link #startServer()} starts the stand-in server (stubs/server) on a free port and points the
 * app's base URL setting (Client.baseUrl, from the string resource api_base_url) at it;
 * {@link #server} is it, {@link #serverUser(String)} a user's live data on it; {@link #stopServer()}.</li>
 * <li>{@link #launch()} starts the launcher activity from the manifest (MAIN/LAUNCHER), as Android does,
 * and runs what it queues; {@link #next()} opens the activity the app started last (the login screen,
 * ...), {@link #front()} is the activity in front, {@link #comeBack(Activity)} brings one back to the front.</li>
 * <li>{@link #signIn(String, String)}: launch, type number and password on the login screen, tick the
 * terms, tap "login"; returns MainActivity signed in with the dashboard loaded.
 * {@link #typeLogin(LoginActivity, String, String)} does only the typing and tapping.</li>
 * <li>{@link #idle()} runs queued work until the app is quiet: the app's executor (Client.executor),
 * AsyncTasks and the main looper (PAUSED mode), including delayed posts up to a few seconds ahead.</li>
 * <li>{@link #texts(View)}, {@link #screen()} and {@link #dialogTexts()}: the visible texts.</li>
 * </ul>
 * The app's AccountManager requests go through its own authenticator (AuthenticatorHost, registered
 * in robolectric.properties).
 */
public final class AppDriver {

	public static StubServer server;
	private static Activity front;
	private static ThreadPoolExecutor asyncTasks;

	private AppDriver() {
	}

	/** The stand-in server on a free port, with the app pointed at it. */
	public static StubServer startServer() throws Exception {
		server = StubServer.start(0);
		Client.baseUrl = server.url();
		return server;
	}

	public static void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** The server's own (live) data of a user, to change what the server answers next. */
	public static JsonObject serverUser(String msisdn) {
		Map<String, JsonObject> users = ReflectionHelpers.getField(server, "users");
		return users.get(msisdn);
	}

	/** Runs an activity's onStart again, as when the user comes back to it, and its queued work. */
	public static void comeBack(Activity activity) {
		InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity);
		idle();
	}

	/** The launcher activity of the manifest, created and resumed, with its queued work run. */
	public static MainActivity launch() {
		trackAsyncTasks();
		// A new process: the app's start-up flags and signed-in statics are unset (Robolectric keeps
		// statics from earlier tests).
		AppUtils.retryCount = 0;
		AppUtils.pendingCount = 0;
		AppUtils.lastErrorCode = 0;
		Client.account = null;
		Client.apiClient = null;
		Application app = RuntimeEnvironment.getApplication();
		if (app instanceof Client) {
			// The app's executor, counted, so idle() waits for every task handed to it.
			((Client) app).executor = new Tracked(0, new java.util.concurrent.SynchronousQueue<Runnable>());
			((Client) app).executorService = ((Client) app).executor;
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = start(intent);
		return (MainActivity) activity;
	}

	/** Starts the activity of intent (created, started, resumed) and runs queued work. */
	public static Activity start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			front = Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		idle();
		return front;
	}

	/** The activity that the app started last, opened; null when it started none. */
	public static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	public static Activity front() {
		return front;
	}

	/** Types number and password, ticks the terms box (if not ticked) and taps the login button. */
	public static void typeLogin(LoginActivity login, String number, String password) {
		login.phoneField.setText(number);
		login.passwordField.setText(password);
		if (!login.termsCheckBox.isChecked()) {
			login.termsCheckBox.performClick();
		}
		login.findViewById(R.id.login).performClick();
		idle();
	}

	/** Signs a server user in through the login screen; returns the signed-in MainActivity. */
	public static MainActivity signIn(String number, String password) {
		MainActivity main = launch();
		LoginActivity login = (LoginActivity) next();
		typeLogin(login, number, password);
		if (!login.isFinishing()) {
			throw new AssertionError("login did not finish: " + dialogTexts());
		}
		front = main;
		idle();
		return main;
	}

	/** Runs queued work (executor, AsyncTasks, main looper) until the app is quiet. */
	public static void idle() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		long deadline = System.currentTimeMillis() + 60_000;
		Duration simulated = Duration.ZERO;
		while (System.currentTimeMillis() < deadline) {
			boolean background = waitForBackground();
			main.idle();
			if (!background && main.isIdle()) {
				// Delayed posts (a few seconds ahead at most; repeating animations never end)
				if (simulated.compareTo(Duration.ofSeconds(5)) >= 0) {
					return;
				}
				Duration step = Duration.ofMillis(250);
				main.idleFor(step);
				simulated = simulated.plus(step);
				if (!busy() && main.isIdle() && main.getNextScheduledTaskTime().isZero()) {
					return;
				}
			}
		}
	}

	/** Waits (bounded) while background work runs; true when some was running. */
	private static boolean waitForBackground() {
		boolean any = false;
		long until = System.currentTimeMillis() + 2_000;
		while (busy() && System.currentTimeMillis() < until) {
			any = true;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return any;
			}
		}
		return any;
	}

	private static boolean busy() {
		return busy(executor()) || busy(asyncTasks);
	}

	private static boolean busy(ThreadPoolExecutor executor) {
		if (executor instanceof Tracked) {
			return ((Tracked) executor).pending.get() > 0;
		}
		return executor != null && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty());
	}

	/** A pool that counts the tasks handed to it until each has run (a pool's own counts miss a task
	 * that a new worker thread has not picked up yet). */
	static final class Tracked extends ThreadPoolExecutor {
		final java.util.concurrent.atomic.AtomicInteger pending = new java.util.concurrent.atomic.AtomicInteger();

		Tracked(int core, java.util.concurrent.BlockingQueue<Runnable> queue) {
			super(core, core == 0 ? Integer.MAX_VALUE : core, 1, TimeUnit.SECONDS, queue);
		}

		@Override
		public void execute(Runnable task) {
			pending.incrementAndGet();
			try {
				super.execute(task);
			} catch (RuntimeException e) {
				pending.decrementAndGet();
				throw e;
			}
		}

		@Override
		protected void afterExecute(Runnable task, Throwable thrown) {
			pending.decrementAndGet();
		}
	}

	private static ThreadPoolExecutor executor() {
		Application app = RuntimeEnvironment.getApplication();
		if (app instanceof Client && ((Client) app).executor instanceof ThreadPoolExecutor) {
			return (ThreadPoolExecutor) ((Client) app).executor;
		}
		return null;
	}

	private static void trackAsyncTasks() {
		asyncTasks = new Tracked(8, new LinkedBlockingQueue<Runnable>());
		ShadowPausedAsyncTask.overrideExecutor(asyncTasks);
	}

	/** The texts of the visible text views under root (a text field's hint when it is empty). */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	/** The visible texts of the activity in front. */
	public static List<String> screen() {
		return texts(front.getWindow().getDecorView());
	}

	/** The texts of the dialog shown last (empty when none is showing). */
	public static List<String> dialogTexts() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) {
			return new ArrayList<>();
		}
		return texts(dialog.getWindow().getDecorView());
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText();
			if ((shown == null || shown.length() == 0) && text.getHint() != null) {
				shown = text.getHint();
			}
			if (shown != null && shown.toString().trim().length() > 0) {
				out.add(shown.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
