/*
 * Builds a title bar from an inflated layout. The left side is either a text button or a back
 * image; the title in the middle can have an icon on each side. There is also a right button
 * showing text or a drawable, an optional page-back label and a bottom divider line. The
 * constructor reads every XML attribute into public fields. initViews then sizes the side buttons
 * and applies those fields through the same public setters used at runtime, so each field holds
 * the last value shown. The back image has a default click listener until setBackClickListener
 * replaces it.
 */
package com.wellara.eos.dalrovel.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;

import app.util.ContextUtils;
import app.client.biz.widget.titlebar.TitleBarBackClickListener;

public class EosTitleBar extends FrameLayout {
    public static final String TAG = "EosTitleBar";
    public String title;
    public String rightText;
    /**
     * -1 means no right drawable; setRightText shows how it competes with the right text.
     */
    public int rightDrawableRes = -1;
    public String leftText;
    public int leftDrawableRes = -1;
    /**
     * 0 means no icon to the right of the title.
     */
    public int titleRightDrawableRes = 0;
    public int bgColor;
    public int titleColor;
    public int rightColor;
    /**
     * The constructor overwrites this, and the attribute default there is false, so the line is
     * hidden unless the layout asks for it.
     */
    public boolean lineVisible = true;
    public int leftTextColor;
    public int leftTextBg;
    public TextView titleView;
    public Button rightButton;
    public Button leftButton;
    public ImageView backImage;
    public View lineView;
    public LinearLayout titleLayout;
    public ImageView leftImage;
    public ImageView rightImage;
    /**
     * Used as both the width and the height of the right button, in pixels; it is 48 dp when the
     * attribute is absent.
     */
    public float rightWH;
    /**
     * The left button gets the same square sizing.
     */
    public float leftWH;
    /**
     * Read once in the constructor and applied as the right button's right margin in initViews.
     */
    public final float rightMarginRight;
    public String pageBackText;// 单独页返回栏文字
    public TextView backIntroView;// 单独页返回栏文字显示（有上一页的显示上一页文字）


    public EosTitleBar(Context context) {
        // The shorter constructors delegate to the three-argument one, so attributes are read and
        // views are built once per instance.
        this(context, null);
    }

    public EosTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EosTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EosTitleBar);
        title = a.getString(R.styleable.EosTitleBar_eosTitle);
        rightText = a.getString(R.styleable.EosTitleBar_eosRight);
        leftText = a.getString(R.styleable.EosTitleBar_eosLeft);
        leftDrawableRes = a.getResourceId(R.styleable.EosTitleBar_eosLeftDrawable, R.drawable.back_title_bar);
        rightDrawableRes = a.getResourceId(R.styleable.EosTitleBar_eosRightDrawable, -1);
        titleRightDrawableRes = a.getResourceId(R.styleable.EosTitleBar_eosTitleRightDrawable, 0);
        bgColor = a.getColor(R.styleable.EosTitleBar_eosBgColor, Color.parseColor("#00000000"));
        titleColor = a.getColor(R.styleable.EosTitleBar_eosTitleTextColor, context.getResources().getColor(R.color.color_333333));
        rightColor = a.getColor(R.styleable.EosTitleBar_eosRightTextColor, context.getResources().getColor(R.color.color_333333));
        lineVisible = a.getBoolean(R.styleable.EosTitleBar_eosBottomLineVisible, false);
        rightWH = a.getDimension(R.styleable.EosTitleBar_eosRightWH, ContextUtils.dp2px(getContext(), 48));
        leftWH = a.getDimension(R.styleable.EosTitleBar_eosLeftWH, ContextUtils.dp2px(getContext(), 48));
        rightMarginRight = a.getDimension(R.styleable.EosTitleBar_eosRightMarginRight, 0);
        leftTextBg = a.getResourceId(R.styleable.EosTitleBar_eosLeftTextBg, Color.parseColor("#00000000"));
        leftTextColor = a.getColor(R.styleable.EosTitleBar_eosLeftTextColor, Color.parseColor("#00000000"));
        pageBackText = a.getString(R.styleable.EosTitleBar_eosLeftText);
        a.recycle();
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.eos_title_bar_layout, this, true);
        setBackgroundColor(bgColor);
        backImage = (ImageView) findViewById(R.id.page_back);
        backIntroView = (TextView) findViewById(R.id.page_back_intro);
        titleView = (TextView) findViewById(R.id.page_title);
        leftButton = (Button) findViewById(R.id.page_left);
        rightButton = (Button) findViewById(R.id.page_right);
        leftImage = (ImageView) findViewById(R.id.title_left_img);
        rightImage = (ImageView) findViewById(R.id.title_right_img);

        // The casts require the side buttons to sit directly in a FrameLayout in the inflated
        // layout; any other parent type throws ClassCastException.
        FrameLayout.LayoutParams rightPramas = (FrameLayout.LayoutParams) rightButton.getLayoutParams();
        rightPramas.width = (int) rightWH;
        rightPramas.height = (int) rightWH;
        rightPramas.rightMargin = (int) rightMarginRight;
        rightButton.setLayoutParams(rightPramas);

        rightPramas = (FrameLayout.LayoutParams) rightButton.getLayoutParams();
        rightPramas.width = (int) rightWH;
        rightPramas.height = (int) rightWH;
        rightPramas.rightMargin = (int) rightMarginRight;

        FrameLayout.LayoutParams leftPramas = (FrameLayout.LayoutParams) leftButton.getLayoutParams();
        leftPramas.width = (int) leftWH;
        leftPramas.height = (int) leftWH;
        rightPramas.leftMargin = (int) rightMarginRight;
        leftButton.setLayoutParams(leftPramas);

        lineView = findViewById(R.id.line);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title_bar_title);

        // Applying the fields through the setters keeps the initial state and later runtime
        // changes on one code path. setLeft runs before setBack, so the left text decides
        // visibility and setBack only changes the image.
        setTitle(title);
        setTitleColor(titleColor);
        setRightColor(rightColor);
        setRightText(rightText, rightDrawableRes);
        setLeft(leftText);
        setBack(leftDrawableRes);
        setLineVisible(lineVisible);
        // The left title icon always starts hidden; only the right one comes from an attribute.
        setTitleRightIcons(0, titleRightDrawableRes);
        setPageBackTextStyle(pageBackText, leftTextColor, leftTextBg);
        backImage.setOnClickListener(new TitleBarBackClickListener(this));
    }

    /**
     * 显示右边按钮
     */
    public void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏右边按钮
     */
    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    /**
     * 显示返回按键
     */
    public void showBackImage() {
        // A later setLeft call overrides this, since it sets the back image's visibility from the
        // left text.
        backImage.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏返回按键
     */
    public void hideBackImage() {
        backImage.setVisibility(View.GONE);
    }

    public Button getPage_right() {
        return rightButton;
    }

    public LinearLayout getTitleLayout() {
        return titleLayout;
    }

    public ImageView getTitleRightImg() {
        return rightImage;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setBack(int resId) {
        // 0 keeps the current image instead of clearing it.
        if (resId != 0) {
            backImage.setImageResource(resId);
        }
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    public void setLeft(String leftStr) {
        leftText = leftStr;
        // The left button and the back image are exclusive. Non-empty text shows the button and
        // hides the back image, and null or empty text does the reverse.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
            leftButton.setVisibility(View.VISIBLE);
            backImage.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.GONE);
            backImage.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }


    /**
     * @param str 上一页的文字显示
     */
    public void setLeftTextIntro(String str) {
        // Does nothing when the inflated layout has no page-back label. Unlike setPageBackText,
        // the string is not stored in pageBackText.
        if (backIntroView != null) {
            if (TextUtils.isEmpty(str)) {
                backIntroView.setVisibility(GONE);
            } else {
                backIntroView.setVisibility(VISIBLE);
                backIntroView.setText(str);
            }
        }
    }

    public void setLineVisible(boolean visible) {
        this.lineVisible = visible;
        lineView.setVisibility(lineVisible ? VISIBLE : GONE);
    }

    /**
     * @param pageBackText 单个页面返回文字显示（LeftTextIntro 是有上个页面的读取上一页文字）
     */
    public void setPageBackText(String pageBackText) {
        this.pageBackText = pageBackText;
        if (backIntroView != null) {
            if (TextUtils.isEmpty(this.pageBackText)) {
                backIntroView.setVisibility(GONE);
            } else {
                backIntroView.setVisibility(VISIBLE);
                backIntroView.setText(this.pageBackText);
            }
        }
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setRightColor(int color) {
        this.rightColor = color;
        rightButton.setTextColor(color);
    }

    public void setRightText(String text, int resId) {
        this.rightText = text;
        this.rightDrawableRes = resId;
        // Text wins over the drawable: with non-empty text, the drawable id is stored but not
        // applied. Otherwise any id other than -1 becomes the button background, so callers pass
        // -1 rather than 0 for none, because 0 would be looked up as a resource. For example,
        // setRightText(null, -1) hides the button, and setRightText(null, R.drawable.x) shows it
        // with that background.
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            if (resId != -1) {
                rightButton.setBackground(getContext().getResources().getDrawable(rightDrawableRes));
                rightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.GONE);
            }
        }
    }

    public void setTitleRightIcons(@DrawableRes int leftIconRes, @DrawableRes int rightIconRes) {
        this.titleRightDrawableRes = rightIconRes;
        // An id of 0 hides that icon. Only the right id is kept in titleRightDrawableRes.
        if (leftIconRes != 0) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageResource(leftIconRes);
        } else {
            leftImage.setVisibility(GONE);
        }
        if (rightIconRes != 0) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageResource(rightIconRes);
        } else {
            rightImage.setVisibility(GONE);
        }
    }

    public void setTitleIconsWithSize(@DrawableRes int leftIconRes, int leftIconWidth, int leftIconHeight, @DrawableRes int rightIconRes, int rightIconWidth, int rightIconHeight) {
        this.titleRightDrawableRes = rightIconRes;
        if (leftIconRes != 0) {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageResource(leftIconRes);
            // Sizes are in pixels and apply only when width and height are both non-zero.
            // Otherwise the icon keeps its current layout size, including a size set by an earlier
            // call.
            if (leftIconWidth != 0 && leftIconHeight != 0) {
                ViewGroup.LayoutParams leftParams = leftImage.getLayoutParams();
                leftParams.width = leftIconWidth;
                leftParams.height = leftIconHeight;
                leftImage.setLayoutParams(leftParams);
            }
        } else {
            leftImage.setVisibility(GONE);
        }
        if (rightIconRes != 0) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageResource(rightIconRes);
            if (rightIconWidth != 0 && rightIconHeight != 0) {
                ViewGroup.LayoutParams rightParams = rightImage.getLayoutParams();
                rightParams.width = rightIconWidth;
                rightParams.height = rightIconHeight;
                rightImage.setLayoutParams(rightParams);
            }
        } else {
            rightImage.setVisibility(GONE);
        }
    }

    /**
     * 设置单独页返回栏文字显示
     */
    private void setPageBackTextStyle(String str, @ColorInt int textColor, int textBg) {
        // Called only from initViews. The color and background are applied even when the text is
        // empty and the label hidden, so they are in place for a later setPageBackText or
        // setLeftTextIntro.
        this.pageBackText = str;
        this.leftTextColor = textColor;
        this.leftTextBg = textBg;
        if (backIntroView == null) {
            return;
        }

        backIntroView.setTextColor(leftTextColor);
        backIntroView.setBackgroundResource(leftTextBg);
        if (TextUtils.isEmpty(this.pageBackText)) {
            backIntroView.setVisibility(GONE);
        } else {
            backIntroView.setVisibility(VISIBLE);
            backIntroView.setText(this.pageBackText);
        }
    }

    public void setTitle(String text) {
        title = text;
        // A null title is still stored but leaves the previous text on screen; an empty string
        // clears the view.
        if (title != null) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
        titleView.setTextColor(color);
    }

}
