package ba.bhtelecom.mojbhtelecom.promo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.promo.GamingBannerClickListener;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;

/**
 * One voucher product (ClickHandler 7: productName, priceInKm, voucherPrice, productNameToBuy,
 * bannerDisplayUrl, manualLink, isActive; GamingPricesResultHandler: bannerDisplayUrl and
 * isActive false when the voucher has no products). The banner, the product and its price, an
 * optional e-mail for the voucher, the terms and buying (GamingBannerClickListener: 0 close, 1
 * buy, 2 terms, 3 the voucher's manual). An inactive voucher shows no buying.
 */
public class GamingBannerDetailsActivity extends AppCompatActivity {

	/** Views of this screen that GamingBannerClickListener reads. */
	public static final class Binding {
		public View emailEditText;
	}

	public Binding binding;
	public MobileApi mobileApi;
	public String emailAddress;
	public String voucherProductName;
	public String voucherProductPrice;
	public String voucherProductNameToBuy;
	public String voucherPrice;
	public String bannerDisplayUrl;
	public String linkUrl;
	public boolean isActive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gaming_banner_details);
		binding = new Binding();
		binding.emailEditText = findViewById(R.id.gb_email);
		voucherProductName = getIntent().getStringExtra("productName");
		voucherProductPrice = getIntent().getStringExtra("priceInKm");
		voucherPrice = getIntent().getStringExtra("voucherPrice");
		voucherProductNameToBuy = getIntent().getStringExtra("productNameToBuy");
		bannerDisplayUrl = getIntent().getStringExtra("bannerDisplayUrl");
		linkUrl = getIntent().getStringExtra("manualLink");
		isActive = getIntent().getBooleanExtra("isActive", false);
		emailAddress = "";
		mobileApi = Client.apiClient.createService(MobileApi.class);

		Glide.with(this).load(bannerDisplayUrl).placeholder(R.mipmap.ic_placeholder).into((ImageView) findViewById(R.id.gb_banner));
		((TextView) findViewById(R.id.gb_name)).setText(voucherProductName);
		((TextView) findViewById(R.id.gb_price)).setText(voucherProductPrice == null ? "" : voucherProductPrice + " KM");
		if (!isActive) {
			findViewById(R.id.gb_buy_panel).setVisibility(View.GONE);
			findViewById(R.id.gb_inactive).setVisibility(View.VISIBLE);
		}
		if (linkUrl == null || linkUrl.isEmpty()) {
			findViewById(R.id.gb_manual).setVisibility(View.GONE);
		}
		findViewById(R.id.gb_back).setOnClickListener(new GamingBannerClickListener(this, 0));
		findViewById(R.id.gb_buy).setOnClickListener(new GamingBannerClickListener(this, 1));
		findViewById(R.id.gb_terms).setOnClickListener(new GamingBannerClickListener(this, 2));
		findViewById(R.id.gb_manual).setOnClickListener(new GamingBannerClickListener(this, 3));
	}
}
