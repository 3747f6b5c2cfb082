/*
 * Creates one AccountAuthenticator in onCreate and returns its binder on every bind, so the
 * system's AccountManager reaches the authenticator's methods through this service.
 */
package ba.bhtelecom.mojbhtelecom.accountmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Binds the app's AccountAuthenticator for the system's AccountManager. */
public class AuthenticatorService extends Service {

	private AccountAuthenticator authenticator;

	@Override
	public void onCreate() {
		super.onCreate();
		this.authenticator = new AccountAuthenticator(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return this.authenticator.getIBinder();
	}
}
