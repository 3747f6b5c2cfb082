/*
 * Static helpers shared by the app's screens. They cover reading and writing default
 * SharedPreferences, Java-serialized files in the private "localstore" directory, and reformatting
 * phone numbers, money amounts and date strings. They also launch view/share intents, set up
 * edge-to-edge windows with a tagged status-bar view, and build small fade-in dialogs. The
 * card-style helpers form one cycle: loadCardStyles reads the whole list, addCardStyle appends to
 * it, and saveCardStyles rewrites the file. The status-bar path runs setupEdgeToEdge, then
 * setStatusBarColor, then either addStatusBarView or a posted task. Most methods catch every
 * exception and fall back to a null, empty or default result, and the methods at the end only
 * forward to the ones above under other names.
 */
package app.telecom.util;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import ba.bhtelecom.mojbhtelecom.MainActivity;
import ba.bhtelecom.mojbhtelecom.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.textfield.SystemBarsPadding;

import base.PaymentScreenBase;

import app.renlaza.ClickHandler;

import windowinsets.DecorViewHandle;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import viewcompat.InsetsControllerLegacy;
import viewcompat.InsetsControllerApi23;
import viewcompat.InsetsControllerApi26;
import viewcompat.InsetsControllerApi30;

import insetscompat.InsetsControllerBase;


import themes.SystemBarColors;

import app.runner.DescriptionLoadTask;

import listeners.CheckedChangeListener;

import app.renmetec.AccountDialogClickListener;
import app.renmetec.DialogDismissListener;

import app.postpaid.DismissClickListener;
import app.postpaid.DashboardFragment;

/**
 * Has only static members, so callers use it through the class name; being abstract, it cannot be
 * instantiated directly.
 */
public abstract class AppUtils {

    public static int retryCount;

    public static int pendingCount;

    public static int lastErrorCode = 0;

    public static boolean debugEnabled = false;

    public static SharedPreferences.Editor prefsEditor = null;


    public static int maxItems = 0;
    public final static int digitTable[] =  {56, 55, 95, 76, 86, 63, 55, 62, 165, 82, 130, 78, 173, 153, 88, 100, 141,
            109, 72, 99, 71, 143, 57, 64, 70, 127, 96, 69, 170, 66, 54, 51, 56,
            75, 53, 81, 65, 83, 145, 59, 127, 97, 126, 114, 95, 80, 104, 60, 96,
            75, 115, 136, 80, 57, 84, 164, 58, 68, 144, 100, 104, 96, 56, 106,
            155};

    public final static byte keyBytes[] = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to the
     * nearest pixel. At density 2.625, 16 dp gives 42.0 + 0.5 = 42.5, which truncates to 42. If
     * the density cannot be read, the dp value is returned unscaled.
     */
    public static int dpToPx(Context ctx, int dp) {
        try {
            // Converts dip into its equivalent px
            final float scale = ctx.getResources().getDisplayMetrics().density;

            return (int) (dp * scale + 0.5f);
        }catch (Exception ex){}
        return dp;

    }


    public static String getStringPref(FragmentActivity ctx, String key) {

        {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            // Returns null, not an empty string, when the key has never been stored.
            return mPrefs.getString(key, null);
        }
    }

    /**
     * Linear scan of the stored list in which the first entry whose number equals the argument
     * wins. Returns null when the file is missing or unreadable, when the list is empty, or when
     * nothing matches.
     */
    public static String findCardStyle(Context ctx, String number) {
        ArrayList<Pair2> cardPrefsPairs;

        try {
            cardPrefsPairs = loadCardStyles(ctx);
            if (cardPrefsPairs == null || cardPrefsPairs.size() == 0)
                return null;
            for (Pair2 pre : cardPrefsPairs)
                if ((pre.first).equals(number))
                    return pre.second;

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Deserializes the whole list from "localstore/kartica_style" with an unchecked cast. Any
     * failure, including a missing file on first run, yields null rather than an empty list, so
     * every caller checks for null.
     */
    public static ArrayList<Pair2> loadCardStyles(Context c) {
        ObjectInputStream inputStream = null;
        ArrayList<Pair2> cardPrefsPairs;
        try {
            File cDir = c.getDir("localstore", FragmentActivity.MODE_PRIVATE);
            inputStream = new ObjectInputStream(new FileInputStream(new File(cDir.toString() + File.separator + "kartica_style")));
            cardPrefsPairs = (ArrayList<Pair2>) inputStream.readObject();
            inputStream.close();
            return cardPrefsPairs;

        } catch (Exception e) {
            return null;
        } finally {
            // The finally block closes the stream on the paths where readObject threw before the
            // explicit close was reached.
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Load-modify-save of the whole list. Nothing checks for duplicates, so adding a number twice
     * appends a second entry, and lookups keep returning the first one. Any failure drops the
     * addition silently.
     */
    public static void addCardStyle(Context ctx, String number) {
        ArrayList<Pair2> cardPrefsPairs;

        try {
            cardPrefsPairs = loadCardStyles(ctx);
            if (cardPrefsPairs == null || cardPrefsPairs.isEmpty()) {
                cardPrefsPairs = new ArrayList<>();
                cardPrefsPairs.add(new Pair2(number, "style1"));
            } else {
                // Cycles styles by list position. Size 1 gives 1 + 1 = style2, size 2 gives
                // style3, size 3 gives 3 % 3 == 0 and so style1, and size 4 gives style2. The
                // empty-list branch above supplies style1 for the first card.
                int styleNumber = cardPrefsPairs.size() % 3 == 0 ? 1 : 1 + cardPrefsPairs.size() % 3;
                cardPrefsPairs.add(new Pair2(number, "style" + styleNumber));
            }
            saveCardStyles(cardPrefsPairs, ctx);

        } catch (Exception e) {
            return;
        }
    }

    /**
     * Same lookup as findCardStyle, but falls back to "style1" instead of null for a missing file,
     * an empty list, no match or an error.
     */
    public static String getCardStyleOrDefault(Context ctx, String number) {
        ArrayList<Pair2> cardPrefsPairs;

        try {
            cardPrefsPairs = loadCardStyles(ctx);
            if (cardPrefsPairs == null || cardPrefsPairs.size() == 0)
                return "style1";
            for (Pair2 pre : cardPrefsPairs)
                if ((pre.first).equals(number))
                    return pre.second;


        } catch (Exception e) {
        }
        // Default style
        return "style1";
    }


    /**
     * Overwrites the file with the full list, so callers must pass every entry, not only the new
     * one. Pair2 must be Serializable for writeObject to succeed. Failures are swallowed.
     */
    public static void saveCardStyles(ArrayList<Pair2> cards, Context ctx) {
        ObjectOutputStream outputStream;
        try {
            File cDir = ctx.getDir("localstore", FragmentActivity.MODE_PRIVATE);
            outputStream = new ObjectOutputStream(new FileOutputStream(new File(cDir, "kartica_style")));
            outputStream.writeObject(cards);
            outputStream.close();
        } catch (Exception e) {
            return;
        }
    }

    public static void putStringPref(Context ctx, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the value is on disk.
        // Its boolean result is ignored.
        editor.commit();
    }

    public static int resolveColor(Context context, int id) {

        try {
            // The third argument is the default, so an unresolved attribute gives 0 (fully
            // transparent). Only a thrown exception yields opaque black.
            return MaterialColors.getColor(context, id, 0);
        } catch (Exception e) {
            return 0xFF000000;
        }
    }

    public static int resolveThemeResourceId(FragmentActivity ctx, int id) {

        try {
            // Returns the resource id the theme attribute points to, or 0 if it does not point to
            // a resource. The catch returns the value 0xFF000000 in the same int slot.
            return ctx.getTheme().obtainStyledAttributes(new int[]{id}).getResourceId(0, 0);
        } catch (Exception e) {
            return 0xFF000000;
        }
    }

    public static String getPrefString(Context c, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(c).getString(key, def);
    }

    /**
     * All removals go into one editor and a single commit, so they are written together. A null
     * array throws, because there is no catch here.
     */
    public static void removePreferences(Context c, String[] keys) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sharedPref.edit();
        for (String k : keys)
            editor.remove(k);

        editor.commit();

    }


    /**
     * Reads static state held by MainActivity and DashboardFragment, so it only gives a result
     * after those have been filled. Any null along the way is caught and yields "".
     */
    public static String getOperatorName() {

        try {

            if (MainActivity.savedUser.equals("prepaid"))
                if (DashboardFragment.prepaidInfo.getPackage().contains("Teen"))
                    return DashboardFragment.prepaidInfo.getPackage().replaceAll("\\w+Teen", "Teen").replaceAll("Asistant", "");
                else
                    return DashboardFragment.prepaidInfo.getPackage().substring(4);
            else if (MainActivity.savedUser.equals("postpaid"))
                return DashboardFragment.packageSummary.getPackageName().split("-")[0].trim();

            // Reached when savedUser is neither "prepaid" nor "postpaid".
            return "";
        } catch (Exception e) {

            return "";
        }
    }

    public static String formatIntlNumber(String intl) {
        try {
            // Fixed split at indices 3, 5 and 8: "38761234567" becomes "+387 61 234 567". Input
            // shorter than 8 characters throws, and the input is returned unchanged, null
            // included.
            return "+" + intl.substring(0, 3) + " " + intl.substring(3, 5) + " " + intl.substring(5, 8) + " " + intl.substring(8, intl.length());
        } catch (Exception ex) {
            return intl;
        }
    }

    public static String stripNonDigits(String input) {
        try {
            // "+387 61-234" becomes "38761234". A null input is caught and returned as null.
            return input.replaceAll("[^\\d]", "");
        } catch (Exception ex) {
            return input;
        }
    }

    /**
     * Hex-encodes the SHA-256 of the string's bytes in the platform default charset. The result is
     * 64 lowercase characters, or "" if hashing fails or the input is null.
     */
    public static String sha256Hex(String base) {
        StringBuilder hash = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashedBytes = digest.digest(base.getBytes());
            for (byte b : hashedBytes)
                hash.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));

        } catch (Exception ex) {
        }
        return hash.toString();
    }

    /**
     * Shortens text longer than 100 characters at the last space and appends " ...".
     */
    public static String truncateText(String text) {
        if (text == null)
            return "";
        if (text.length() > 100) {
            // lastIndexOf searches backwards starting at index 100 inclusive. If there is no space
            // in the first 101 characters, the text is cut hard at 100, so the result can be up to
            // 104 characters including " ...".
            int lastSpace = text.lastIndexOf(' ', 100);
            text = text.substring(0, lastSpace != -1 ? lastSpace : 100) + " ...";
        }
        return text;
    }

    public static String intToString(int number) {
        try {
            return String.valueOf(number);
        } catch (Exception ex) {

        }
        return "";
    }

    /**
     * Reformats a timestamp string as dd.MM.yyyy followed by the time part.
     */
    public static String formatDateString(String inp) {
        try {
            // Expects the year at indices 1–4, the month at 6–7, the day at 9–10, and a
            // six-character time field from index 12, which is trimmed. Each separator position is
            // skipped.
            return inp.substring(9, 11) + "." + inp.substring(6, 8) + "." + inp.substring(1, 5) + " " + inp.substring(12, 18).trim();
        } catch (Exception ex) {

        }
        // Shorter or null input ends up here, so callers display this fixed word instead of a
        // date.
        return "Greska";
    }

    public static boolean isValidEmail(String email) {
        try {
            // find() with ^ and $ anchors requires the whole string to match. The top-level domain
            // must be 2–6 letters and case is ignored. A null input is caught and gives false.
            return Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE).matcher(email).find();
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean getBooleanPref(Context c, String s) {

        SharedPreferences sp;
        sp = PreferenceManager.getDefaultSharedPreferences(c);
        // Missing keys read as false.
        return sp.getBoolean(s, false);
    }

    public static void putBooleanPref(Context c, String s, boolean val) {
        // Synchronous commit with the same blocking as putStringPref.
        PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean(s, val).commit();
    }

    /**
     * Reads the "izbor_jezik" preference, defaulting to "bs". It changes the JVM-wide default
     * locale and updates the context's Resources configuration in place. The same context object
     * is returned, not a wrapped one.
     */
    public static Context applyLocale(Context context) {
        try {
            Locale locale;
            Configuration config;
            String lang_pref = getPrefString(context, "izbor_jezik", "bs");
            locale = new Locale(lang_pref);
            // Process-wide effect: every later Locale.getDefault() call, such as the amount and
            // date formatting in this class, uses this language and its decimal separator.
            Locale.setDefault(locale);
            Resources res = context.getResources();
            config = new Configuration(res.getConfiguration());
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());


        } catch (Exception ex) {

        }
        return context;
    }

    /**
     * Counts months from d1 to d2 using default-timezone calendars. A null date is caught and
     * gives 0.
     */
    public static int monthsBetween(Date d1, Date d2) {
        try {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(d1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(d2);
            // The correction is 1 when d2's day of month is at or past d1's. Otherwise it is 0,
            // unless d2's day plus the length of d2's month does not exceed d1's day, in which
            // case it is -1. For example, d2 day 1 in a 28-day month against d1 day 29 gives 1 +
            // 28 - 29 = 0, so -1.
            int multi = (cal2.get(Calendar.DATE) - cal1.get(Calendar.DATE) < 0) ? ((cal2.get(Calendar.DATE) + cal2.getActualMaximum(Calendar.DATE)) - cal1.get(Calendar.DATE)) > 0 ? 0 : -1 : 1;
            // Worked cases in the same year: day 10 of month 0 to day 15 of month 2 gives 1 + 2 =
            // 3, and day 20 of month 0 to day 5 of month 2 (31 days) gives 0 + 2 = 2. Equal dates
            // give 1.
            return multi + cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH) + 12 * (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR));
        } catch(Exception e){}
        return 0;
    }


    public static void openUrl(Activity act, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
            // NEW_DOCUMENT opens it as its own entry in recents. With no app to handle the URL,
            // the exception is swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            act.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Offers the file through a chooser with a subject taken from a string resource. Any failure,
     * including no matching app, is silent.
     */
    public static void shareFileByEmail(Activity act, File file) {

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(act,
                        act.getPackageName() + ".provider",
                        file);
                // Lets the receiving app read the content Uri without holding storage permission
                // itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                uri = Uri.fromFile(file);

            }
            intent.setType("vnd.android.cursor.dir/email");
            intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

            intent.putExtra(Intent.EXTRA_SUBJECT, act.getString(R.string.e_racun));
            act.startActivity(Intent.createChooser(intent, act.getString(R.string.posalji_na_mail)));
        } catch (Exception e) {

        }
    }

    /**
     * Opens the PDF at path in an external viewer, using the same version split as
     * shareFileByEmail. If no viewer is installed, nothing happens.
     */
    public static void openPdf(Activity ct, String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                uri = FileProvider.getUriForFile(ct,
                        ct.getPackageName() + ".provider",
                        new File(path));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                uri = Uri.fromFile(new File(path));

            }
            intent.setDataAndType(uri, "application/pdf");
            ct.startActivity(intent);
        } catch (Exception ex) {

        }
    }

    /**
     * Interna ili eksterna brojevi
     */
    public static String normalizePhone(String broj) {
        try {
            // First removes whitespace, dashes and plus signs, then rewrites a leading "003876" or
            // "06" to "3876". Both "+387 61-234-567" and "061 234 567" become "38761234567". A
            // null input is caught and returned as null.
            return broj.replaceAll("(\\s+|-|\\+)", "").replaceAll("(^003876|^06)", "3876");
        } catch (Exception ex) {
        }
        return broj;
    }


    /**
     * Interna ili eksterna brojevi
     */
    public static String toInternationalPrefix(String broj) {
        // Alternatives are tried left to right at position 0, so "003876…" matches before the
        // shorter prefixes. A bare leading "6" also counts, so "61234567" becomes "38761234567". A
        // null input throws, because there is no catch here.
        return broj.replaceFirst("(^003876|^[+]3876|^3876|^06|^6)", "3876");
    }

    public static String toLocalPrefix(String broj) {
        // The same prefix set as toInternationalPrefix, rewritten to "06": "38761234567" becomes
        // "061234567". No spacing is added.
        return broj.replaceFirst("(^003876|^[+]3876|^3876|^06|^6)", "06");
    }

    /**
     * Parses both strings with the same pattern in the default locale. Returns 1 only when the
     * first is strictly later. Equal values, an earlier first value or unparsable input all give
     * -1.
     */
    public static int compareDates(String nextBillingDate, String curr, String comparePattern) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(comparePattern, Locale.getDefault());
            if (sdf.parse(nextBillingDate).after(sdf.parse(curr)))
                return 1;

        } catch (Exception ex) {

        }
        return -1;
    }

    public static String getCurrentYearMonth() {
        // Get the date today using Calendar object.
        Date today = Calendar.getInstance().getTime();
        // Using DateFormat format method we can create a string
        // representation of a date with the defined format.
        DateFormat df = new SimpleDateFormat("yyyyMM", Locale.getDefault());
        df.setTimeZone(TimeZone.getDefault());
        // Six digits: four-digit year followed by two-digit month, in the device's timezone.
        return df.format(today);
    }

    /**
     * Same storage scheme as loadCardStyles, using the file "spaseni_brojevi". It returns null
     * when nothing has been saved or the file cannot be read, and the set keeps its insertion
     * order.
     */
    public static LinkedHashSet loadNumberSet(FragmentActivity ctx) {
        ObjectInputStream inputStream = null;

        LinkedHashSet outputSet;
        try {
            File cDir = ctx.getDir("localstore", FragmentActivity.MODE_PRIVATE);
            inputStream = new ObjectInputStream(new FileInputStream(new File(cDir.toString() + File.separator + "spaseni_brojevi")));
            outputSet = (LinkedHashSet) inputStream.readObject();
            inputStream.close();
            return outputSet;

        } catch (Exception e) {

        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception ignored) {}
        }
        return null;
    }

    /**
     * Replaces the whole file with the given set. Errors are swallowed.
     */
    public static void saveNumberSet(LinkedHashSet<String> lst, FragmentActivity context) {
        ObjectOutputStream outputStream;
        try {
            File cDir = context.getDir("localstore", FragmentActivity.MODE_PRIVATE);
            outputStream = new ObjectOutputStream(new FileOutputStream(new File(cDir, "spaseni_brojevi")));
            outputStream.writeObject(lst);
            outputStream.close();
        } catch (Exception e) {

        }
    }

    public static double parseDoubleSafe(String stotinke) {
        try {
            // Parses only with "." as the decimal mark, independent of the locale, so "1,5"
            // throws. That input, like null, gives 0.0.
            return Double.parseDouble(stotinke);
        } catch (Exception ex) {

        }
        return 0.00d;
    }

    /**
     *
     * @param stotinke  5000 iznos u KM
     */
    public static String formatAmount(Double stotinke) {
        // Input is in hundredths: 5000 becomes 50.00. The decimal separator follows
        // Locale.getDefault(), which applyLocale sets. A null Double fails on unboxing and yields
        // "0".
        try{
            return String.format(Locale.getDefault(), "%.2f", (stotinke/100));

        }catch(Exception e){}
        return "0";
    }

    /** The own-bills loader's name for formatAmountString (an amount already in KM, as text). */
    public static String formatAmount(String amount) {
        return formatAmountString(amount);
    }

    public static String formatAmountString(String stotinke) {
        // Input is already in whole units as text. Malformed text becomes 0.0 through
        // parseDoubleSafe and prints as "0.00", so the "0" fallback is reached only if formatting
        // itself throws. Multiplying and dividing by 100 leaves the value as it was, and %.2f does
        // the rounding: "7.5" becomes "7.50".
        try{
            double stoti = parseDoubleSafe(stotinke);
            return String.format(Locale.getDefault(), "%.2f", (stoti*100)/100);

        }catch(Exception e){

        }
        return "0";
    }

    /**
     *
     * @param stotinke 50.05
     */
    public static String parseAmountToCents(String stotinke) {
        try{
            // Math.round instead of a cast matters here: 50.05 * 100 is 5004.999… in floating
            // point, which rounds to 5005 but would truncate to 5004. Null or malformed input
            // gives "0".
            return ""+java.lang.Math.round(Double.parseDouble(stotinke.trim())*100);
        }catch(Exception e){}
        return "0";
    }

    public static String formatPhoneNumber(String number) {
        try {
            // The prefix is rewritten before the split, so a number too short to split still comes
            // back with "3876" in place of "06": "0612" is returned as "387612".
            if (number.startsWith("06"))
                number = number.replaceAll("^06", "3876");
            // "061234567" becomes "38761234567" and then "+387 61 234 567".
            number = "+" + number.substring(0, 3) + " " + number.substring(3, 5) + " " + number.substring(5, 8) + " " + number.substring(8, number.length());
        } catch (Exception ex) {}
        return number;
    }

    /** formatPhoneNumber under the name the add-ons screen calls. */
    public static String formatPhoneWithSpaces(String number) {
        return formatPhoneNumber(number);
    }

    /** toShortMonthYear under the name the extra-bill payment rows call. */
    public static String formatMonthYear(String date) {
        return toShortMonthYear(date);
    }

    /** formatLocalNumber under the name PostpaidFragment calls. */
    public static String formatMsisdn(String number) {
        return formatLocalNumber(number);
    }

    /**
     * "38761234567" becomes "061234567" and then "061 234 567". Input shorter than 6 characters
     * after the prefix rewrite is returned without spaces.
     */
    public static String formatLocalNumber(String number) {
        try {
            if (number.startsWith("3876"))
                number = number.replaceAll("^3876", "06");
            number = number.substring(0, 3) + " " + number.substring(3, 6) + " " + number.substring(6);
        } catch (Exception ex) {}
        return number;
    }

    /**
     * Keeps the first two characters and the part from index 5, separated by "/".
     */
    public static String toShortMonthYear(String date) {
        try {
            // For a value shaped "MM.yyyy", index 5 onward is the last two year digits, so the
            // result is "MM/yy". Input shorter than 5 characters throws and is returned unchanged.
            date = date.substring(0, 2) + "/" + date.substring(5);
        } catch (Exception ex) {}
        return date;
    }

    /**
     * Pulls a phone number out of a text or HTML fragment; returns "" if none matches.
     */
    public static String extractPhoneNumber(String text) {
        // Returns the number in "3876…" form. For example, "Name\n061 234 567" gives the digits
        // "061234567", which match "06" plus 7 digits and become "38761234567".
        String number = "";
        try {
            if (text.contains("<br>"))
                text = text.split("<br>")[1];
            else if (text.contains("</font>"))
                text = text.replaceAll("<.*'>\\+?|<\\/font>", "");
            // Takes the second line when there is a newline, then keeps only the digits.
            String digits = (text.contains("\n") ? text.split("\n")[1] : text).replaceAll("[^0-9]", "");
            // A candidate that does not match a known prefix followed by 7–8 digits leaves number
            // as "", so non-numbers return "".
            if (digits.matches("^(003876|[+]3876|3876|06|6)\\d{7,8}"))
                number = digits;
            if (number.endsWith(";"))
                number = number.substring(0, number.length() - 1);
            if (number.startsWith("06"))
                number = number.replaceAll("^06", "3876");
            if (number.startsWith("003876"))
                return number.replaceAll("^003876", "3876");
        } catch (Exception ex) {}
        return number;
    }

    /**
     * Looks up the display name of the contact whose phone number matches.
     */
    public static String findContactName(Activity act, String number) {
        // Scans the Phone rows sorted by contact_id and returns the display name of the first row
        // whose number matches. It returns null when nothing matches, when the query fails, or
        // when contacts permission is missing (the SecurityException is caught).
        String name = null;
        Cursor cursor = null;
        try {
            cursor = act.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{"data1", "display_name", "contact_id"}, "has_phone_number", null, "contact_id");
            if (cursor.moveToFirst()) {
                do {
                    // Column 0 is the raw stored number, normalized with stripNonDigits and then
                    // toInternationalPrefix. The argument must therefore already be in "3876…"
                    // form, as produced by normalizePhone or extractPhoneNumber, or nothing will
                    // match.
                    if (toInternationalPrefix(stripNonDigits(cursor.getString(0))).equals(number)) {
                        name = cursor.getString(1);
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return name;
    }

    /**
     * Turns a MMyy value into a yyyy-MM-01 date string.
     */
    public static String toFirstOfMonthDate(String monthYear) {
        try {
            // "MMyy" becomes "20yy-MM-01", so the century is assumed to be the 2000s. Input
            // shorter than 4 characters is returned unchanged.
            monthYear = "20" + monthYear.substring(2, 4) + "-" + monthYear.substring(0, 2) + "-01";
        } catch (Exception ex) {}
        return monthYear;
    }

    /**
     * MD5 over build properties and the Android id, as upper-case hex.
     */
    public static String getDeviceId(Context ctx) {
        // The result stays the same on one device as long as ANDROID_ID and the build fields do
        // not change. It returns null if any field is null or hashing fails.
        try {
            // This is string concatenation, not addition, because the left operand is a String.
            // The result is "35" followed by 13 single digits, each the last decimal digit of a
            // build field's length, so 15 characters before ANDROID_ID is appended.
            String buildPart = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
                    + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                    + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                    + Build.USER.length() % 10;
            String source = buildPart + Settings.Secure.getString(ctx.getContentResolver(), "android_id");
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Passes the character count as the byte length, which equals the byte count only
            // while the string is all single-byte characters.
            digest.update(source.getBytes(), 0, source.length());
            byte[] hashedBytes = digest.digest();
            String hex = "";
            for (byte b : hashedBytes) {
                int value = b & 0xff;
                // Pads values 0–15 with a leading zero, so each byte gives two digits and the hex
                // string is always 32 characters.
                if (value <= 15)
                    hex = hex + "0";
                hex = hex + Integer.toHexString(value);
            }
            return hex.toUpperCase();
        } catch (Exception ex) {
            return null;
        }
    }

    public static String getStackTraceString(Exception ex) {
        StringWriter writer = new StringWriter();
        // Captures the full trace, including causes, as the same text printStackTrace would write
        // to stderr.
        ex.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Removes dashes and regroups the characters in blocks of four separated by "-".
     */
    public static String formatInGroupsOfFour(String value) {
        try {
            // ".{4}(?!$)" appends "-" after each four-character run that does not end the string.
            // "1234567812345678" becomes "1234-5678-1234-5678" and "12345" becomes "1234-5".
            // Masking characters such as "*" count like any other character.
            value = value.replaceAll("-", "").replaceAll(".{4}(?!$)", "$0-");
        } catch (Exception ex) {}
        return value;
    }

    /**
     * Does something only on Android 15 (API 35) and newer; below that the call has no effect. Any
     * exception leaves the window partly configured.
     */
    public static void setupEdgeToEdge(Activity activity, View mainView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            try {
                Window window = activity.getWindow();
                // Lets content draw behind the system bars, which is why padding from the insets
                // listener and a status-bar view are then needed.
                WindowCompat.setDecorFitsSystemWindows(window, false);

                    View decorView = window.getDecorView();
                    DecorViewHandle windowInsetsController =
                            new DecorViewHandle(decorView);
                    InsetsControllerBase insetsController;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Android 11 and newer use the platform insets controller
                        InsetsControllerApi30 platformController = new InsetsControllerApi30(window.getInsetsController(), windowInsetsController);
                        insetsController = platformController;
                        platformController.window = window;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Use the fallback implementation for Android 8.0 and above
                        insetsController = new InsetsControllerApi26(window, windowInsetsController);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Use the fallback implementation for Android 6 and 7
                        insetsController = new InsetsControllerApi23(window, windowInsetsController);
                    } else {
                        // Use the fallback implementation for older versions
                        insetsController = new InsetsControllerLegacy(window, windowInsetsController);
                    }
                    // The branch chosen above decides which controller receives this call.
                    insetsController.setLightBars(true);
                    SystemBarsPadding cachedBaseMargin = new SystemBarsPadding(27);

                    // From now on mainView's insets are handled by this listener object each time
                    // the system dispatches them.
                    ViewCompat.setOnApplyWindowInsetsListener(mainView, cachedBaseMargin);

                // Colours the status-bar area with the colour SystemBarColors derives from the
                // resources.
                setStatusBarColor(activity, mainView, SystemBarColors.getStatusBarColor(activity.getResources()));
            } catch (Exception ex) {}
        }

    }

    /**
     * Lays content out behind a transparent status bar and paints that strip with a tagged view
     * inside android.R.id.content. Errors are swallowed.
     */
    public static void setStatusBarColor(Activity activity, View mainView, @ColorInt int statusBarColor) {
        try {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // ORs the new flags onto the current visibility, so flags set elsewhere are kept.
            int option = window.getDecorView().getSystemUiVisibility();

            window.getDecorView().setSystemUiVisibility(option | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);

            ViewGroup decorViewGroup = (ViewGroup) window.findViewById(android.R.id.content);
            // Reusing the tagged view stops repeated calls from stacking a new bar view each time;
            // only its visibility and colour are refreshed.
            View statusBarBackView = decorViewGroup.findViewWithTag("TAG_STATUS_BAR");
            if (statusBarBackView != null) {
                if (statusBarBackView.getVisibility() == View.GONE) {
                    statusBarBackView.setVisibility(View.VISIBLE);
                }
                statusBarBackView.setBackgroundColor(statusBarColor);
                return;
            }
            // Below API 30, when no tagged view exists, nothing is added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                // The height comes from the "status_bar_height" preference. A value of 0 or less
                // means it is not yet known.
                int statusBarHeight = sp.getInt("status_bar_height", 0);
                if (statusBarHeight <= 0) {
                    // No stored status bar height yet; defer to the view's message queue
                    mainView.post(new DescriptionLoadTask(activity, mainView, statusBarColor, decorViewGroup, 3));
                    return;
                }
                addStatusBarView(mainView, statusBarHeight, statusBarColor, decorViewGroup);
            }
        } catch (Exception ex){

        }
    }

    /**
     * Creates a full-width view with a fixed pixel height and the given colour. The
     * "TAG_STATUS_BAR" tag is what lets setStatusBarColor find and reuse it later.
     */
    public static void addStatusBarView(View mainView, int statusBarHeight, @ColorInt int statusBarColor, ViewGroup decorViewGroup) {
        try {
            View statusBarView = new View(mainView.getContext());
            statusBarView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            statusBarView.setBackgroundColor(statusBarColor);

            statusBarView.setTag("TAG_STATUS_BAR");
            // Added as the last child, so it draws above the children already in the content
            // container.
            decorViewGroup.addView(statusBarView);

        } catch (Exception ex) {}
    }

    /**
     * Shows a title-less one-button dialog with msg and a back-labelled button. The fade-in starts
     * on the dialog's first decor child just before show, and any failure means no dialog appears.
     */
    public static void showSimpleDialog(Activity act, String msg) {
        try {
            final Dialog dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_info_jedna_tipka);

            TextView uni = (TextView) dialog.findViewById(R.id.dialog_info);
            uni.setText(msg);
            Button btnOk = (Button) dialog.findViewById(R.id.positive);
            btnOk.setText(R.string.nazad);
            btnOk.setOnClickListener(new DismissClickListener(dialog, 6));

            final Animation inAnim = AnimationUtils.loadAnimation(act, R.anim.fade_in_500);
            ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
            root.getChildAt(0).startAnimation(inAnim);
            dialog.show();

        } catch (Exception ex) {}
    }

    public static void showInfoDialog(final PaymentScreenBase pp, String message) {
        try {
            final Dialog dialog = new Dialog(pp);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_info_jedna_tipka_chbox);
            TextView title = (TextView) dialog.findViewById(R.id.dialog_info_title);
            TextView textView = (TextView) dialog.findViewById(R.id.dialog_info_text);

            // The message is interpreted as HTML, so tags in it are rendered and not shown as
            // text.
            textView.setText(Html.fromHtml(message));
            Button btnOk = (Button) dialog.findViewById(R.id.btn1);
            btnOk.setText(R.string.zatvori);

            btnOk.setOnClickListener(new DismissClickListener(dialog, 7));
            CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.chbox_01);
            // The checkbox handler is tied to the payment screen passed in, not to the dialog.
            checkBox.setOnCheckedChangeListener(new CheckedChangeListener(5, pp));

            ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
            Animation inAnim = AnimationUtils.loadAnimation(pp, R.anim.fade_in_500);
            root.getChildAt(0).startAnimation(inAnim);
           dialog.show();
        } catch (Exception ex) {}
    }

    /**
     * Shows msg with a back-labelled button. The finish flag and the activity are passed to the
     * click listener.
     */
    public static void showDialogWithListener(Activity act, String msg, boolean finish) {
        try {
            final Dialog dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_info_jedna_tipka);
            TextView uni = (TextView) dialog.findViewById(R.id.dialog_info);
            uni.setText(msg);
            Button btnOk = (Button) dialog.findViewById(R.id.positive);
            btnOk.setText(R.string.nazad);
            btnOk.setOnClickListener(new DialogDismissListener(dialog, finish, act, 1));

            final Animation inAnim = AnimationUtils.loadAnimation(act, R.anim.fade_in_500);
            // Not cancelable, so back presses and outside taps do not close it; only the button
            // does.
            dialog.setCancelable(false);
            ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
            root.getChildAt(0).startAnimation(inAnim);
            dialog.show();

        } catch (Exception ex) {}
    }

    /**
     * The button keeps the text defined in the layout. Like showDialogWithListener, the dialog can
     * only be closed through its button handler.
     */
    public static void showDialogRestart(Activity act, String msg) {
        try {
            final Dialog dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_info_jedna_tipka);
            TextView uni = (TextView) dialog.findViewById(R.id.dialog_info);
            uni.setText(msg);
            Button btnOk = (Button) dialog.findViewById(R.id.positive);

            btnOk.setOnClickListener(new AccountDialogClickListener(dialog, act));


            final Animation inAnim = AnimationUtils.loadAnimation(act, R.anim.fade_in_500);
            ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
            root.getChildAt(0).startAnimation(inAnim);
            dialog.setCancelable(false);
            dialog.show();

        } catch (Exception ex) {}
    }

    /**
     * Same pattern as showSimpleDialog, but with the "_2" layout variant and listener code 4.
     */
    public static void showBackDialog(final Activity act, String msg) {
        try {
            final Dialog dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_info_jedna_tipka_2);
            TextView uni = (TextView) dialog.findViewById(R.id.dialog_info);
            uni.setText(msg);
            Button btnOk = (Button) dialog.findViewById(R.id.positive);
            btnOk.setText(R.string.nazad);
            btnOk.setOnClickListener(new DismissClickListener(dialog, 4));

            final Animation inAnim = AnimationUtils.loadAnimation(act, R.anim.fade_in_500);
            ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
            root.getChildAt(0).startAnimation(inAnim);
            dialog.show();

        } catch (Exception ex) {}
    }

    /**
     * Unlike the other dialogs, nothing is caught here, so failures reach the caller.
     */
    public static void showAlertDialog(final Activity act, String title, String message, String negative) {
        AlertDialog alertDialog = new AlertDialog.Builder(act).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // This overload sets the positive button. The empty handler still lets the click dismiss
        // the dialog.
        alertDialog.setButton(negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.show();
        // Must run after show(), because AlertDialog creates its buttons only then and getButton
        // returns null before.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(act.getResources().getColor(R.color.colorAccent));
    }

    /**
     * Shows a non-cancelable consent dialog whose button is handled with the given executor.
     */
    public static void showConsentDialog(Activity act, String num, ExecutorService exec) {
        try {
            final Dialog dialog = new Dialog(act);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_consent);
            dialog.setCancelable(false);
            Button btnOk = dialog.findViewById(R.id.btn1);
            btnOk.setOnClickListener(new ClickHandler(dialog, 11, exec));

            final Animation inAnim = AnimationUtils.loadAnimation(act, R.anim.fade_in_500);
            ViewGroup root = (ViewGroup) Objects.requireNonNull(dialog.getWindow()).getDecorView();
            root.getChildAt(0).startAnimation(inAnim);
            dialog.show();
            // The flag is cleared as soon as the dialog is shown, not when the user confirms. If
            // an earlier step throws, it is not written.
            putBooleanPref(act, "show_cons_for_" + num, false);
        } catch (Exception ex) {}
    }


    // Names that callers use for the members above (one implementation each).

    public static String truncateWithEllipsis(String text) {
        // Same truncation rules as truncateText, including the null-to-"" case.
        return truncateText(text);
    }

    public static String formatPhoneShort(String number) {
        // Only rewrites the prefix to "06"; unlike formatLocalNumber, it adds no spaces and throws
        // on null.
        return toLocalPrefix(number);
    }

    public static String formatCardNumber(String maskedPan) {
        return formatInGroupsOfFour(maskedPan);
    }

    public static String toIsoDate(String monthYear) {
        return toFirstOfMonthDate(monthYear);
    }

    public static String fromPaketiDateToStringDate(String date) {
        return formatDateString(date);
    }

    public static String formatAccountName(String number) {
        // Gives the spaced local form, for example "061 234 567".
        return formatLocalNumber(number);
    }

    public static Context wrapContext(Context context) {
        // Returns the same context, whose resources have been switched to the stored language.
        return applyLocale(context);
    }

    public static void setupRootLayout(Activity activity, View mainView) {
        setupEdgeToEdge(activity, mainView);
    }

    public static void showMessage(Activity act, String msg) {
        showSimpleDialog(act, msg);
    }

    public static String getPreference(Context c, String key, String def) {
        return getPrefString(c, key, def);
    }

    public static String getStringPreference(Context c, String key, String def) {
        return getPrefString(c, key, def);
    }

    public static void putStringPreference(Context ctx, String key, String value) {
        putStringPref(ctx, key, value);
    }

    public static boolean getBooleanPreference(Context c, String key) {
        return getBooleanPref(c, key);
    }

    public static boolean getPrefBoolean(Context c, String key) {
        return getBooleanPref(c, key);
    }

    public static LinkedHashSet getRecentNumbers(FragmentActivity ctx) {
        // Null when no numbers have been saved yet.
        return loadNumberSet(ctx);
    }

    public static String normalizeNumber(String number) {
        return normalizePhone(number);
    }

    public static String normalizePhoneNumber(String number) {
        return normalizePhone(number);
    }

    public static String numberKey(String number) {
        // Gives the "3876…" form, so different spellings of one number map to the same key.
        return normalizePhone(number);
    }

    public static String toIntenationalPrefix(String number) {
        return toInternationalPrefix(number);
    }

    public static double parseAmount(String amount) {
        // Bad or null text gives 0.0, not an exception.
        return parseDoubleSafe(amount);
    }

}
