/*
 * Base frame for pages. It keeps an active flag, a released flag, a view parameter object and page
 * names, and gives empty lifecycle hooks (onLoad, onResume, onPause) for subclasses to override.
 * Construction makes the view clickable and hides the navigation bar when SystemUiUtils allows it.
 */
package torviNor.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import torviNor.widget.SystemUiUtils;

public class IngKeeBaseView extends FrameLayout {

    public String name = "";
    public String pageName = "";
    public ViewParam viewParam;
    public LayoutInflater layoutInflater;
    /**
     * Only set to true by release; nothing here resets it.
     */
    public boolean released;
    public boolean active = false;// 当前界面是否显示在前台

    public IngKeeBaseView(Context context) {
        super(context);
        init();
    }

    public IngKeeBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        // Always null this early, so every instance starts with a fresh default ViewParam.
        if (viewParam == null) {
            viewParam = new ViewParam();
        }

        // A clickable view consumes touches it receives, so taps do not reach views beneath it.
        setClickable(true);

        // Errors from the navigation check are printed and ignored so construction still
        // completes.
        try {
            if (SystemUiUtils.isHideNavigationEnabled()) {
                setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the context is not an Activity, such as a wrapped or application context.
     */
    public boolean isActivityFinishing() {
        boolean result = false;
        Context context = getContext();
        if (context != null && context instanceof Activity) {
            result = ((Activity) context).isFinishing();
        }
        return result;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * activate and deactivate only flip the flag; subclasses call super and add their own work.
     */
    public void deactivate() {
        if (active) {
            active = false;
        }
    }

    public void activate() {
        active = true;
    }

    public void onLoad() {
    }

    public void release() {
        this.released = true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public ViewParam getViewParam() {
        return viewParam;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Inflates the layout directly into this frame as its children.
     */
    public void setContentView(int inflate) {
        layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(inflate, this, true);
    }

    public void setPageName(String name) {
        this.pageName = name;
    }


    public void setViewParam(ViewParam viewParam) {
        if (this.viewParam != viewParam) {
            this.viewParam = viewParam;
        }
    }
}
