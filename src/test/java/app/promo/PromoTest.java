/*
 * Robolectric tests that sign in and drive the app into the promo tab, then on to message details,
 * gaming voucher screens and the eSIM purchase, checking view texts, layout tags, started intents
 * and the server's stored JSON for the user. Before each test the server starts and the static
 * lists and flags on PromoFragment are cleared, so one test's loaded promos cannot show up in the
 * next. Helpers find a view by its trimmed visible text and tap the nearest clickable ancestor,
 * then settle. Because loads run on the app's executor, settle sleeps and idles twice, and waitFor
 * polls a condition for up to ten seconds. backTo replays pause, stop, restart and resume on
 * MainActivity by reflection, so the fragment's reload on return actually runs.
 */
package app.promo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.LoginActivity;
import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.dopuneFragments.placanjekartice.PlacanjePostojecaKarticaActivity;
import ba.bhtelecom.mojbhtelecom.misc.esim.ESimDetailsActivity;
import ba.bhtelecom.mojbhtelecom.misc.esim.ESimFActivity;
import ba.bhtelecom.mojbhtelecom.misc.esim.PlacanjeNovaKarticaNoLoginActivity;
import ba.bhtelecom.mojbhtelecom.promo.GamingActivity;
import ba.bhtelecom.mojbhtelecom.promo.GamingBannerDetailsActivity;
import ba.bhtelecom.mojbhtelecom.promo.GamingPricesActivity;
import ba.bhtelecom.mojbhtelecom.promo.PromoDetailsActivity;
import ba.bhtelecom.mojbhtelecom.racuni.OpstiUsloviActivity;
import testsupport.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The promo tab (tiles and messages), gaming vouchers and eSIM, from the app's start against the
 * stand-in server: the prepaid user 38761100001 signs in and opens the promo tab.
 */
@RunWith(RobolectricTestRunner.class)
// wide enough for the five promo tiles side by side
@Config(qualifiers = "w800dp-h1280dp")
public class PromoTest {

	/**
	 * Used by every sign-in here, and by message() to read this user's records back from the
	 * server.
	 */
	private static final String USER = "38761100001";
	private static final String PASSWORD = "prepaid123";

	/**
	 * Set by openPromo, or directly by the deep-link test; backTo replays the lifecycle on this
	 * instance.
	 */
	private MainActivity main;

	@Before
	public void start() throws Exception {
		AppDriver.startServer();
		// These fields are static and outlive the activity, so without the reset a test would
		// render the previous test's promos and never reload.
		PromoFragment.promoList = null;
		PromoFragment.messageList = null;
		PromoFragment.refreshPending = false;
		PromoFragment.loading = false;
	}

	@After
	public void stop() {
		// Stops the server that start() opened; the no-connection test in the add-ons tests stops
		// it earlier.
		AppDriver.stopServer();
	}

	// ---- jobs ----

	@Test
	public void promoTilesWithTheServersImages() {
		PromoFragment promo = openPromo();
		assertEquals(Arrays.asList("Kupi dopunu", "Posalji kredit", "Gaming vauceri", "Internet dodaci", "Web ponuda"), tiles(promo));
		// the server's picture (img/topup.png, #2E7D32); a missing one (img/web-offer.png) leaves the placeholder
		// (Glide may hand a pooled bitmap back while a row rebinds: wait for the picture itself)
		waitFor(() -> tileImage(promo, "Kupi dopunu") instanceof BitmapDrawable
				&& ((BitmapDrawable) tileImage(promo, "Kupi dopunu")).getBitmap().getPixel(0, 0) == Color.parseColor("#2E7D32"));
		// Read only after waitFor has seen the expected pixel, so the bitmap is the loaded picture
		// and not a pooled one.
		Bitmap picture = ((BitmapDrawable) tileImage(promo, "Kupi dopunu")).getBitmap();
		assertEquals(Color.parseColor("#2E7D32"), picture.getPixel(0, 0));
		// getCreatedFromResId reports the launcher icon resource, which shows the failed download
		// left the placeholder in place.
		assertEquals(R.mipmap.ic_launcher, shadowOf(tileImage(promo, "Web ponuda")).getCreatedFromResId());
		// the tiles' tabs, gaming vouchers and web links
		tapTile(promo, "Gaming vauceri");
		assertTrue(next() instanceof GamingActivity);
		tapTile(promo, "Web ponuda");
		// A web tile hands an ACTION_VIEW intent to the system instead of opening an app screen,
		// so the intent is taken from the application's shadow.
		Intent web = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.example.com/ponuda", web.getDataString());
		tapTile(promo, "Kupi dopunu");
		// The top-up tile starts no activity; it switches the bottom navigation to the top-up tab.
		assertEquals(R.id.navigation_dopune, main.bottomNavigationView.getSelectedItemId());
	}

	@Test
	public void messagesListedUnseenBadgeCleared() {
		PromoFragment promo = openPromo();
		// pinned first, then the newest; the layout tells new, opened and favourite ones apart
		assertEquals(Arrays.asList("Promo",
				"Vazno obavjestenje", "Planirani radovi na mrezi.",
				"Gaming vauceri", "Kupite vaucer za igre u aplikaciji.",
				"Nova ponuda interneta", "5 GB za 30 dana po posebnoj cijeni.",
				"Omiljena ponuda", "Roaming paket za ljeto.",
				"Dobrodosli", "Hvala sto koristite aplikaciju."), AppDriver.texts(promo.promoLayout));
		// Each row's tag names the layout it was inflated from. rowLayouts skips the header, so
		// index 0 here is the pinned message.
		assertEquals(Arrays.asList("promo_row_pinned_with_image", "promo_row_new_with_image", "promo_row_new", "promo_row_01", "promo_row_info"),
				rowLayouts(promo));
		// Child 1 is the pinned row, just after the "Promo" header, and its image has loaded.
		assertNotNull(((ImageView) promo.promoLayout.getChildAt(1).findViewById(R.id.imageView01)).getDrawable());
		// Opening the tab clears the stored unseen-messages flag and hides the badge on the
		// navigation bar.
		assertFalse(AppUtils.getBooleanPref(main, "has_unseen_messages"));
		assertEquals(View.GONE, main.findViewById(R.id.has_promo_indicator).getVisibility());
	}

	@Test
	public void pullToRefreshReloadsAndKeepsTheScroll() throws Exception {
		PromoFragment promo = openPromo();
		// Kept only as a reference, so that assertNotSame can show the refresh built a new list
		// and did not reuse the old one.
		List<?> before = PromoFragment.promoList;
		SwipeRefreshLayout refresh = promo.rootView.findViewById(R.id.refreshPromo);
		// Marks the layout as refreshing, as a pull gesture would, so the test can check the
		// listener turns it off again.
		refresh.setRefreshing(true);
		// A nonzero offset shows the reload scrolls back to it and then resets it to 0.
		promo.pageOffset = 40;
		// The listener is called directly, with no swipe gesture; SwipeRefreshLayout has no getter
		// for it, so it is read by reflection.
		refreshListener(refresh).onRefresh();
		settle();
		assertNotSame(before, PromoFragment.promoList);
		// The header plus five messages with a title and a body each: 1 + 5 × 2 = 11 texts.
		assertEquals(11, AppDriver.texts(promo.promoLayout).size());
		assertEquals(5, tiles(promo).size());
		assertFalse(refresh.isRefreshing());
		// the offset was scrolled back to, then forgotten
		assertEquals(0, promo.pageOffset);
	}

	@Test
	public void openAMessageMarkItAndDeleteAnother() {
		PromoFragment promo = openPromo();
		PromoDetailsActivity details = openMessage(promo, "Nova ponuda interneta");
		assertTrue(AppDriver.texts(details.contentLayout).contains("Aktivirajte 5 GB interneta za 30 dana."));
		tap(details, "Dodaj u omiljene");
		// The favourite toggle is written through to the server record for message 102, and the
		// button then reads "Ukloni iz omiljenih".
		assertTrue(message(102).get("MessageFavoriteFlag").getAsBoolean());
		tap(details, "Ukloni iz omiljenih");
		assertFalse(message(102).get("MessageFavoriteFlag").getAsBoolean());
		backTo(details);
		// opened now: the list shows it among the read ones
		assertEquals("promo_row_info", rowLayouts(promo).get(2));
		details = openMessage(promo, "Dobrodosli");
		tap(details, "Obriši poruku");
		// Deleting closes the details screen on its own, so backTo skips its finish call.
		assertTrue(details.isFinishing());
		backTo(details);
		assertFalse(AppDriver.texts(promo.promoLayout).contains("Dobrodosli"));
		// The server keeps message 101 in its array and only sets the deleted flag; message() can
		// still find it.
		assertTrue(message(101).get("MessageDeletedFlag").getAsBoolean());
	}

	@Test
	public void gamingVouchersByCategoryAndRegion() {
		GamingActivity gaming = openGaming();
		RecyclerView grid = (RecyclerView) gaming.binding.recyclerView;
		// One cell per voucher category: Igre, Muzika and Filmovi, in adapter positions 0 to 2.
		assertEquals(3, grid.getAdapter().getItemCount());
		// Igre: no regions, its products
		grid.findViewHolderForAdapterPosition(0).itemView.performClick();
		GamingPricesActivity prices = (GamingPricesActivity) next();
		assertEquals(Arrays.asList("Igre dopune", "Igraonica 10 EUR", "19.90 KM", "Igraonica 20 EUR", "39.50 KM"), content(prices));
		// Muzika: a region first
		grid.findViewHolderForAdapterPosition(1).itemView.performClick();
		// The dialog's first text is its title, followed by one entry per region.
		assertEquals(Arrays.asList("Izaberite regiju", "Muzika BA", "Muzika EU"), AppDriver.dialogTexts());
		tapDialog("Muzika EU");
		// Picking a region closes the dialog before the prices screen for that region opens.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList("Muzika EU dopune", "Muzika EU 1 mjesec", "11.90 KM"), content(next()));
		// Filmovi: no products, its details marked inactive
		grid.findViewHolderForAdapterPosition(2).itemView.performClick();
		prices = (GamingPricesActivity) next();
		// With no products, the prices screen finishes itself and opens the details screen, which
		// is why next() is called twice.
		assertTrue(prices.isFinishing());
		GamingBannerDetailsActivity details = (GamingBannerDetailsActivity) next();
		assertFalse(details.isActive);
		assertTrue(content(details).contains("Ovaj vaučer trenutno nije dostupan."));
		assertEquals(View.GONE, details.findViewById(R.id.gb_buy_panel).getVisibility());
	}

	@Test
	public void gamingVouchersByTheDeepLink() {
		main = AppDriver.launch();
		// The view intent is set on MainActivity before the login screen is filled in; after
		// sign-in the app opens the gaming vouchers from it.
		main.setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://gaming-vouchers")));
		AppDriver.typeLogin((LoginActivity) next(), USER, PASSWORD);
		settle();
		assertTrue(next() instanceof GamingActivity);
	}

	@Test
	public void buyAVoucher() {
		// Reached through the Igre category, whose prices screen lists this product.
		GamingBannerDetailsActivity details = openVoucher("Igraonica 10 EUR");
		assertEquals(Arrays.asList("Igraonica 10 EUR", "19.90 KM"), content(details).subList(0, 2));
		// the terms
		details.findViewById(R.id.gb_terms).performClick();
		assertTrue(next() instanceof OpstiUsloviActivity);
		// an address that is no e-mail address stops the purchase
		((EditText) details.findViewById(R.id.gb_email)).setText("amra@");
		details.findViewById(R.id.gb_buy).performClick();
		// Only "mail" is matched, so any wording of the e-mail error passes; the message argument
		// shows the dialog texts on failure.
		assertTrue(AppDriver.dialogTexts().toString(), String.join(" ", AppDriver.dialogTexts()).contains("mail"));
		// No started activity means the invalid address kept the payment screen from opening.
		assertEquals(null, shadowOf(details).getNextStartedActivity());
		((EditText) details.findViewById(R.id.gb_email)).setText("amra@example.com");
		details.findViewById(R.id.gb_buy).performClick();
		// the user has saved cards: the saved-card payment screen, with the voucher
		PlacanjePostojecaKarticaActivity pay = (PlacanjePostojecaKarticaActivity) next();
		assertEquals("Igraonica 10 EUR", pay.voucherProductName);
		assertEquals("19.90", pay.voucherProductPrice);
		// The product code and the price field differ from the shown name and price; both pairs
		// are passed to the payment screen.
		assertEquals("GAME10EUR", pay.voucherProductNameToBuy);
		assertEquals("1000", pay.voucherPrice);
		assertEquals("amra@example.com", pay.voucherEmailAddress);
	}

	@Test
	public void eSimPlansPagesAndPayment() {
		// The eSIM screen is reached by its custom action; resolve turns the action into an
		// explicit component that AppDriver.start can launch.
		ESimFActivity esim = (ESimFActivity) AppDriver.start(resolve(new Intent("ba.bhtelecom.mojbhtelecom.action.ESIM")));
		settle();
		List<String> plans = AppDriver.screen();
		// containsAll is used because the screen holds other texts besides the plan names.
		assertTrue(plans.toString(), plans.containsAll(Arrays.asList("ULTRA START 5 KM", "ULTRA START 10 KM", "TOURIST 1", "TOURIST 2", "UNLIMITED")));
		tap(esim, "TOURIST 1");
		ESimDetailsActivity details = (ESimDetailsActivity) next();
		// The traffic line is built from the es_promet string resource with its argument, so a
		// change of wording in the resource does not break the test.
		assertTrue(AppDriver.screen().containsAll(Arrays.asList("TOURIST 1", "31,70 KM", details.getString(R.string.es_promet, "15 GB"), "trajanje 10 dana")));
		details.findViewById(R.id.ed_buy).performClick();
		PlacanjeNovaKarticaNoLoginActivity pay = (PlacanjeNovaKarticaNoLoginActivity) next();
		assertEquals("eSIM TOURIST 1", pay.eSimTitle);
		assertEquals("31,70 KM", pay.eSimPrice);
		// Every field is filled before paying; the expected answer is the es_placanje_odbijeno
		// dialog with a single OK button.
		pay.termsCheckBox.setChecked(true);
		pay.nameField.setText("Amra Prepaidovic");
		pay.emailField.setText("amra@example.com");
		pay.cardNumberField.setText("4111111111111111");
		pay.expiryField.setText("12/30");
		pay.cvvField.setText("123");
		pay.findViewById(R.id.nl_pay).performClick();
		settle();
		assertEquals(Arrays.asList(pay.getString(R.string.es_placanje_odbijeno), "OK"), AppDriver.dialogTexts());
		// the second page: its actions wait for a backend
		esim.findViewById(R.id.es_tab_sim).performClick();
		settle();
		assertEquals(1, esim.pager.getCurrentItem());
		tap(esim, esim.getString(R.string.es_aktiviraj));
		assertEquals("Backend API potreban za ovu akciju", AppDriver.dialogTexts().get(0));
	}

	// ---- rules ----

	@Test
	public void noMessagesGivesTheInfoText() {
		PromoFragment promo = openPromo();
		// Replaces the loaded list with an empty one after opening, so loadPromos renders from the
		// empty cache.
		PromoFragment.promoList = new ArrayList<>();
		promo.loadPromos();
		// Two texts means the header plus the info string, which takes the place of any message
		// rows.
		waitFor(() -> AppDriver.texts(promo.promoLayout).size() == 2);
		assertEquals(Arrays.asList("Promo", RuntimeEnvironment.getApplication().getString(R.string.promo_info)), AppDriver.texts(promo.promoLayout));
	}

	@Test
	public void aMessageTheServerKeepsCannotBeDeleted() {
		PromoDetailsActivity details = openMessage(openPromo(), "Vazno obavjestenje");
		// The pinned message, which the server keeps, hides the delete button but still offers
		// favourite.
		assertEquals(View.GONE, details.deleteButton.getVisibility());
		assertEquals(View.VISIBLE, details.favouriteButton.getVisibility());
	}

	// ---- helpers ----

	private PromoFragment openPromo() {
		// signIn returns the MainActivity shown after login; it is kept in main for backTo and the
		// navigation asserts.
		main = AppDriver.signIn(USER, PASSWORD);
		main.bottomNavigationView.setSelectedItemId(R.id.navigation_promo);
		AppDriver.idle();
		// frame_layout holds the fragment of the selected bottom tab.
		return (PromoFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
	}

	private GamingActivity openGaming() {
		tapTile(openPromo(), "Gaming vauceri");
		return (GamingActivity) next();
	}

	private GamingBannerDetailsActivity openVoucher(String product) {
		GamingActivity gaming = openGaming();
		((RecyclerView) gaming.binding.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
		tap(next(), product);
		return (GamingBannerDetailsActivity) next();
	}

	private PromoDetailsActivity openMessage(PromoFragment promo, String title) {
		tap(promo.promoLayout, title);
		return (PromoDetailsActivity) next();
	}

	/**
	 * Reads only the tiles the RecyclerView has bound as child views.
	 */
	private static List<String> tiles(PromoFragment promo) {
		return AppDriver.texts(promo.recyclerView);
	}

	private static View tile(PromoFragment promo, String title) {
		RecyclerView grid = promo.recyclerView;
		// getChildCount counts only the attached rows, so a tile scrolled out of view would not be
		// found; the wide screen in @Config keeps all five attached.
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (AppDriver.texts(grid.getChildAt(i)).contains(title)) {
				return grid.getChildAt(i);
			}
		}
		// The failure lists the tiles that were found, to help when a title differs.
		throw new AssertionError("no tile " + title + " in " + tiles(promo));
	}

	private static Drawable tileImage(PromoFragment promo, String title) {
		return ((ImageView) tile(promo, title).findViewById(R.id.itemImage)).getDrawable();
	}

	private static void tapTile(PromoFragment promo, String title) {
		tile(promo, title).performClick();
		// The settle lets any screen or tab the tile opens finish loading before the caller checks
		// it.
		settle();
	}

	/** The row layouts of the messages, in order (each layout's root is tagged with its name). */
	private static List<Object> rowLayouts(PromoFragment promo) {
		List<Object> out = new ArrayList<>();
		// Starts at 1 because child 0 of promoLayout is the "Promo" header, which has no row tag.
		for (int i = 1; i < promo.promoLayout.getChildCount(); i++) {
			out.add(promo.promoLayout.getChildAt(i).getTag());
		}
		return out;
	}

	private static JsonObject message(long id) {
		// Reads the server's stored record directly, not the app's copy, so favourite and delete
		// flags show what the app actually sent.
		for (JsonElement e : AppDriver.server.userData(USER).getAsJsonArray("messages")) {
			if (e.getAsJsonObject().get("MessageID").getAsLong() == id) {
				return e.getAsJsonObject();
			}
		}
		throw new AssertionError("no message " + id);
	}

	/** Leaves the details screen and brings MainActivity back (stop/restart/resume, as Android does). */
	private void backTo(Activity details) {
		// The delete path has already finished the screen; the finish call is needed only when it
		// is still open.
		if (!details.isFinishing()) {
			details.finish();
		}
		// The lifecycle methods are hidden on Activity and are called by reflection in the order
		// Android uses when a screen on top closes: pause, then stop.
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "performStop", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "stop"));
		// Runs any work that was queued between stop and restart before the activity comes back.
		AppDriver.idle();
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "performRestart", ClassParameter.from(boolean.class, true));
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume"));
		// onPostResume follows performResume, completing the resume sequence.
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "onPostResume");
		// the reload runs on the app's executor
		waitFor(() -> !PromoFragment.refreshPending && !promo(main).loadRequested);
		// One more idle lets the UI updates posted by the finished reload run.
		AppDriver.idle();
	}

	private static PromoFragment promo(MainActivity main) {
		return (PromoFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
	}

	/** The texts of an activity's own layout (without the action bar). */
	private static List<String> content(Activity activity) {
		// layout_main is each screen's own content root, so the action bar title is not counted.
		return AppDriver.texts(activity.findViewById(R.id.layout_main));
	}

	private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
		// Relies on SwipeRefreshLayout's private field mListener; renaming it in the library would
		// make this throw NoSuchFieldException.
		java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		return (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
	}

	private static Intent resolve(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		// With flags 0, resolveActivity returns null when no manifest entry handles the action,
		// and the assertion below then fails with the intent named.
		android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent, info);
		// Returns the same intent, now pointing at the resolved activity class.
		return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	}

	private static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	private static void tapDialog(String text) {
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
	}

	/** Taps the view showing text (the nearest clickable one holding it). */
	private static void tap(View root, String text) {
		// find returns the first visible TextView whose trimmed text matches, searching
		// depth-first.
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("no " + text + " in " + AppDriver.texts(root));
		}
		// Climbs to the first clickable ancestor. The climb stops at the top view when its parent
		// is no longer a View, and that top view is clicked even if it is not clickable.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	/**
	 * AppDriver.idle, twice, after a short wait: a task just handed to the app's executor is not
	 * yet counted as running (idle would return before it ran).
	 */
	/** The activity the app started last, opened, with its loading done. */
	private static Activity next() {
		// AppDriver.next() returns the activity the app started last; the settle lets its loading
		// run before the caller inspects it.
		Activity next = AppDriver.next();
		settle();
		return next;
	}

	private static void settle() {
		// Two rounds of a 100 ms sleep and an idle, so a task the first round hands to the
		// executor also gets to run and post its result.
		for (int i = 0; i < 2; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			AppDriver.idle();
		}
	}

	private static View find(View view, String text) {
		// Hidden and gone subtrees are skipped, so a text kept in an invisible view is never
		// tapped.
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Matches whole trimmed text only; a title that is part of a longer text is not found.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void waitFor(java.util.function.BooleanSupplier condition) {
		// The deadline is ten seconds from the first call. The condition is checked first, so a
		// condition that already holds returns at once.
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// Each idle after a sleep runs the main-thread callbacks that the background work has
			// posted.
			AppDriver.idle();
		}
	}
}
