package androidx.activity;

/**
 * An app runnable that the build merged into one class in androidx.activity's package (the case is
 * the app's own code). kind picks the job; target is the object the caller passes.
 */
public final class FavouriteNumbersRunnable implements Runnable {
	public final int kind;
	public final Object target;

	public FavouriteNumbersRunnable(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 21: {
				// ListTask 0 (prepaid favourite numbers): shows the list, how many numbers of the
				// allowed maximum are set, the free changes and the fee, and offers the add button
				// while a place is free.
				app.renmetec.ListTask task = (app.renmetec.ListTask) this.target;
				ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPrepaidListActivity activity = (ba.bhtelecom.mojbhtelecom.misc.NajBrojeviPrepaidListActivity) task.activity;
				try {
					if (task.progress != null) {
						((android.app.ProgressDialog) task.progress).dismiss();
					}
					activity.adapter = new app.renmetec.BillListAdapter(activity, activity.numberList, 1);
					activity.contactList.setCacheColorHint(0);
					activity.contactList.setAdapter(activity.adapter);
					activity.fadeIn = android.view.animation.AnimationUtils.loadAnimation(activity, ba.bhtelecom.mojbhtelecom.R.anim.fade_in_500);
					activity.contactList.setVisibility(android.view.View.VISIBLE);
					activity.contactList.setAnimation(activity.fadeIn);
					android.widget.TextView footer = (android.widget.TextView) activity.findViewById(ba.bhtelecom.mojbhtelecom.R.id.kor_text_2);
					footer.setText(activity.getString(ba.bhtelecom.mojbhtelecom.R.string.bl_najbrojevi_stanje, activity.fnfCount, activity.maxFnfNumbers, activity.focModifyAvailable, activity.modifyFeeText));
					footer.setVisibility(android.view.View.VISIBLE);
					activity.findViewById(ba.bhtelecom.mojbhtelecom.R.id.nbp_add).setVisibility(activity.fnfCount < activity.maxFnfNumbers ? android.view.View.VISIBLE : android.view.View.GONE);
					// Names come from the contacts when allowed (request code 412, as on the
					// postpaid list).
					if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_CONTACTS") != 0) {
						androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CONTACTS"}, 412);
					}
				} catch (Exception ignored) {
				}
				break;
			}
			default:
				break;
		}
	}
}
