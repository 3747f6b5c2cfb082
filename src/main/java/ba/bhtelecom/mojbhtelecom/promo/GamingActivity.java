package ba.bhtelecom.mojbhtelecom.promo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.promo.GamingGridAdapter;
import app.promo.GamingGridRunnable;
import app.promo.GridItemGaming;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.VoucherCategoriesRow;
import callbacks.RefreshListener;
import cards.ActionClickListener;
import dialogs.DialogUtils;

/**
 * Gaming vouchers (the APP_GAMING_VOUCHERS promo tile, the exampleapp://gaming-vouchers link): the
 * voucher categories of getDigitalVoucherCategories as an image grid (GamingGridAdapter 0,
 * GamingGridRunnable). A tile (ClickHandler 8) whose regions are a JSON array asks for a region
 * first (showRegions, each region names its own voucher id; cards.ActionClickListener 5 ->
 * openGame), any other opens its products (openBannerDetails -> GamingPricesActivity).
 */
public class GamingActivity extends AppCompatActivity {

	/** Views of this screen that GamingGridRunnable fills. */
	public static final class Binding {
		public View recyclerView;
	}

	/** Read by ActionClickListener 5 (no state is kept). */
	public static int resultState;

	public Binding binding;
	public ProgressDialog progressDialog;
	public Animation fadeInAnimation;
	public MobileApi mobileApi;
	public ExecutorService executor;
	/** The region choice on screen, closed when a region is taken. */
	public Dialog regionDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gaming);
		binding = new Binding();
		binding.recyclerView = findViewById(R.id.gm_grid);
		fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_400);
		findViewById(R.id.gm_back).setOnClickListener(v -> {
			finish();
			overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
		});
		progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		progressDialog.setMessage(getString(R.string.molimo_sacekajte));
		progressDialog.setCancelable(true);
		progressDialog.show();
		mobileApi = Client.apiClient.createService(MobileApi.class);
		executor = ((Client) getApplication()).executor;
		executor.execute(this::loadCategories);
	}

	/** Runs on the executor: the categories become tiles, the grid goes up on the UI thread. */
	public final void loadCategories() {
		try {
			List<VoucherCategoriesRow> rows = mobileApi.getDigitalVoucherCategories().execute().body();
			ArrayList<GridItemGaming> items = new ArrayList<>();
			if (rows != null) {
				for (VoucherCategoriesRow row : rows) {
					GridItemGaming item = new GridItemGaming();
					item.name = row.getName();
					item.id = row.getId();
					item.imageUrl = row.getImageUrl();
					item.bannerDisplayUrl = row.getBannerDetailsUrl();
					item.regions = row.getRegions();
					// The category's description is the link to its how-to-redeem page.
					item.manualLink = row.getDescription();
					items.add(item);
				}
			}
			GamingGridAdapter adapter = new GamingGridAdapter(this, items, new RefreshListener(0, this), 0);
			new GamingGridRunnable(this, new GridLayoutManager(this, 2), adapter, 0).run();
		} catch (Exception e) {
			runOnUiThread(() -> {
				progressDialog.dismiss();
				DialogUtils.showMessage(this, getString(R.string.greska), false);
			});
		}
	}

	/** A region choice for item: one button per region (a voucher id, also its label). */
	public final void showRegions(JSONArray regions, GridItemGaming item) {
		try {
			Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			int padding = (int) (16 * getResources().getDisplayMetrics().density);
			layout.setPadding(padding, padding, padding, padding);
			TextView title = new TextView(this);
			title.setText(R.string.gm_izaberite_regiju);
			title.setTextSize(17);
			layout.addView(title);
			for (int i = 0; i < regions.length(); i++) {
				String region = regions.getString(i);
				Button button = new Button(this);
				button.setText(region);
				button.setOnClickListener(new ActionClickListener(this, region, item, 5));
				layout.addView(button);
			}
			dialog.setContentView(layout);
			regionDialog = dialog;
			dialog.show();
		} catch (Exception ignored) {
		}
	}

	/** The products of one voucher (GamingPricesActivity). */
	public final void openBannerDetails(String voucherId, String bannerDisplayUrl, String manualLink) {
		Intent intent = new Intent(this, GamingPricesActivity.class);
		intent.putExtra("voucherId", voucherId);
		intent.putExtra("bannerDisplayUrl", bannerDisplayUrl);
		intent.putExtra("manualLink", manualLink);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	/** A region was chosen: the choice closes and that region's products open. */
	public final void openGame(String voucherId, String bannerDisplayUrl, String manualLink) {
		if (regionDialog != null) {
			regionDialog.dismiss();
			regionDialog = null;
		}
		openBannerDetails(voucherId, bannerDisplayUrl, manualLink);
	}
}
