/*
 * Base for relative layouts that build their content from a layout resource: both constructors
 * inflate getLayoutId into the view itself and then call initView.
 */
package com.quavatro.ingkee.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that inflates its own layout (getLayoutId) into itself and then calls initView.
 */
public abstract class CustomBaseViewRelative extends RelativeLayout {

    public CustomBaseViewRelative(Context context) {
        super(context);
        init();
    }

    public CustomBaseViewRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout's views children of this view, so
        // findViewById in initView finds them. Both abstract methods run during construction,
        // before subclass field initializers.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();
}
