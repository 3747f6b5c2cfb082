/*
 * Robolectric tests for saved cards, card payments, buying and sending credit, top-up histories
 * and bill-payment limits, run for one prepaid user against AppDriver's local server. Before each
 * test, signIn grants the contacts permission, starts the server and signs in; the stored
 * MainActivity is the starting point for every helper that taps through the bottom navigation.
 * AppDriver.next returns each activity started by a tap. Results are checked both on screen and in
 * the server's stored JSON (cards, prepaidAccount balance, payment orders read through lastOrder).
 * Payment status is polled on a real-time timer, so waitForDialog sleeps and idles until the
 * outcome dialog appears.
 */
package cards;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.monri.android.ApprovingMonri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.topup.TopUpFragment;
import app.topup.TopupFragment;
import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.ListaDopunaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.KarticeListActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.ListaDopunaKarticomActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjeNovaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaCvcActivity;
import testsupport.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved cards, card payments, buying and sending credit, top-up history. */
@RunWith(RobolectricTestRunner.class)
public class CardsAndTopupTest {
	/**
	 * NUMBER is the international form used as the server's key; sign-in below uses the local form
	 * of the same number.
	 */
	private static final String NUMBER = "38761100001", PASSWORD = "prepaid123";

	private MainActivity main;

	@Before
	public void signIn() throws Exception {
		// The permission is granted on the application before any screen that may read contacts is
		// opened.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
		AppDriver.startServer();
		main = AppDriver.signIn("061100001", PASSWORD);
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	@Test
	public void savedCards_listSetPreferredAndDelete() {
		KarticeListActivity cards = openSavedCards();
		ListView list = cards.findViewById(R.id.kontakt_list);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(((CardDetails) list.getAdapter().getItem(0)).preferred);

		// star on the second card: the server makes it the preferred one and the list closes
		list.getAdapter().getView(1, null, list).findViewById(R.id.imageView2).performClick();
		// Starring the second card makes the server swap the preferred flags and the list screen
		// close.
		AppDriver.idle();
		assertTrue(cards.isFinishing());
		assertEquals(1, card(1).get("preferred").getAsInt());
		assertEquals(0, card(0).get("preferred").getAsInt());

		// reopened: the confirmation shows, the preferred card leads; delete it
		cards = openSavedCards();
		assertTrue(AppDriver.dialogTexts().contains(cards.getString(R.string.kartica_postavljena_pr)));
		list = cards.findViewById(R.id.kontakt_list);
		CardDetails first = (CardDetails) list.getAdapter().getItem(0);
		// Once reopened, the list starts with the preferred card, id 12; its textView4 deletes it
		// after confirmation.
		assertEquals(12, first.cardId);
		list.getAdapter().getView(0, null, list).findViewById(R.id.textView4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
		AppDriver.idle();
		assertTrue(AppDriver.dialogTexts().contains(cards.getString(R.string.kartica_uklonjena)));
		// One card is left, both in the server's array and in the list's adapter.
		assertEquals(1, AppDriver.server.userData(NUMBER).getAsJsonArray("cards").size());
		assertEquals(1, ((ListView) cards.findViewById(R.id.kontakt_list)).getAdapter().getCount());
	}

	@Test
	public void buyTopup_ownNumberThenAnotherWithAmountRule() {
		TopUpFragment buy = creditPage(TopUpFragment.class);
		// setChecked(false) followed by performClick toggles the box back on through the click
		// path, so the click handler runs with the own number chosen.
		buy.ownNumberCheck.setChecked(false);
		buy.ownNumberCheck.performClick();
		buy.rootView.findViewById(R.id.nastavi).performClick();
		PlacanjePostojecaKarticaActivity pay = (PlacanjePostojecaKarticaActivity) AppDriver.next();
		assertEquals(NUMBER, pay.topUpNumber);
		// No preset was tapped, so the amount is the screen's default "5"; the pay screen shows
		// two tabs.
		assertEquals("5", pay.topUpAmount);
		assertEquals(2, pay.tabLayout.getTabCount());

		// another number, a typed amount: over 50 KM is refused and cleared, under 2 KM refused
		touch(buy.recipientInput);
		buy.recipientInput.setText("062555111");
		touch(buy.amountInput);
		buy.amountInput.setText("60");
		// An amount of 60 is over the 50 KM cap and is cleared as soon as it is set.
		assertEquals("", buy.amountInput.getText().toString());
		buy.amountInput.setText("1");
		buy.rootView.findViewById(R.id.nastavi).performClick();
		assertTrue(AppDriver.dialogTexts().contains(buy.getString(R.string.ogranicenje_proizvoljnog_iznosa_2)));
		// The refusal starts no activity.
		assertEquals(null, AppDriver.next());
		buy.amountInput.setText("7");
		buy.rootView.findViewById(R.id.nastavi).performClick();
		pay = (PlacanjePostojecaKarticaActivity) AppDriver.next();
		// The typed local number 062555111 reaches the pay screen as 38762555111.
		assertEquals("38762555111", pay.topUpNumber);
		assertEquals("7", pay.topUpAmount);
		// a preset tapped after a typed amount replaces it ("20KM", the fourth button)
		buy.rootView.findViewById(R.id.R5).performClick();
		assertEquals("", buy.amountInput.getText().toString());
		buy.rootView.findViewById(R.id.nastavi).performClick();
		assertEquals("20", ((PlacanjePostojecaKarticaActivity) AppDriver.next()).topUpAmount);
		// a number too short is refused, and no empty entry joins the recent numbers
		buy.recipientInput.setText("0625551");
		buy.rootView.findViewById(R.id.nastavi).performClick();
		assertTrue(AppDriver.dialogTexts().contains(buy.getString(R.string.nevalidan_broj_obavijest_poruka)));
		// A refused number must not leave an empty string in the saved set of recent numbers.
		assertFalse(AppUtils.loadNumberSet(main).contains(""));
	}

	@Test
	public void payWithNewCard_declinedShowsFailureAndLeavesBalance() {
		PlacanjeNovaKarticaActivity pay = newCardScreen();
		pay.nameField.setText("Amra Prepaidovic");
		// Card fields are typed one character at a time so that their formatting watchers run on
		// each keystroke.
		type(pay.cardNumberField, "4111111111111111");
		type(pay.expiryField, "1230");
		pay.cvvField.setText("123");
		pay.payButton.performClick();
		// A declined payment leaves order status "2" and the balance at its starting 1250.
		waitForDialog("Transakcija odbijena");
		assertEquals("2", lastOrder().get("status").getAsString());
		assertEquals("1250", AppDriver.server.userData(NUMBER).getAsJsonObject("prepaidAccount").get("balance").getAsString());
	}

	@Test
	public void payWithSavedCardAndCvc_paidTopsUp() {
		// the third preset, "10KM"
		PlacanjePostojecaKarticaActivity cards = ownNumberTopup(R.id.R3);
		cards.findViewById(R.id.button1).performClick();
		PlacanjePostojecaKarticaCvcActivity cvc = (PlacanjePostojecaKarticaCvcActivity) AppDriver.next();
		assertEquals("tok-38761100001-1", cvc.panToken);
		((TextView) cvc.findViewById(R.id.editText4)).setText("123");
		cvc.termsCheckBox.setChecked(true);
		// cvc.monri is replaced with an ApprovingMonri before the pay tap.
		cvc.monri = new ApprovingMonri();
		cvc.payButton.performClick();
		waitForDialog("uspjesno");
		// The order records 1000 in fening; the balance goes from 1250 to 1250 + 1000 = 2250.
		assertEquals("1000", lastOrder().get("amountFening").getAsString());
		assertEquals("2250", AppDriver.server.userData(NUMBER).getAsJsonObject("prepaidAccount").get("balance").getAsString());
	}

	@Test
	public void sendCredit_debitsTheSender() {
		TopupFragment send = creditPage(TopupFragment.class);
		send.recipientInput.setText("061100002");
		// a lone decimal point is refused as too small an amount
		touch(send.amountInput);
		send.amountInput.setText(".");
		send.rootView.findViewById(R.id.posalji).performClick();
		assertTrue(AppDriver.dialogTexts().contains(send.getString(R.string.ogranicenje_proizvoljnog_iznosa)));
		// a typed amount, replaced by the third preset ("3KM")
		send.amountInput.setText("4");
		// The third preset (3) clears the typed 4.
		send.radioThree.performClick();
		assertEquals("", send.amountInput.getText().toString());
		send.rootView.findViewById(R.id.posalji).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
		AppDriver.idle();
		assertFalse(AppDriver.dialogTexts().isEmpty());
		// Sending 3 KM takes 300 fening from the sender, 1250 − 300 = 950; the recipient's stored
		// balance must read 780.
		assertEquals("950", AppDriver.server.userData(NUMBER).getAsJsonObject("prepaidAccount").get("balance").getAsString());
		assertEquals("780", AppDriver.server.userData("38761100002").getAsJsonObject("prepaidAccount").get("balance").getAsString());
	}

	@Test
	public void topupHistories_listAndSort() {
		creditPage(TopUpFragment.class).transactionListText.performClick();
		ListaDopunaKarticomActivity card = (ListaDopunaKarticomActivity) AppDriver.next();
		// Three rows, newest first; the first amountHeader tap puts the 20 row on top, and a
		// second tap puts the 5 row on top.
		assertEquals(3, card.tableLayout.getChildCount());
		assertEquals("38762555111", cell(card.tableLayout, 0, 0)); // newest first
		card.amountHeader.performClick();
		assertTrue(cell(card.tableLayout, 0, 2).startsWith("20"));
		card.amountHeader.performClick();
		assertTrue(cell(card.tableLayout, 0, 2).startsWith("5"));

		creditPage(TopupFragment.class).transactionsLink.performClick();
		ListaDopunaActivity sent = (ListaDopunaActivity) AppDriver.next();
		// Two sent top-ups; sorting by firstHeader moves 38762777222 to the top.
		assertEquals(2, sent.table.getChildCount());
		assertEquals("38761100002", cell(sent.table, 0, 0));
		sent.firstHeader.performClick();
		assertEquals("38762777222", cell(sent.table, 0, 0));
	}

	@Test
	public void billLimits_over3000RefusedOver1000Warned() {
		// 3500.00 is over the 3000 limit, so the screen finishes with the error toast; 1500.00 is
		// only over 1000, so the screen stays and warns with the amount.
		Activity over = AppDriver.start(billPayment("3500.00"));
		assertTrue(over.isFinishing());
		assertEquals(over.getString(R.string.greska), ShadowToast.getTextOfLatestToast());
		Activity warned = AppDriver.start(billPayment("1500.00"));
		assertFalse(warned.isFinishing());
		assertTrue(String.join(" ", AppDriver.dialogTexts()).contains("1500"));
	}

	@Test
	public void cardFields_formattedAndChecked() {
		PlacanjeNovaKarticaActivity pay = newCardScreen();
		type(pay.cardNumberField, "4111111111111111");
		// Sixteen digits are grouped into four blocks of four.
		assertEquals("4111 1111 1111 1111", pay.cardNumberField.getText().toString());
		type(pay.expiryField, "5/");
		// A single month digit followed by "/" is padded, giving "05/"; after "13", only "1"
		// remains, because the 3 is dropped.
		assertEquals("05/", pay.expiryField.getText().toString());
		pay.expiryField.setText("");
		type(pay.expiryField, "13");
		assertEquals("1", pay.expiryField.getText().toString());
		pay.nameField.setText("Amra Prepaidovic");
		type(pay.expiryField, "23");
		// Paying with the expiry still unfinished is refused with the fill-in-card-data message.
		pay.payButton.performClick();
		assertTrue(AppDriver.dialogTexts().contains(pay.getString(R.string.unesite_podatke_kartice)));
		pay.cardNumberField.setText("");
		type(pay.cardNumberField, "4111111111111112");
		// This number differs from the earlier one only in its last digit and is refused as not
		// valid.
		type(pay.expiryField, "0");
		pay.payButton.performClick();
		assertTrue(AppDriver.dialogTexts().contains(pay.getString(R.string.kartica_nije_validna)));
		// Neither refused attempt created a payment order on the server.
		assertEquals(null, lastOrder());
	}

	// ---- the screens the user taps through ----

	private KarticeListActivity openSavedCards() {
		// The profile tab, then its saved-cards entry.
		main.findViewById(R.id.navigation_deaktivacija).performClick();
		AppDriver.idle();
		main.findViewById(R.id.r_pod_layout_11).performClick();
		return (KarticeListActivity) AppDriver.next();
	}

	/**
	 * Taps the credit tab and looks for the page among the child fragments of the fragment in
	 * frame_layout; throws AssertionError when no page of that class is there.
	 */
	private <T extends Fragment> T creditPage(Class<T> page) {
		main.findViewById(R.id.navigation_dopune).performClick();
		AppDriver.idle();
		Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
		for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
			if (page.isInstance(f)) {
				return page.cast(f);
			}
		}
		throw new AssertionError("no " + page.getSimpleName());
	}

	/** Buying credit for the user's own number, with the preset button given. */
	private PlacanjePostojecaKarticaActivity ownNumberTopup(int preset) {
		// Taps the preset, ticks the own-number box with setChecked (not a click), then continues
		// to the saved-card pay screen.
		TopUpFragment buy = creditPage(TopUpFragment.class);
		buy.rootView.findViewById(preset).performClick();
		buy.ownNumberCheck.setChecked(true);
		buy.rootView.findViewById(R.id.nastavi).performClick();
		return (PlacanjePostojecaKarticaActivity) AppDriver.next();
	}

	private PlacanjeNovaKarticaActivity newCardScreen() {
		// From the saved-card pay screen, radioButton1 opens the new-card screen; the terms are
		// ticked before the screen is returned.
		ownNumberTopup(R.id.R2).findViewById(R.id.radioButton1).performClick();
		PlacanjeNovaKarticaActivity pay = (PlacanjeNovaKarticaActivity) AppDriver.next();
		pay.termsCheckBox.setChecked(true);
		return pay;
	}

	/**
	 * Builds a bill-payment Intent with the same extra keys the bills screen sends, to test the
	 * amount limits directly.
	 */
	private static Intent billPayment(String amount) {
		return new Intent(RuntimeEnvironment.getApplication(), PlacanjeNovaKarticaActivity.class)
				.putExtra("racunZaPlatiti", "1234567890").putExtra("iznosRacunaZaPlatiti", amount).putExtra("datumRacuna", "05.2024");
	}

	// ---- helpers ----

	private static JsonObject card(int index) {
		// The index follows the order of the server's array, not the order of the on-screen list.
		return AppDriver.server.userData(NUMBER).getAsJsonArray("cards").get(index).getAsJsonObject();
	}

	/** The payment order created last on the server, or null. */
	private static JsonObject lastOrder() {
		// Orders are looked up by consecutive ids from 700001 up to the first missing id; returns
		// null when 700001 does not exist.
		JsonObject last = null;
		for (long id = 700001; AppDriver.server.order(id) != null; id++) {
			last = AppDriver.server.order(id);
		}
		return last;
	}

	/** Waits (the status poll runs on a timer, in real time) until the payment's result shows. */
	private static void waitForDialog(String text) {
		// Gives up after 15 seconds, checking every 100 ms; idling on each pass lets posted
		// main-thread work show the dialog.
		long end = System.currentTimeMillis() + 15_000;
		while (!String.join(" ", AppDriver.dialogTexts()).contains(text)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; dialog: " + AppDriver.dialogTexts());
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			AppDriver.idle();
		}
	}

	/** Types text into a field one character at a time, as the keyboard does. */
	private static void type(TextView field, String text) {
		// Appending to the Editable fires the field's TextWatchers once per character, unlike a
		// single setText with the whole string.
		for (char c : text.toCharArray()) {
			((android.widget.EditText) field).getText().append(c);
		}
	}

	private static void touch(View view) {
		// A bare ACTION_DOWN at (0, 0) with zero times and no meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/**
	 * The row and column are child indexes of the table and of the TableRow; row 0 is the first
	 * data row.
	 */
	private static String cell(TableLayout table, int row, int column) {
		return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
	}
}
