/*
 * Key listener that never consumes a key: returning false leaves every key event to the dialog's
 * default handling.
 */
package pickphoto.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class IgnoreKeyListener implements DialogInterface.OnKeyListener {
    public IgnoreKeyListener() {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int kid, KeyEvent e) {
        return false;
    }
}
