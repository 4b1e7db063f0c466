package app.widget.indicator.task;

import torviNor.widget.topbar.title.NotifiPagerTitleView;

/**
 * Posted to the title view so its red point is shown or hidden on the main thread.
 */
public class RedPointVisibilityTask implements Runnable {
    private final NotifiPagerTitleView view;
    private final boolean visible;

    public RedPointVisibilityTask(NotifiPagerTitleView view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void run() {
        view.setRedPoint(visible);
    }
}
