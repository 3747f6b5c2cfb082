package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's AppCompat screens (MainActivity and the card payment screens).
 */
public class PaymentScreenBase extends AppCompatActivity {
}
