/*
 * Handles the confirm tap. It passes the selection stored on the dialog to the dialog's outside
 * listener, then dismisses the dialog. The selection is null if no change was ever reported.
 */
package app.category.dialog;

import android.view.View;

import app.ui.listener.ViolentClickListener;

import org.jetbrains.annotations.NotNull;

public class ConfirmClickListener extends ViolentClickListener {

    public final CategoryDialog dialog;

    public ConfirmClickListener(CategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void click(@NotNull View v) {
        CategoryDialog.getListener(dialog).onSelectionChanged(CategoryDialog.getCategories(dialog));
        dialog.dismissSafely();
    }
}
