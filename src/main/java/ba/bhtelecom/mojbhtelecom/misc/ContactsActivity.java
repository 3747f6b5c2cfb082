package ba.bhtelecom.mojbhtelecom.misc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.telecom.util.AppUtils;
import ba.bhtelecom.mojbhtelecom.R;

/**
 * The settings row "Kontakt": the operator's contact centre, e-mail and web address. A tap on a
 * row dials the number, writes an e-mail or opens the page; the arrow closes the screen.
 */
public class ContactsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kontakt);
        findViewById(R.id.kontakt_back).setOnClickListener(this);
        findViewById(R.id.kontakt_telefon).setOnClickListener(this);
        findViewById(R.id.kontakt_email).setOnClickListener(this);
        findViewById(R.id.kontakt_web).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.kontakt_telefon) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.kontakt_telefon_broj))));
        } else if (id == R.id.kontakt_email) {
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.kontakt_email_adresa))));
        } else if (id == R.id.kontakt_web) {
            AppUtils.openUrl(this, getString(R.string.kontakt_web_adresa));
        } else {
            finish();
        }
    }
}
