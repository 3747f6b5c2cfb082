/*
 * Checks with the service whether paying a bill is currently allowed, then either starts the
 * payment or shows a message. Mode 0 only re-posts itself as mode 1 through runOnUiThread. Mode 1
 * makes the synchronous checkBHTService call and finally dismisses the activity's progressDialog.
 * That dialog must already be showing, as BillClickListener arranges.
 */
package app.renmetec;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.PregledRacunaActivity;
import ba.bhtelecom.portal.mobile.app.model.GenericBht;

import app.telecom.util.AppUtils;

public final class PaymentRunnable implements Runnable {
	public final PregledRacunaActivity activity;
	public final String invoice;
	public final String reference;
	public final String amount;
	public final int mode;
	
	public PaymentRunnable (PregledRacunaActivity s, String i, String ref, String m, int setMode)
	{
		mode = setMode;
		activity = s;
		invoice = i;
		reference = ref;
		amount = m;
	}

	@Override
	public final void run()
	{
		switch (mode)
		{
			case 0:
			{
				activity.runOnUiThread(new PaymentRunnable(activity, invoice, reference, amount,1));
				break;
			}
			default:
			{
				try
				{
					GenericBht paymentResult = activity.apiService.checkBHTService("PLACANJE_RACUNA").execute().body();
					if (paymentResult != null)
					{
						// Only the exact string "true" in genVar1 starts the payment, and null or
						// any other value falls through to a message.
						if (paymentResult.getGenVar1() != null && paymentResult.getGenVar1().equals("true"))
						{
							activity.startPayment(invoice, reference, amount);
						}
						else
						{
							// The service's own text from genVar2 is preferred, with the generic
							// error text as the fallback.
							if (paymentResult.getGenVar2() != null)
							{
								AppUtils.showAlertDialog(activity, activity.getString(R.string.app_name), paymentResult.getGenVar2(), activity.getString(R.string.ok));
							}
							else
							{
								AppUtils.showAlertDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.greska), activity.getString(R.string.ok));
							}
						}
					}
					else
					{
						AppUtils.showAlertDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.greska), activity.getString(R.string.ok));
					}
					// Dismissed on every normal path, including the null-body case.
					activity.progressDialog.dismiss();
				}
				catch (Exception e)
				{
					// The dialog is dismissed before the alert, so the error never appears behind
					// the progress dialog.
					activity.progressDialog.dismiss();
					AppUtils.showAlertDialog(activity, activity.getString(R.string.app_name), activity.getString(R.string.greska), activity.getString(R.string.ok));
				}
			}
		}
	}
}
