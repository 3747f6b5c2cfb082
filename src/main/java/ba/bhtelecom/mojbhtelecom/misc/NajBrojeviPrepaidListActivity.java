package ba.bhtelecom.mojbhtelecom.misc;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.renlaza.ClickHandler;
import app.renmetec.BillListAdapter;
import app.renmetec.DismissClickListener;
import app.renmetec.ListTask;
import app.renmetec.NumberEntry;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobilePrepaidApi;

/**
 * Prepaid favourite numbers: the list from getInfoRenmeTec (ListTask 0, shown by FavouriteNumbersRunnable 21), adding
 * one (ClickHandler 3, PrepaidNumberTask 0), deleting one (NumberActionListener 1, with the fee
 * checked against the balance) and a name kept on the device (NumberActionListener 0).
 */
public class NajBrojeviPrepaidListActivity extends AppCompatActivity {
	public static int resultState;

	public MobilePrepaidApi bestNumberApi;
	public ExpandableListView contactList;
	public ArrayList<NumberEntry> numberList = new ArrayList<>();
	public BillListAdapter adapter;
	public Animation fadeIn;
	/** Free changes left; with none left a change costs modifyFee (KM), shown as modifyFeeText. */
	public int focModifyAvailable;
	public float modifyFee;
	public String modifyFeeText;
	public int maxFnfNumbers;
	public int fnfCount;
	/** The number field of the add dialog. */
	public EditText numberInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_najbrojevi_prepaid);
		bestNumberApi = Client.apiClient.createService(MobilePrepaidApi.class);
		findViewById(R.id.nbp_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
			}
		});
		findViewById(R.id.nbp_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddDialog();
			}
		});
		new ListTask(this, 0).execute();
	}

	/** Asks for a number; its add button hands the dialog to ClickHandler 3. */
	public final void showAddDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_uradi_racun);
		((TextView) dialog.findViewById(R.id.dialog_info)).setText(R.string.bl_najbroj_unos);
		numberInput = dialog.findViewById(R.id.naziv_racuna);
		numberInput.setInputType(InputType.TYPE_CLASS_PHONE);
		Button add = dialog.findViewById(R.id.btn2);
		add.setText(R.string.bl_dodaj);
		add.setOnClickListener(new ClickHandler(this, 3, dialog));
		Button cancel = dialog.findViewById(R.id.btn1);
		cancel.setText(R.string.odustani);
		cancel.setOnClickListener(new DismissClickListener(dialog, 2));
		dialog.show();
	}
}
