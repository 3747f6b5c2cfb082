package app.ui.components;

import app.tasks.TaskRunner;
import ba.bhtelecom.mojbhtelecom.MainActivity;

/**
 * Posted after sign-in: runs the start-up checks (remote configuration, messages, consent; TaskRunner
 * 10) on the app's executor.
 */
public final class PromoStarter implements Runnable {

	public final MainActivity activity;

	public PromoStarter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			this.activity.executorService.execute(new TaskRunner(10, this));
		} catch (Exception ignore) {
		}
	}
}
