/*
 * Dialog fragment whose show, dismiss, hide and reshow helpers print and swallow any exception
 * instead of crashing. hideSafely and reshow only toggle the existing dialog's visibility, keeping
 * the fragment added, and do nothing when there is no dialog.
 */
package app.base.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;

public  class SafeDialogFragment extends AppCompatDialogFragment {
    public void showSafely(FragmentManager fragmentManager, String tag) {

        try {
            // show can throw once the host's state is saved; the dialog is then simply not shown.
            show(fragmentManager, tag);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideSafely() {
        try {
            if(getDialog() != null) {
                getDialog().hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reshow() {
        try {
            if(getDialog() != null) {
                getDialog().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
