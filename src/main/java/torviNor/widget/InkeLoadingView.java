/*
 * Shows a centred circular progress spinner sized from the screen width. hide and show only toggle
 * this view's visibility.
 */
package torviNor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.util.ContextUtils;

import com.quavatro.meelivevideo.R;

public class InkeLoadingView extends IngKeeBaseView {

    public InkeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One fifteenth of the screen width: a 1080 px screen gives a 72 px square.
        int size = ContextUtils.getScreenWidth(context) / 15;

        // With this view as root, inflate attaches the layout and returns this view, so view and
        // this are the same object.
        View view = LayoutInflater.from(context).inflate(R.layout.inke_loading_progress_view, this);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading_progressbar);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        // One params object, a size×size square with centre gravity, is applied to both the
        // progress bar and this view.
        view.setLayoutParams(layoutParams);

        // The view starts visible unless XML says otherwise; show only sets the same visibility
        // again.
        if (getVisibility() == View.VISIBLE) {
            show();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
