/*
 * Reformats an edit field's text as the user types. It either groups card-number digits in fours
 * or shapes a two-digit month followed by a slash. beforeTextChanged records the old length in
 * previousLength, and afterTextChanged compares it with the new length to tell deletions from
 * insertions. Each rewrite goes through Editable.replace, which triggers the watcher again.
 * skipNextChange is set just before each replace so that the nested call clears the flag and
 * returns without reformatting.
 */
package cards;

import android.text.Editable;
import android.text.TextWatcher;

import app.telecom.util.AppUtils;

public final class InputFormatWatcher implements TextWatcher {
  
  public boolean skipNextChange;
  public int previousLength;
  // 0 and 2 format a card number, any other value an expiry date
  public final int mode;
  
  
  public InputFormatWatcher (int format) {
    this.mode = format;
  }
  
  private void ignoreEditFirst (int start, int before, int count, CharSequence s) {
  }
  
  private void ignoreEditSecond (int start, int before, int count, CharSequence s) {
  }
  
  private void ignoreEditThird (int start, int before, int count, CharSequence s) {
  }
  
  private void ignoreEditFourth (int start, int before, int count, CharSequence s) {
  }
  
  @Override
  public void afterTextChanged (Editable s) {
    switch (mode) {
      case 0:
      case 2:
        if (skipNextChange) {
          skipNextChange = false;
          return;
        }
        String programmaticallyUpdated;
        // Whitespace is stripped first so existing spaces are not doubled: "1234 5678" becomes
        // "12345678", then "1234 5678 ".
        try {
          // Add a space after every 4 digits
          programmaticallyUpdated = s.toString().replaceAll("\\s", "").replaceAll("\\d{4}", "$0 ");
        } catch (Exception e) {
          programmaticallyUpdated = s.toString();
        }
        // The trailing space is dropped only while deleting at a group boundary. For example,
        // backspacing "1234 5" to "1234 " (old length 6, new 5, four digits) shows "1234".
        if (AppUtils.stripNonDigits(s.toString()).length() % 4 == 0 && previousLength > s.length() && programmaticallyUpdated.endsWith(" ")) {
          programmaticallyUpdated = programmaticallyUpdated.trim();
          // Remove the trailing space when text was deleted
        }
        // The flag must be set before replace, because replace calls back into this method at
        // once.
        skipNextChange = true;
        s.replace(0, s.length(), programmaticallyUpdated);
        break;
      case 1:
      default:
        if (skipNextChange) {
          skipNextChange = false;
          return;
        }
        // Removing the auto-inserted slash, e.g. "11/" → "11", is left as it is; otherwise the
        // final step would put the slash straight back.
        if (previousLength == 3 && s.toString().length() == 2) {
          skipNextChange = false;
          return;
        }
        // A single digit followed by a slash, e.g. "5/", becomes "05/".
        if (s.toString().length() == 2 && s.charAt(1) == '/') {
          // Add a 0 before a single-digit month
          programmaticallyUpdated = s.toString();
          try {
            programmaticallyUpdated = programmaticallyUpdated.replaceAll("\\/", "").replaceAll("\\d{1}", "0$0\\/");
          } catch (Exception e) {
          }
          skipNextChange = true;
          s.replace(0, s.length(), programmaticallyUpdated);
          return;
        }
        // Two bare characters are checked as a month. Above 12, e.g. "13", only the first
        // character is kept, and "00" likewise becomes "0". Text that does not parse leaves both
        // values at -1 and falls through.
        if (s.toString().length() == 2) {
          int month = -1;
          try {
            programmaticallyUpdated = s.toString();
            month = Integer.parseInt(programmaticallyUpdated);
          } catch (Exception e) {
          }
          if (month > 12) {
            skipNextChange = true;
            s.replace(1, s.length(), "");
            return;
          }
          int day = -1;
          try {
            programmaticallyUpdated = s.toString();
            day = Integer.parseInt(programmaticallyUpdated);
          } catch (Exception e) {
          }
          if (day == 0) {
            skipNextChange = true;
            s.replace(1, s.length(), "");
            return;
          }
        }
        // Removing every slash first lets it be placed again in the right spot: "11/2" becomes
        // "112", then "11/2".
        try {
          // Put a '/' after the month (e.g. 11 --> 11/)
          programmaticallyUpdated = s.toString();
          programmaticallyUpdated = programmaticallyUpdated.replaceAll("\\/", "").replaceAll("\\d{2}", "$0\\/");
        } catch (Exception e) {
          programmaticallyUpdated = s.toString();
        }
        skipNextChange = true;
        s.replace(0, s.length(), programmaticallyUpdated);
        break;
    }
  }
  
  @Override
  public void beforeTextChanged (CharSequence s, int start, int count, int after) {
    // Every mode records the same value, the length before the edit.
    switch (mode) {
      case 0:
        previousLength = s.length();
        break;
      case 1:
        previousLength = s.length();
        break;
      case 2:
        previousLength = s.length();
        break;
      default:
        previousLength = s.length();
    }
  }
  
  @Override
  public void onTextChanged (CharSequence s, int start, int before, int count) {
    // formatting is done in afterTextChanged
  }
}
