// Stand-in for Play services' sign-in client and its phone-number hint (a sign-in service, not
// served here). The real client asks Play services for a PendingIntent that lets the user pick one
// of the device's numbers, and reads the picked number back from the result. This stand-in offers
// no number: the hint request never answers, and reading a number from a result throws, as the
// real client does when the result holds none.
package phonehint;

import android.app.Activity;
import android.content.Intent;

import callbacks.SuccessListener;
import hintoptions.SmsRetrieverHelper;

public final class SmsCodeExtractor {
	public SmsCodeExtractor(Activity activity, SmsRetrieverHelper options) {
	}

	/** Asks for the hint picker's PendingIntent; without Play services the listener is never called. */
	public void getPhoneNumberHintIntent(SuccessListener listener) {
	}

	/** The number picked in the hint picker; there is none here. */
	public String getPhoneNumber(Intent data) throws Exception {
		throw new Exception("No phone number hint without Play services");
	}
}
