import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import testsupport.AppDriver;

/**
 * Starts the app under Robolectric as Android would (the launcher activity of the manifest) and
 * prints the activity in front and its visible texts, following the activities that the app
 * starts (with no account on the device: the login screen).
 * Run: mvn -q test -Dtest=AppHost   (optional: -Dapi.base.url=http://host:port/ for a running
 * stand-in server; default: the app's own setting, string resource api_base_url)
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void start() {
		String url = System.getProperty("api.base.url");
		if (url != null && !url.isEmpty()) {
			Client.baseUrl = url;
		}
		Activity activity = AppDriver.launch();
		for (int hops = 0; activity != null && hops < 10; hops++) {
			print(activity);
			activity = AppDriver.next();
		}
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName());
		for (String text : AppDriver.texts(activity.getWindow().getDecorView())) {
			System.out.println("   " + text);
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.getOwnerActivity() == activity && dialog.getWindow() != null) {
				System.out.println("   [dialog]");
				for (String text : AppDriver.texts(dialog.getWindow().getDecorView())) {
					System.out.println("   " + text);
				}
			}
		}
	}
}
