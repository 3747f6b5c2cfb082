/*
 * Robolectric tests for the extra-bills page of the bills screen and the screens it opens, run
 * against the local server that AppDriver starts. Each test signs in, taps rows, dialogs and
 * follow-up activities, and uses AppDriver.next to get each activity that was started. It then
 * reads the server's stored "extraBills" array to confirm that renames, removals, additions and
 * e-bill activation reached the server, not just the UI. Server data is keyed by the international
 * number (38761200001), while sign-in takes the local form (061 200 001).
 */
package ba.bhtelecom.mojbhtelecom.misc;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodajNoviRacunRefActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.DodatniRacuniPrepaidActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.ERacunByBaidActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;
import testsupport.AppDriver;

import static org.junit.Assert.*;

/** Extra bills (list, rename, remove, add), one connection's bills, its e-bill. */
@RunWith(RobolectricTestRunner.class)
public class ExtraBillsTest {

	/**
	 * FileProvider's root cache is cleared before the server starts, because bill PDFs are written
	 * under directories that are new for each test.
	 */
	@Before
	public void server() throws Exception {
		BillsTest.forgetFileProviderRoots();
		AppDriver.startServer();
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	/** The extra-bills page of the bills screen, for postpaid user 38761200001. */
	static LinearLayout extraBills() {
		// Signs in as the postpaid user and opens the second tab; layout0001 then holds one view
		// per extra bill, followed by the add button.
		PregledRacunaFActivity screen = BillsTest.bills("061 200 001", "extra123", R.id.racuni);
		screen.findViewById(R.id.prf_tab_2).performClick();
		AppDriver.idle();
		return screen.findViewById(R.id.layout0001);
	}

	/**
	 * Reads the server's own copy of the user's data, so an assertion fails when a change was only
	 * shown and never sent.
	 */
	static JsonArray serverExtraBills(String msisdn) {
		return AppDriver.server.userData(msisdn).getAsJsonArray("extraBills");
	}

	/**
	 * The idle after the click lets posted work and the server's reply finish before the caller
	 * asserts anything.
	 */
	static void tapText(View root, int id) {
		root.findViewById(id).performClick();
		AppDriver.idle();
	}

	@Test
	public void listRenameAndRemove() {
		LinearLayout rows = extraBills();
		View row = rows.getChildAt(0);
		assertTrue(AppDriver.texts(row).contains("Internet stan"));
		// expanding shows the row's invoices and actions
		tapText(row, R.id.header_indicator);
		// The indicator tap expands the row in place, so the same row view now shows layout02.
		assertEquals(View.VISIBLE, row.findViewById(R.id.layout02).getVisibility());
		// rename
		tapText(row, R.id.textview02);
		// The latest dialog is the rename dialog that textview02 just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.naziv_racuna)).setText("Internet vikendica");
		tapText(dialog.getWindow().getDecorView(), R.id.btn2);
		// The first stored extra bill carries the new serviceName, which shows that the rename
		// request reached the server.
		assertEquals("Internet vikendica", serverExtraBills("38761200001").get(0).getAsJsonObject().get("serviceName").getAsString());
		assertTrue(AppDriver.texts(rows).contains("Internet vikendica"));
		// remove, after confirming
		tapText(rows.getChildAt(0), R.id.textview04);
		// Confirming with the positive button sends the removal; the list drops from its single
		// entry to none.
		tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.positive);
		assertEquals(0, serverExtraBills("38761200001").size());
	}

	@Test
	public void addByReferenceAndFromOwnServices() {
		LinearLayout rows = extraBills();
		// the last child is the "add a connection" button
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		// Clicking the add button starts DodajNoviRacunRefActivity, which next() returns.
		AppDriver.idle();
		DodajNoviRacunRefActivity add = (DodajNoviRacunRefActivity) AppDriver.next();
		((EditText) add.findViewById(R.id.dnr_reference)).setText("REF3000101");
		((EditText) add.findViewById(R.id.dnr_service_name)).setText("Vikendica");
		tapText(add.getWindow().getDecorView(), R.id.dnr_add);
		assertTrue(AppDriver.dialogTexts().contains("Racun Vikendica je dodan."));
		assertTrue(serverExtraBills("38761200001").toString().contains("Vikendica"));
		// the user's own services not listed yet: IPTV
		ViewGroup services = add.findViewById(R.id.dnr_container);
		// The last child of dnr_container is the IPTV service that is not yet an extra bill.
		View iptv = services.getChildAt(services.getChildCount() - 1);
		assertTrue(AppDriver.texts(iptv).contains("IPTV"));
		tapText(iptv, R.id.button1);
		assertTrue(serverExtraBills("38761200001").toString().contains("3000301"));
	}

	@Test
	public void billHistoryOfOneConnection() throws Exception {
		// a second connection, added earlier, without the e-bill (its bills' references are its own)
		JsonObject added = new JsonObject();
		// Added to the server before extraBills() signs in, so the app loads it as the second row;
		// ebill "0" puts it in the no-e-bill state.
		added.addProperty("baId", "3000101");
		added.addProperty("serviceName", "Vikendica");
		added.addProperty("ebill", "0");
		AppDriver.serverUser("38761200001").getAsJsonArray("extraBills").add(added);
		LinearLayout rows = extraBills();
		tapText(rows.getChildAt(1), R.id.textview03);
		// textview03 on that row opens the bill history for that one connection.
		PregledRacunaActivity history = (PregledRacunaActivity) AppDriver.next();
		ExpandableListView list = history.findViewById(R.id.lista);
		// without the e-bill, the last bill only, and a button to that connection's e-bill, with its word
		Button ebill = history.findViewById(R.id.button1);
		// Without an e-bill, button1 is shown and labelled with the e_racun string.
		assertEquals(View.VISIBLE, ebill.getVisibility());
		assertEquals(history.getString(R.string.e_racun), ebill.getText().toString());
		// the connection's own bill, not the user's bill of the same month
		BillsTest.tap(list, 0, R.id.bl_button_1);
		assertEquals("application/pdf", BillsTest.nextIntent().getType());
		// The file has the same name that a user's own bill uses, so only its content can tell
		// that the connection's bill was fetched.
		byte[] pdf = java.nio.file.Files.readAllBytes(new File(history.getExternalFilesDir(null), "app_racun.pdf").toPath());
		assertTrue(new String(pdf, "ISO-8859-1").contains("(Racun 3000101 br. 1)"));
		// the server can't be reached: the error, not a viewer
		AppDriver.stopServer();
		// With the server stopped, the second action cannot fetch the PDF: no activity starts and
		// the error dialog is shown.
		BillsTest.tap(list, 0, R.id.bl_button_2);
		assertNull(BillsTest.nextIntent());
		assertTrue(AppDriver.dialogTexts().contains(history.getString(R.string.greska)));
	}

	@Test
	public void prepaidExtraBillsAndEBillForOneConnection() {
		// For this prepaid user the bills entry opens DodatniRacuniPrepaidActivity instead of the
		// postpaid bills screen.
		AppDriver.signIn("061 100 001", "prepaid123");
		AppDriver.front().findViewById(R.id.racuni).performClick();
		AppDriver.idle();
		DodatniRacuniPrepaidActivity screen = (DodatniRacuniPrepaidActivity) AppDriver.next();
		assertTrue(AppDriver.screen().contains("Fiksni telefon kuca"));
		// without the e-bill: the last invoice and a link to activate it for this connection
		View row = ((ViewGroup) screen.findViewById(R.id.drp_container)).getChildAt(0);
		// The second child of lLayout03 is the activate-e-bill link for that connection.
		View link = ((ViewGroup) row.findViewById(R.id.lLayout03)).getChildAt(1);
		link.performClick();
		AppDriver.idle();
		ERacunByBaidActivity ebill = (ERacunByBaidActivity) AppDriver.next();
		// activateButton is clicked once before the e-mail fields are filled and once after; the
		// server is checked only after the second click and the idle.
		ebill.activateButton.performClick();
		ebill.emailField.setText("kuca@mail.ba");
		ebill.emailConfirmField.setText("kuca@mail.ba");
		ebill.activateButton.performClick();
		AppDriver.idle();
		// The server's ebill flag for the first extra bill changes from off to "1".
		assertEquals("1", serverExtraBills("38761100001").get(0).getAsJsonObject().get("ebill").getAsString());
		// The expected confirmation is the e_racun_potvrda string formatted with the typed
		// address.
		assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains(ebill.getString(R.string.e_racun_potvrda, "kuca@mail.ba")));
	}
}
