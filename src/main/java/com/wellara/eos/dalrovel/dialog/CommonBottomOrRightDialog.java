/*
 * Builds a dialog that spans the full window width and is pinned to the bottom, with a height that
 * either wraps its content or is a fixed fraction of the width from ContextUtils.getScreenWidth.
 * Every constructor ends in one of two constructors that pass a theme to CommonDialog, store the
 * height preset, then call applyWindowParams. applyWindowParams reads dialogHeight, so the field
 * must be assigned before it runs.
 */
package com.wellara.eos.dalrovel.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.wellara.eos.dalrovel.R;

import app.ui.dialog2.CommonDialog;

import app.util.ContextUtils;
import app.serviceinfo.AppContextHolder;

public class CommonBottomOrRightDialog extends CommonDialog {


    public enum DialogHeight {
        DEFALUT,
        HEIGHT_52,
        HEIGHT_65,
        HEIGHT_72;
    }

    /**
     * Without a preset, the height falls through to WRAP_CONTENT in applyWindowParams.
     */
    public DialogHeight dialogHeight = DialogHeight.DEFALUT;

    public CommonBottomOrRightDialog(Context context) {
        this(context, false, DialogHeight.DEFALUT);
    }


    public CommonBottomOrRightDialog(Context context, int themeResId) {
        this(context, themeResId, DialogHeight.DEFALUT);
    }

    public CommonBottomOrRightDialog(Context context, DialogHeight dialogHeight) {
        this(context, false, dialogHeight);
    }

    /**
     * isRight only chooses the theme through getThemeResId; window gravity is set to BOTTOM either
     * way.
     */
    public CommonBottomOrRightDialog(Context context, boolean isRight, DialogHeight dialogHeight) {
        super(context, getThemeResId(isRight));

        this.dialogHeight = dialogHeight;
        applyWindowParams();
    }

    public CommonBottomOrRightDialog(Context context, int themeResId, DialogHeight dialogHeight) {
        super(context, themeResId);
        this.dialogHeight = dialogHeight;
        applyWindowParams();
    }

    public static int getThemeResId(boolean isRight){
        if(isRight){
            return R.style.base_right_dialog;
        }else{
            return R.style.base_bottom_dialog;
        }
    }

    public void applyWindowParams() {
        int mScreenWidth = ContextUtils.getScreenWidth(AppContextHolder.getAppContext());
        // full width, height by preset ratio, shown at the bottom
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Heights scale with screen width, not height, and the cast truncates: a width of 1000
        // with HEIGHT_52 gives (int)(1000 * 0.52f) = 520.
        if (dialogHeight == DialogHeight.HEIGHT_52) {
            getWindow().getAttributes().height = (int) (mScreenWidth * 0.52f);
        } else if (dialogHeight == DialogHeight.HEIGHT_65) {
            getWindow().getAttributes().height = (int) (mScreenWidth * 0.65f);
        } else if (dialogHeight == DialogHeight.HEIGHT_72) {
            getWindow().getAttributes().height = (int) (mScreenWidth * 0.72f);
        } else {
            getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        getWindow().setGravity(Gravity.BOTTOM);
        // The width, height and gravity changes are written back with setAttributes so the window
        // applies them.
        getWindow().setAttributes(getWindow().getAttributes());
    }
}
