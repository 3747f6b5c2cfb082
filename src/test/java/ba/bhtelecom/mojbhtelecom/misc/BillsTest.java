package ba.bhtelecom.mojbhtelecom.misc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.misc.pregledracuna.PregledRacunaFActivity;
import testsupport.AppDriver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The user's own bills, their PDF, and paying one. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

	@Before
	public void server() throws Exception {
		forgetFileProviderRoots();
		AppDriver.startServer();
	}

	/**
	 * FileProvider keeps its roots in a static cache; each Robolectric test has new directories, so
	 * the roots of an earlier test in this JVM must be forgotten.
	 */
	static void forgetFileProviderRoots() throws Exception {
		java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((java.util.Map) cache.get(null)).clear();
	}

	@After
	public void stop() {
		AppDriver.stopServer();
	}

	/** Signs in and taps the bills entry of the dashboard (view id); returns the bills screen. */
	static PregledRacunaFActivity bills(String number, String password, int entry) {
		AppDriver.signIn(number, password);
		AppDriver.front().findViewById(entry).performClick();
		AppDriver.idle();
		return (PregledRacunaFActivity) AppDriver.next();
	}

	static Intent nextIntent() {
		return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Taps button (R.id.bl_button_1..3) under bill row group. */
	static void tap(ExpandableListView list, int group, int button) {
		View child = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
		child.findViewById(button).performClick();
		AppDriver.idle();
	}

	@Test
	public void withEBillUpToTwelveBillsAndTheirPdf() throws Exception {
		PregledRacunaFActivity screen = bills("061 200 001", "extra123", R.id.racuni);
		ExpandableListView list = screen.findViewById(R.id.lista);
		assertEquals(4, list.getExpandableListAdapter().getGroupCount());
		assertTrue(AppDriver.screen().contains(screen.getString(R.string.placeno)));
		// open the newest bill: app_racun.pdf from the Base64 answer, shown by a PDF viewer
		tap(list, 0, R.id.bl_button_1);
		Intent view = nextIntent();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals("ba.bhtelecom.mojbhtelecom.provider", view.getData().getAuthority());
		File pdf = new File(screen.getExternalFilesDir(null), "app_racun.pdf");
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
		// e-mail it: a chooser around ACTION_SEND with the same file
		tap(list, 0, R.id.bl_button_2);
		Intent chooser = nextIntent();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("ba.bhtelecom.mojbhtelecom.provider", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
		// a bill the server can't be reached for: the old file is gone, and the error is shown, not a viewer
		AppDriver.stopServer();
		tap(list, 0, R.id.bl_button_1);
		assertNull(nextIntent());
		assertFalse(pdf.exists());
		assertTrue(AppDriver.dialogTexts().contains(screen.getString(R.string.greska)));
	}

	@Test
	public void withoutEBillOnlyTheLastBillAndItCanBePaid() {
		PregledRacunaFActivity screen = bills("061 200 006", "biznis123", R.id.racuni);
		ExpandableListView list = screen.findViewById(R.id.lista);
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		List<String> texts = AppDriver.screen();
		assertTrue(texts.toString(), texts.contains(screen.getString(R.string.neplaceno)));
		assertTrue(texts.contains(screen.getString(R.string.nema_aktiviran_e_racun)));
		// pay: the service check passes, the user has saved cards, so the saved-card screen opens
		tap(list, 0, R.id.bl_button_3);
		Intent pay = nextIntent();
		assertEquals(PlacanjePostojecaKarticaActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("46.00", pay.getStringExtra("iznosRacunaZaPlatiti"));
		assertNotNull(pay.getStringExtra("racunZaPlatiti"));
		assertEquals(1, PregledRacunaFActivity.paymentState);
		// the "activate e-bill" button leads to the user's e-bill screen
		screen.findViewById(R.id.button1).performClick();
		assertEquals(ERacunActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void paymentServiceOffShowsTheServersReason() {
		PregledRacunaFActivity screen = bills("061 200 004", "poseban123", R.id.racuni);
		ExpandableListView list = screen.findViewById(R.id.lista);
		tap(list, 0, R.id.bl_button_3);
		assertNull(nextIntent());
		android.app.AlertDialog alert = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Placanje racuna za ovaj broj trenutno nije dostupno.", shadowOf(alert).getMessage().toString());
	}
}
