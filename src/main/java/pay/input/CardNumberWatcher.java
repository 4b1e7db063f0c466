/*
 * Text watcher that reformats a card-number field into space-separated groups of four digits and
 * reports the unspaced number to an optional listener.
 */
package pay.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardNumberWatcher implements TextWatcher {

    public EditText editText;
    public String text;
    public Listener listener;

    public CardNumberWatcher(EditText editText, Listener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Calling setText below fires this watcher again, and this equality check against the last
        // formatted text stops the recursion.
        if (s.toString().equals(text)) {
            return;
        }

        String cardNumber = s.toString().replaceAll(" ", "");

        // Adds a space after each four-digit run not at the end; for example, "123456789" becomes
        // "1234 5678 9".
        text = cardNumber.replaceAll("\\d{4}(?!$)", "$0 ");

        editText.setText(text);

        editText.setSelection(text.length());

        if (listener != null) {
            listener.onChanged(cardNumber);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface Listener {
        void onChanged(String text);
    }
}
