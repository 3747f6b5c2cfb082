package themes;

import android.content.res.Resources;

import ba.bhtelecom.mojbhtelecom.R;

/**
 * Colour of the view drawn behind the status bar (AppUtils.setupEdgeToEdge).
 */
public final class SystemBarColors {

    public static int getStatusBarColor(Resources resources) {
        return resources.getColor(R.color.colorPrimaryDark, null);
    }
}
