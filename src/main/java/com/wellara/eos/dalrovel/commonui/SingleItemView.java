package com.wellara.eos.dalrovel.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * One row of a settings list: the children given in the layout (label, value, arrow) laid out in
 * a line and centred vertically.
 */
public class SingleItemView extends LinearLayout {

    public SingleItemView(Context context) {
        this(context, null);
    }

    public SingleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
