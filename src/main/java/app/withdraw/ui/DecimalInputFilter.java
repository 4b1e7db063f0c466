/*
 * Input filter that limits how many digits may follow a decimal separator and blocks a second
 * separator. Returning null keeps the typed text, and returning "" rejects it.
 */
package app.withdraw.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {

  public final int maxDecimalPlaces;

  public DecimalInputFilter(int maxDecimalPlaces) {
    this.maxDecimalPlaces = maxDecimalPlaces;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
      int dend) {
    int dotPos = -1;
    int len = dest.length();
    for (int i = 0; i < len; i++) {
      char c = dest.charAt(i);
      if (c == '.' || c == ',') {
        dotPos = i;
        break;
      }
    }
    if (source.equals(".") && dstart == 0 && dend == 0) {
      return "";
    }

    if (dotPos >= 0) {
      // protects against many dots
      if (source.equals(".") || source.equals(",")) {
        return "";
      }
      // if the text is entered before the dot
      if (dend <= dotPos) {
        return null;
      }
      // For example, with maxDecimalPlaces 2 and current text "1.23", len 4 minus dotPos 1 gives
      // 3, which exceeds 2, so a third decimal digit is rejected.
      if (len - dotPos > maxDecimalPlaces) {
        return "";
      }
    }
    return null;
  }

}
