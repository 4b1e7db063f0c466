/*
 * Shows a full-width dialog pinned to the screen bottom, with one centered text row per SheetItem
 * and, by default, a cancel button. Rows are added by setItem or setItems after construction. Each
 * row and the cancel button carry their text as a tag, and any tap dismisses the dialog first and
 * then hands that tag text to the current ItemClickListener. The window size and gravity are
 * applied in onCreate, when the dialog is first shown.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;

import app.util.ContextUtils;

import java.util.Collections;
import java.util.List;

/**
 * Bottom dialog listing text items, with an optional cancel button.
 */
public class BottomSheetDialog2 extends Dialog implements View.OnClickListener {

    /**
     * Replaced on each setItems call; when null, taps only dismiss the dialog.
     */
    public ItemClickListener itemListener;
    /**
     * Read only by initViews during construction, so changing it later does not add or remove the
     * cancel button.
     */
    public boolean showCancel;

    public BottomSheetDialog2(@NonNull Context context) {
        this(context, true);
    }

    public BottomSheetDialog2(@NonNull Context context, boolean showCancel) {
        super(context, com.quavatro.ingkee.base.ui.R.style.BottomShowDialog);
        this.showCancel = showCancel;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.bg_dialog_bottomitemsheet);
        if (this.showCancel) {
            View cancel = findViewById(com.quavatro.ingkee.base.ui.R.id.cancel_btn);
            cancel.setVisibility(View.VISIBLE);
            // onClick passes this tag on, so a cancel tap reaches the listener as the localized
            // cancel string.
            cancel.setTag(getContext().getString(com.quavatro.ingkee.base.ui.R.string.global_cancel));
            cancel.setOnClickListener(this);
        }
    }

    public void setItem(SheetItem sheetItem, ItemClickListener listener) {
        setItems(Collections.singletonList(sheetItem), listener);
    }

    public void setItems(List<SheetItem> lists, ItemClickListener listener) {
        this.itemListener = listener;
        // The listener is stored before this check, so an empty or null list still replaces it.
        if (lists == null || lists.size() < 1) {
            return;
        }
        lists = Collections.unmodifiableList(lists);
        ViewGroup panel = (ViewGroup) findViewById(com.quavatro.ingkee.base.ui.R.id.custom_panel);
        int yPadding = ContextUtils.dp2px(getContext(), 13.5f);
        for (SheetItem item : lists) {
            if (item == null) {
                continue;
            }
            // Rows are appended to the panel, so calling setItems twice shows both sets of rows.
            panel.addView(createItemView(item, yPadding));
        }
    }

    private View createItemView(SheetItem item, int yPdding) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setPadding(0, yPdding, 0, yPdding);
        textView.setGravity(Gravity.CENTER);

        // The stored color is used as a color value, not a resource id.
        textView.setTextColor(item.getColor());

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setText(item.getText());
        textView.setTag(item.getText());
        textView.setOnClickListener(this);
        textView.setTypeface(Typeface.SERIF);
        return textView;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (this.itemListener != null) {
            // String.valueOf turns a null tag, which comes from an item with null text, into the
            // string "null".
            String text = String.valueOf(view.getTag());
            this.itemListener.onItemClick(text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Text and color for one row; the text is also the value passed to the click listener.
     */
    public static class SheetItem {

        public String text;
        public int color;

        public SheetItem(String text, int color) {
            this.text = text;
            this.color = color;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return this.text;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    public interface ItemClickListener {
        void onItemClick(String item);
    }

}
