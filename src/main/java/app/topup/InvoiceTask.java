/*
 * Runs one of several background jobs chosen by type, each tied to a different screen held in
 * target. doInBackground casts target for that type and always returns null, leaving the outcome
 * in result. onPostExecute then reads result on the main thread and updates the same screen. Types
 * 2, 3 and 4 open a cancelable progress dialog in onPreExecute and keep it in progressDialog, so
 * it can be dismissed when the work ends. The bill-PDF branches (type 2, and any type outside 0 to
 * 3) share one file, app_racun.pdf in the app's external files directory, which each run replaces.
 */
package app.topup;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.PregledRacunaActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.ERacunByBaidActivity;
import ba.bhtelecom.portal.mobile.app.model.ActivateEBill;
import ba.bhtelecom.portal.mobile.app.model.GenericBht;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

import app.bills.ui.BillPaymentFragment;

import org.json.JSONObject;

import app.tasks.TaskRunner;
import crash.CrashReporter;
import app.telecom.util.AppUtils;

// One task class for several jobs: type 0/1 move saved numbers into a set, 2 and the default
// download the bill PDF, 3 activates the e-bill.
public final class InvoiceTask extends AsyncTask {
    /**
     * Selects the branch in every callback and fixes the class target is cast to. The casts sit
     * outside the try blocks, so a type paired with the wrong screen throws a ClassCastException.
     */
    public final int type;
    /**
     * The screen the job reads its inputs from and reports back to: TopUpFragment for 0,
     * TopupFragment for 1, PregledRacunaActivity for 2, ERacunByBaidActivity for 3, and
     * BillPaymentFragment for any other type.
     */
    public final Object target;
    /**
     * Holds the ProgressDialog that onPreExecute creates for types 2, 3 and 4. onPostExecute
     * dismisses it only when it is non-null.
     */
    public Object progressDialog;
    /**
     * Carries the outcome from the worker thread to onPostExecute: the number set for types 0 and
     * 1, the PDF path for the download branches, and the server reply for type 3. After a download
     * or an activation, null means failure.
     */
    public Serializable result;

    /**
     * Generic constructor for types 2 and up; it leaves result null. Types 0 and 1 need the set
     * that the fragment constructors below put into result.
     */
    public InvoiceTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void release() {
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // No branch returns a value; callers read this.result instead.
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                Void[] voids = (Void[]) params;
                // The LinkedHashSet from the constructor keeps first-seen order and drops
                // duplicates, so if broj1 and broj3 hold the same msisdn it is stored once.
                LinkedHashSet numbers = (LinkedHashSet) this.result;
                Fragment fragment = (TopUpFragment) target;
                // One try covers all three slots. A malformed JSON value or a missing msisdn key
                // stops the migration at that slot: slots already handled stay removed, and the
                // set is not saved.
                try {
                    // Each slot holds a JSON object. Its msisdn is moved into the set and the slot
                    // is removed, so a later run cannot add it again.
                    String pref1 = AppUtils.getStringPref(fragment.getActivity(), "broj1");
                    if (pref1 != null) {
                        numbers.add(new JSONObject(pref1).getString("msisdn"));
                        AppUtils.removePreferences(fragment.getActivity(), new String[]{"broj1"});
                    }
                    String pref2 = AppUtils.getStringPref(fragment.getActivity(), "broj2");
                    if (pref2 != null) {
                        numbers.add(new JSONObject(pref2).getString("msisdn"));
                        AppUtils.removePreferences(fragment.getActivity(), new String[]{"broj2"});
                    }
                    String pref3 = AppUtils.getStringPref(fragment.getActivity(), "broj3");
                    if (pref3 != null) {
                        numbers.add(new JSONObject(pref3).getString("msisdn"));
                        AppUtils.removePreferences(fragment.getActivity(), new String[]{"broj3"});
                    }
                    // Writes only when at least one number was found, so a run with no slots makes
                    // no write.
                    if (numbers.size() > 0) {
                        AppUtils.saveNumberSet(numbers, fragment.getActivity());
                    }
                } catch (Exception e) {
                }
                return null;
            }
            // Same migration as type 0, for TopupFragment, using requireActivity() as the context.
            case 1: {
                Void[] voids = (Void[]) params;
                LinkedHashSet numbers = (LinkedHashSet) this.result;
                Fragment fragment = (TopupFragment) target;
                try {
                    String pref1 = AppUtils.getStringPref(fragment.requireActivity(), "broj1");
                    if (pref1 != null) {
                        numbers.add(new JSONObject(pref1).getString("msisdn"));
                        AppUtils.removePreferences(fragment.requireActivity(), new String[]{"broj1"});
                    }
                    String pref2 = AppUtils.getStringPref(fragment.requireActivity(), "broj2");
                    if (pref2 != null) {
                        numbers.add(new JSONObject(pref2).getString("msisdn"));
                        AppUtils.removePreferences(fragment.requireActivity(), new String[]{"broj2"});
                    }
                    String pref3 = AppUtils.getStringPref(fragment.requireActivity(), "broj3");
                    if (pref3 != null) {
                        numbers.add(new JSONObject(pref3).getString("msisdn"));
                        AppUtils.removePreferences(fragment.requireActivity(), new String[]{"broj3"});
                    }
                    if (numbers.size() > 0) {
                        AppUtils.saveNumberSet(numbers, fragment.requireActivity());
                    }
                } catch (Exception e) {
                }
                return null;
            }
            case 2: {
                Void[] unused = (Void[]) params;
                PregledRacunaActivity activity = (PregledRacunaActivity) target;
                try {
                    // Builds the first day of the current month as yyyy-MM-dd text and parses it
                    // back. Calendar.MONTH is zero-based, so month index 2 becomes 03 and the text
                    // ends -03-01.
                    Calendar calendar = Calendar.getInstance();
                    StringBuilder sb = new StringBuilder();
                    sb.append(calendar.get(Calendar.YEAR));
                    sb.append("-");
                    String monthString = String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MONTH) + 1);
                    sb.append(monthString);
                    sb.append("-01");
                    Date currentMonth = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(sb.toString());
                    String billDate = activity.invoiceNumber;
                    Date parsedDate = null;
                    // The invoice date is converted to yyyy-MM-dd text. If that text does not
                    // parse, parsedDate stays null and is still passed to monthsBetween.
                    String pageNumber = AppUtils.toIsoDate(billDate);
                    try {
                        parsedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(pageNumber);
                    } catch (Exception pe1) {
                    }
                    // The month offset between the current month and the bill date is sent as text
                    // in genVar1 of the request; genVar2 carries the selected reference.
                    String monthCount = "" + AppUtils.monthsBetween(currentMonth, parsedDate);
                    // The file name is fixed, so each download replaces the previous bill, and
                    // onPostExecute rebuilds the same path.
                    File outputFile = new File(activity.getExternalFilesDir(null), "app_racun.pdf");
                    // The path is stored before the download; a failed download clears it, so a
                    // non-null result afterwards means the file was written.
                    this.result = outputFile.getPath();
                    // length() is 0 for a missing file, so only an existing, non-empty file is
                    // deleted here.
                    if (outputFile.length() > 0) {
                        outputFile.delete();
                    }
                    GenericBht genBht = new GenericBht();
                    genBht.setGenVar1(monthCount);
                    genBht.setGenVar2(activity.selectedReference);
                    // The response body is Base64 text of the PDF. It is decoded and written on
                    // this worker thread, and any failure in the call, the decoding or the write
                    // reaches the catch that clears result.
                    byte[] decoded = Base64.decode(activity.mobileApi.getEBillPDF(genBht).execute().body(), Base64.DEFAULT);
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    fos.write(decoded);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    this.result = null;
                }

                return null;
            }
            case 3: {
                Void[] voids = (Void[]) params;
                ERacunByBaidActivity activity = (ERacunByBaidActivity) target;
                try {
                    // The request is filled before the checks. A null baId, or a null or empty
                    // email, returns early with result still null, so onPostExecute shows the
                    // error dialog.
                    ActivateEBill activateEBill = new ActivateEBill();
                    activateEBill.setBaId(activity.baId);
                    activateEBill.setEmail(activity.emailAdresa);
                    if (activity.baId == null || activity.emailAdresa == null || activity.emailAdresa.isEmpty())
                        return null;
                    // Stores the raw reply body. onPostExecute treats any non-null reply as
                    // success and then scans it for the pending-request text.
                    this.result = activity.mobileApi.activateEBillBaId(activateEBill).execute().body();
                } catch (Exception e) {
                    // A failed call is reported with the activity's msisdn, the email and the
                    // stack trace. result stays null, so onPostExecute shows an error.
                    CrashReporter.getInstance().report(new Exception(
                            "Aktivacija E-racuna --> "
                                    + "msisdn: " + activity.msisdn + "\n\n"
                                    + "_emailAdresa: " + activity.emailAdresa + "\n"
                                    + "---------" + "\n"
                                    + AppUtils.getStackTraceString(e)));
                }
                return null;
            }
            default: {
                Void[] unused = (Void[]) params;
                // Same download as type 2, but for BillPaymentFragment: the date comes from
                // accountReference, the service is postpaidApi, and no genVar2 reference is sent.
                BillPaymentFragment fragment = (BillPaymentFragment) target;
                try {
                    Calendar calendar = Calendar.getInstance();
                    StringBuilder sb = new StringBuilder();
                    sb.append(calendar.get(Calendar.YEAR));
                    sb.append("-");
                    String monthString = String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MONTH) + 1);
                    sb.append(monthString);
                    sb.append("-01");
                    Date currentMonth = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(sb.toString());
                    Date parsedDate = null;
                    String pageNumber = AppUtils.toIsoDate(fragment.accountReference);
                    try {
                        parsedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(pageNumber);
                    } catch (Exception pe1) {
                    }
                    String monthCount = "" + AppUtils.monthsBetween(currentMonth, parsedDate);
                    File outputFile = new File(fragment.requireActivity().getExternalFilesDir(null), "app_racun.pdf");
                    this.result = outputFile.getPath();
                    if (outputFile.length() > 0) {
                        outputFile.delete();
                    }
                    GenericBht genBht = new GenericBht();
                    genBht.setGenVar1(monthCount);
                    byte[] bytesAttr = Base64.decode(fragment.postpaidApi.getEBillPDF(genBht).execute().body(), Base64.DEFAULT);
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    fos.write(bytesAttr);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    this.result = null;
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object value) {
        int type = this.type;
        Object target = this.target;

        switch (type) {
            case 0: {
                Void ignored = (Void) value;
                ((TopUpFragment) target).getActivity().runOnUiThread(new TaskRunner(13, this));
                break;
            }
            case 1: {
                Void ignored = (Void) value;
                ((TopupFragment) target).requireActivity().runOnUiThread(new TaskRunner(14, this));
                break;
            }
            case 2: {
                Void ignored = (Void) value;
                PregledRacunaActivity activity = (PregledRacunaActivity) target;
                // The dialog is dismissed before result is checked, so it closes on both success
                // and failure.
                ProgressDialog progressDialog = (ProgressDialog) this.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Non-null means the download branch reached its end without an exception.
                if (this.result != null) {
                    String pdfPath = new File(activity.getExternalFilesDir(null), "app_racun.pdf").getPath();
                    this.result = pdfPath;

                    // shareInvoice decides whether the PDF is sent by email or opened in a viewer.
                    if (activity.shareInvoice) {
                        AppUtils.shareFileByEmail(activity, new File((String) this.result));
                    } else {
                        AppUtils.openPdf(activity, pdfPath);
                    }
                } else {
                    AppUtils.showDialogWithListener(activity, activity.getString(R.string.greska), false);
                }
                break;
            }
            case 3: {
                Void ignored = (Void) value;
                ERacunByBaidActivity activity = (ERacunByBaidActivity) target;
                super.onPostExecute(ignored);
                ProgressDialog progressDialog = (ProgressDialog) this.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    // Any non-null reply counts as accepted: the form is hidden and the
                    // confirmation naming the email is shown before the reply text is examined.
                    if (this.result != null) {
                        activity.activationForm.setVisibility(View.GONE);
                        ERacunByBaidActivity.showConfirmation(activity, activity.getString(R.string.e_racun_potvrda, activity.emailAdresa));
                        // For a pending-request reply, the token after the second colon, up to the
                        // first space, is used as the date. A doubled -01-01 before /23, /24 or
                        // /25 is cut to one, so a token ending -01-01/24 ends -01/24. A reply with
                        // fewer than two colons throws here; the catch swallows it and
                        // progressView stays visible.
                        if (((String) this.result).contains("vec postoji nerealiziran zahtjev")) {
                            String data = ((String) this.result).split(":")[2].split(" ")[0];
                            data = data.replaceAll("-01-01/23", "-01/23");
                            data = data.replaceAll("-01-01/24", "-01/24");
                            data = data.replaceAll("-01-01/25", "-01/25");
                            activity.messageText.setText(Html.fromHtml(activity.getString(R.string.postoji_zahtjev, data, activity.emailAdresa)));
                        }
                    } else {
                        AppUtils.showDialogWithListener(activity, activity.getString(R.string.greska), true);
                    }
                    // Reached only when nothing above threw, because the catch below skips it.
                    activity.progressView.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            }
            default: {
                Void ignored = (Void) value;
                BillPaymentFragment fragment = (BillPaymentFragment) target;
                ProgressDialog progressDialog = (ProgressDialog) this.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (this.result != null) {
                    String pdfPath = new File(fragment.requireActivity().getExternalFilesDir(null), "app_racun.pdf").getPath();
                    this.result = pdfPath;

                    // payAfterReturn decides whether the PDF is shared by email or opened, as
                    // shareInvoice does for type 2.
                    if (fragment.payAfterReturn) {
                        AppUtils.shareFileByEmail(fragment.requireActivity(), new File((String) this.result));
                    } else {
                        AppUtils.openPdf(fragment.requireActivity(), (String) this.result);
                    }
                } else {
                    AppUtils.showDialogWithListener(fragment.requireActivity(), fragment.getString(R.string.greska), false);
                }
                break;
            }
        }
    }

    /**
     * Runs on the main thread before doInBackground, so the dialog is on screen while the download
     * or activation runs.
     */
    @Override
    public void onPreExecute() {
        int type = this.type;
        switch (type) {
            case 1: {
                break;
            }
            case 2: {
                PregledRacunaActivity activity = (PregledRacunaActivity) this.target;
                String title = activity.getString(R.string.molimo_sacekajte);
                // Cancelable, so Back closes the dialog without cancelling the task. onPostExecute
                // still runs afterwards and calls dismiss.
                ProgressDialog dlg = new ProgressDialog(activity, R.style.BHTDialogStyle);
                dlg.setMessage(title);
                dlg.setCancelable(true);
                this.progressDialog = dlg;
                dlg.show();
                break;
            }
            case 3: {
                super.onPreExecute();
                ERacunByBaidActivity activity = (ERacunByBaidActivity) this.target;
                String title = activity.getString(R.string.molimo_sacekajte);
                ProgressDialog dlg2 = new ProgressDialog(activity, R.style.BHTDialogStyle);
                dlg2.setMessage(title);
                dlg2.setCancelable(true);
                this.progressDialog = dlg2;
                dlg2.show();
                break;
            }
            // Type 4 is the only type that shows a dialog for BillPaymentFragment. Other types
            // routed to the default branch of doInBackground run without one.
            case 4: {
                BillPaymentFragment fragment = (BillPaymentFragment) this.target;
                FragmentActivity ctx = fragment.requireActivity();
                String msg = fragment.getString(R.string.molimo_sacekajte);
                ProgressDialog pd = new ProgressDialog(ctx, R.style.BHTDialogStyle);
                pd.setMessage(msg);
                pd.setCancelable(true);
                this.progressDialog = pd;
                pd.show();
                break;
            }
            // Type 0, and any value not listed above, ends here with no dialog.
            default: {
                super.onPreExecute();
                break;
            }
        }
    }

    /**
     * Type 0 constructor: result starts as the empty ordered set that doInBackground fills.
     */
    public InvoiceTask(TopUpFragment param) {
        this.type = 0;
        this.target = param;
        this.progressDialog = new ArrayList();
        this.result = new LinkedHashSet();
    }

    /**
     * Type 1 counterpart, with TopupFragment as the target.
     */
    public InvoiceTask(TopupFragment param) {
        this.type = 1;
        this.target = param;
        this.progressDialog = new ArrayList();
        this.result = new LinkedHashSet();
    }
}
