package app.category.dialog;

import android.view.View;

import app.ui.listener.DebouncedClickListener;

import org.jetbrains.annotations.NotNull;

public class ConfirmClickListener extends DebouncedClickListener {

    public final CategoryDialog dialog;

    public ConfirmClickListener(CategoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(@NotNull View v) {
        // Passes the last stored selection to the listener, then closes. categories stays null
        // until the adapter reports a change.
        CategoryDialog.getListener(dialog).onSelectionChanged(CategoryDialog.getCategories(dialog));
        dialog.dismissSafely();
    }
}
