/*
 * Shows a status message in a centered TextView, with an icon drawn above it. It keeps two icon
 * and text pairs: a default pair read from XML attributes with fallbacks, and a current pair, and
 * both start equal. The set methods only load resources into fields. Nothing appears until
 * updateView or updateCurrentView copies the matching pair onto the TextView, so each set call
 * needs its update call.
 */
package com.wellara.eos.dalrovel.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;

import app.serviceinfo.AppContextHolder;
import app.util.ContextUtils;

public class CommonStatusView extends FrameLayout {

    public Drawable icon; //图标
    public String text; //提示文字
    public Drawable currentIcon; //当前的图标
    public String currentText; //当前的文字
    public TextView statusText;
    public float iconWidth; //图标宽度
    public float iconHeight; //图标高度

    public CommonStatusView(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CommonStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CommonStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // No default style is passed, so values come from the XML attributes. The array must be
        // recycled, which happens after the last read below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonStatusView, 0, 0);
        icon = typedArray.getDrawable(R.styleable.CommonStatusView_icon);
        text = typedArray.getString(R.styleable.CommonStatusView_text);

        // A missing or empty attribute falls back to a built-in icon and text, so the default pair
        // is never null after construction.
        if (icon == null) {
            icon = getResources().getDrawable(R.drawable.ic_empty1); //默认图标
        }

        if (TextUtils.isEmpty(text)) {
            text = getResources().getString(R.string.tips_empty); //默认文字
        }

        currentIcon = icon;
        currentText = text;

        // getDimension returns pixels. Without the attribute, the icon is 100 dp square, converted
        // to pixels.
        iconWidth = typedArray.getDimension(R.styleable.CommonStatusView_iconWidth, ContextUtils.dp2px(AppContextHolder.getAppContext(), 100));
        iconHeight = typedArray.getDimension(R.styleable.CommonStatusView_iconHeight, ContextUtils.dp2px(AppContextHolder.getAppContext(), 100));
        typedArray.recycle();

        statusText = new TextView(context);
        statusText.setTextColor(Color.parseColor("#c1c1c1"));
        statusText.setTextSize(15);
        statusText.setTypeface(Typeface.SERIF);
        statusText.setGravity(Gravity.CENTER);
        statusText.setCompoundDrawablePadding(ContextUtils.dp2px(context, 10));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(statusText, layoutParams);
    }

    /**
     * 设置当前图标和文字
     */
    public void setCurrentIconAndText(@DrawableRes int currentIconRes, @StringRes int currentTextRes) {
        // A resource id of 0 clears that part of the pair instead of loading a resource.
        if (currentIconRes == 0) {
            currentIcon = null;
        } else {
            currentIcon = getResources().getDrawable(currentIconRes);
        }

        if (currentTextRes == 0) {
            currentText = null;
        } else {
            currentText = getResources().getString(currentTextRes);
        }
    }

    public void updateCurrentView() {
        // The drawable needs explicit bounds because setCompoundDrawables draws with whatever
        // bounds are set. When the icon is null, the drawable already on the TextView stays, while
        // a null text blanks the label.
        if (currentIcon != null) {
            currentIcon.setBounds(0, 0, (int) iconWidth, (int) iconHeight);
            statusText.setCompoundDrawables(null, currentIcon, null, null);
        }
        statusText.setText(currentText);
    }

    public void setIconAndText(@DrawableRes int iconRes, @StringRes int textRes) {
        if (iconRes == 0) {
            icon = null;
        } else {
            icon = getResources().getDrawable(iconRes);
        }

        if (textRes == 0) {
            text = null;
        } else {
            text = getResources().getString(textRes);
        }
    }

    public void updateView() {
        if (icon != null) {
            icon.setBounds(0, 0, (int) iconWidth, (int) iconHeight);
            statusText.setCompoundDrawables(null, icon, null, null);
        }
        statusText.setText(text);
    }
}
