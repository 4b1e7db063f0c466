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
        // Reads measured sizes, so this must run after layout; before that the widths and heights
        // read 0.
        GoInRoomView.setOffsetX(view, view.getWidth());
        GoInRoomView.setMarginX(view, view.getHeight());

        GoInRoomView.setTipWidth(view, GoInRoomView.getTipView(view).getWidth());
        GoInRoomView.setStartY(view, GoInRoomView.getTipView(view).getY());//记录刚开始的Y位置
        GoInRoomView.setRiseHeight(view, GoInRoomView.getTipView(view).getHeight());

        // With a tip 200 px wide, translationX becomes -200, so the tip starts exactly its own
        // width to the left.
        ViewCompat.setTranslationX(GoInRoomView.getTipView(view),
                -GoInRoomView.getTipWidth(view));//先移出屏幕外
        ((RelativeLayout.LayoutParams) GoInRoomView.getTipView(view).getLayoutParams())
                .addRule(RelativeLayout.START_OF);

        GoInRoomView.startTipAnimation(view);
    }
}
