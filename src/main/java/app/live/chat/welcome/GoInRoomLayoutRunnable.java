/*
 * Measures GoInRoomView and its tipView and stores the sizes and the tip's starting Y in the
 * view's fields. It then moves the tip left by its own width and starts the tip animation.
 */
package app.live.chat.welcome;

import android.support.v4.view.ViewCompat;
import android.widget.RelativeLayout;

import com.wellara.eos.dalrovel.room.chat.GoInRoomView;

public class GoInRoomLayoutRunnable implements Runnable {

    public final GoInRoomView view;

    public GoInRoomLayoutRunnable(GoInRoomView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // getWidth and getHeight return 0 until the views have been laid out, so the fields only
        // get real values if this runs after layout.
        view.offsetX = view.getWidth();
        view.marginX = view.getHeight();

        view.tipWidth = view.tipView.getWidth();
        view.startY = view.tipView.getY();//记录刚开始的Y位置
        view.riseHeight = view.tipView.getHeight();

        // A negative translation equal to the tip's width places it fully left of its normal
        // position, e.g. a 300 px tip starts at -300.
        ViewCompat.setTranslationX(view.tipView,
                -view.tipWidth);//先移出屏幕外
        ((RelativeLayout.LayoutParams) view.tipView.getLayoutParams())
                .addRule(RelativeLayout.START_OF);

        // Runs last, so the recorded fields and the off-screen start position are set before the
        // animation begins.
        view.playTipAnimation();
    }
}
