package ba.bhtelecom.mojbhtelecom.promo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.promo.GamingPriceViewAdder;
import app.promo.GamingPricesLoader;
import app.renlaza.ClickHandler;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.VoucherProductsRow;

/**
 * The products of one voucher (extras voucherId, bannerDisplayUrl, manualLink): GamingPricesLoader
 * sets the title and loads getDigitalVouchersProductsById, GamingPricesResultHandler shows them
 * here (or, with none, the voucher's details marked inactive). A product (ClickHandler 7) opens
 * GamingBannerDetailsActivity.
 */
public class GamingPricesActivity extends AppCompatActivity {

	/** Views of this screen that the loader and the rows fill. */
	public static final class Binding {
		public View titleTextView;
		public View pricesLayout;
	}

	public Binding binding;
	public MobileApi mobileApi;
	public String voucherId;
	public String bannerDisplayUrl;
	public String manualLink;
	public Handler handler;
	public ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gaming_prices);
		binding = new Binding();
		binding.titleTextView = findViewById(R.id.gp_title);
		binding.pricesLayout = findViewById(R.id.gp_prices);
		voucherId = getIntent().getStringExtra("voucherId");
		bannerDisplayUrl = getIntent().getStringExtra("bannerDisplayUrl");
		manualLink = getIntent().getStringExtra("manualLink");
		findViewById(R.id.gp_back).setOnClickListener(v -> {
			finish();
			overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
		});
		handler = new Handler(Looper.getMainLooper());
		progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		progressDialog.setMessage(getString(R.string.molimo_sacekajte));
		progressDialog.setCancelable(true);
		progressDialog.show();
		mobileApi = Client.apiClient.createService(MobileApi.class);
		((Client) getApplication()).executor.execute(new GamingPricesLoader(this, 0));
	}

	/** One row per product: its name and price in KM. */
	public final void showVoucherProducts(List<VoucherProductsRow> products) {
		for (VoucherProductsRow product : products) {
			View row = getLayoutInflater().inflate(R.layout.gaming_price_row, null);
			((TextView) row.findViewById(R.id.gp_row_name)).setText(product.getName());
			((TextView) row.findViewById(R.id.gp_row_price)).setText(product.getPriceKm() + " KM");
			row.setOnClickListener(new ClickHandler(this, 7, product));
			new GamingPriceViewAdder(this, row, 0).run();
		}
	}
}
