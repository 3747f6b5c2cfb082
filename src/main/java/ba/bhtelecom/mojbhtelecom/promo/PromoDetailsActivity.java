/*
 * Shows one promo message and lets the user mark it as favourite or delete it. onCreate hands
 * loadMessage to the shared executor. loadMessage fetches the details synchronously and then posts
 * showActions to the UI thread, which sets up the buttons from the loaded MessageDetails. Each
 * button goes through send, which runs its Retrofit call on the executor and applies the answer on
 * the UI thread. The static PromoFragment fields are the only state this screen shares with the
 * list.
 */
package ba.bhtelecom.mojbhtelecom.promo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.measurement.PreviewImageDecoder;

import java.util.concurrent.ExecutorService;

import app.promo.PromoDetailsRunnable;
import app.promo.PromoFragment;
import ba.bhtelecom.mojbhtelecom.R;
import ba.bhtelecom.mojbhtelecom.accountmanager.Client;
import ba.bhtelecom.portal.mobile.app.api.MobileApi;
import ba.bhtelecom.portal.mobile.app.model.MessageDetails;
import dialogs.DialogUtils;
import retrofit2.Call;

/**
 * One promo message (extras messageId, reloadMessages): getMessageDetails, shown by
 * PromoDetailsRunnable (createContentView); the message can be marked favourite or not
 * (setMessageFavorite / setMessageUnFavorite) and, where the server allows it, deleted
 * (setMessageDeleted, then the screen closes). With reloadMessages the promo list loads again
 * when it is shown next (PromoFragment.refreshPending); a change makes it fetch the messages anew.
 */
public class PromoDetailsActivity extends AppCompatActivity {

	/**
	 * Shown by send while a flag change runs, and dismissed both by showActions and by send's
	 * UI-thread step.
	 */
	public ProgressDialog progressDialog;
	public LinearLayout contentLayout;
	public MessageDetails promoMessage;
	public MobileApi mobileApi;
	public ExecutorService executor;
	/**
	 * Null when the messageId extra is missing or is not a number.
	 */
	public Long messageId;
	/**
	 * Read each time the favourite button is clicked, so every click sends the opposite of the
	 * last confirmed state.
	 */
	public boolean favourite;
	public Button favouriteButton;
	public Button deleteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promo_details);
		contentLayout = findViewById(R.id.pd_content);
		favouriteButton = findViewById(R.id.pd_favourite);
		deleteButton = findViewById(R.id.pd_delete);
		findViewById(R.id.pd_back).setOnClickListener(v -> {
			finish();
			overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
		});
		if (getIntent().getBooleanExtra("reloadMessages", false)) {
			PromoFragment.refreshPending = true;
		}
		progressDialog = new ProgressDialog(this, R.style.BHTDialogStyle);
		progressDialog.setMessage(getString(R.string.molimo_sacekajte));
		progressDialog.setCancelable(true);
		new PromoDetailsRunnable(this, 0).run();

		mobileApi = Client.apiClient.createService(MobileApi.class);
		executor = ((Client) getApplication()).executor;
		// Long.valueOf throws for a null or non-numeric extra such as "12a", and any such failure
		// leaves messageId null; the load is still started.
		try {
			messageId = Long.valueOf(getIntent().getStringExtra("messageId"));
		} catch (Exception e) {
			messageId = null;
		}
		executor.execute(this::loadMessage);
	}

	/** Runs on the executor: the message, then its view and actions on the UI thread. */
	public final void loadMessage() {
		try {
			// execute() blocks this executor thread, and an exception or an empty body both end as
			// a null promoMessage.
			promoMessage = mobileApi.getMessageDetails(messageId).execute().body();
		} catch (Exception e) {
			promoMessage = null;
		}
		// showActions is queued to the UI thread, while the runnable below runs directly on this
		// executor thread, so the two are not ordered against each other.
		runOnUiThread(this::showActions);
		new PromoDetailsRunnable(this, 1).run();
	}

	public final void showActions() {
		// Dismissed before the null check, so a failed load does not leave the dialog showing.
		progressDialog.dismiss();
		// Without a message, neither button gets a click handler or a visibility change here.
		if (promoMessage == null) {
			return;
		}
		String flag = promoMessage.getMessageFavoriteFlag();
		// Accepts "true" in any case or exactly "1"; null, "0" or "false" all mean not favourite.
		favourite = "true".equalsIgnoreCase(flag) || "1".equals(flag);
		favouriteButton.setText(favourite ? R.string.pr_ukloni_iz_omiljenih : R.string.pr_dodaj_u_omiljene);
		favouriteButton.setVisibility(View.VISIBLE);
		// A new Call is built on each click, because a Retrofit Call can be executed only once.
		favouriteButton.setOnClickListener(v -> send(favourite ? mobileApi.setMessageUnFavorite(messageId) : mobileApi.setMessageFavorite(messageId), false));
		// Boolean.TRUE.equals treats a null flag as false, so the delete button is shown only on
		// an explicit true.
		if (Boolean.TRUE.equals(promoMessage.isDeletionEnabledFlag())) {
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(v -> send(mobileApi.setMessageDeleted(messageId), true));
		}
	}

	/** Sends a flag change; "OK" changes the screen (and the list), anything else is an error. */
	public final void send(Call<String> call, boolean delete) {
		progressDialog.show();
		executor.execute(() -> {
			String answer;
			try {
				answer = call.execute().body();
			} catch (Exception e) {
				answer = null;
			}
			// Only the exact body "OK" counts; "ok", an empty or null body and an exception are
			// all failures.
			boolean done = "OK".equals(answer);
			runOnUiThread(() -> {
				progressDialog.dismiss();
				if (!done) {
					DialogUtils.showMessage(this, getString(R.string.greska), false);
					return;
				}
				// Both static fields change only after the server confirmed the change, never on
				// failure.
				PromoFragment.promoList = null;
				PromoFragment.refreshPending = true;
				if (delete) {
					finish();
					overridePendingTransition(R.anim.tran_from_left_to_right, R.anim.slide_out_left);
				} else {
					// Flipped only after success, so the label and the call sent on the next click
					// follow the server's state.
					favourite = !favourite;
					favouriteButton.setText(favourite ? R.string.pr_ukloni_iz_omiljenih : R.string.pr_dodaj_u_omiljene);
				}
			});
		});
	}

	/** The message: title, date, image (when it has one) and its HTML text. */
	public final View createContentView(MessageDetails message) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (message == null) {
			TextView missing = new TextView(this);
			missing.setText(R.string.pr_poruka_nije_dostupna);
			layout.addView(missing);
			return layout;
		}
		// 8 dp in pixels, truncated by the cast: a density of 2.0 gives 16 and 1.5 gives 12.
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		TextView title = new TextView(this);
		title.setText(message.getMessageTitle());
		title.setTextSize(18);
		title.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
		title.setPadding(0, padding, 0, padding);
		layout.addView(title);
		TextView date = new TextView(this);
		date.setText(message.getMessageStartDate());
		layout.addView(date);
		String image = message.getMessageDetailImageBase64();
		// The literal string "null" counts as no image, just like null and the empty string.
		if (image != null && !image.isEmpty() && !image.equals("null")) {
			ImageView imageView = new ImageView(this);
			imageView.setImageDrawable(PreviewImageDecoder.decode(this, image));
			imageView.setAdjustViewBounds(true);
			imageView.setPadding(0, padding, 0, padding);
			layout.addView(imageView);
		}
		TextView text = new TextView(this);
		// A null text gives an empty view instead of passing null to Html.fromHtml.
		text.setText(message.getMessageDetailText() == null ? "" : Html.fromHtml(message.getMessageDetailText()));
		text.setTextSize(15);
		text.setPadding(0, padding, 0, padding);
		layout.addView(text);
		return layout;
	}
}
