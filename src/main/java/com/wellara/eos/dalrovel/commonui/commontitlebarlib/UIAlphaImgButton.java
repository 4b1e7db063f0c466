/*
 * Image button that passes each change in pressed state to an AlphaViewHelper; the title bar uses
 * it for all of its icon buttons.
 */
package com.wellara.eos.dalrovel.commonui.commontitlebarlib;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import lib.widget.common.ui.titlebar.helper.AlphaViewHelper;

public class UIAlphaImgButton extends AppCompatImageView {

    public UIAlphaImgButton(Context context) {
        super(context);
    }

    public UIAlphaImgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIAlphaImgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AlphaViewHelper alphaHelper;

    private AlphaViewHelper getAlphaViewHelper()
    {
        // The helper is created on the first setPressed call rather than in a constructor, so all
        // three constructors share one path.
        if (alphaHelper == null)
        {
            alphaHelper = new AlphaViewHelper(this);
        }
        return alphaHelper;
    }

    @Override
    public void setPressed(boolean pressed)
    {
        super.setPressed(pressed);
        getAlphaViewHelper().applyPressed(this, pressed);
    }
}
