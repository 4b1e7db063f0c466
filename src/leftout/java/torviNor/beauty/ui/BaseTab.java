/*
 * Base for the beauty panel tabs. It holds the context, video manager, preference store and panel
 * each tab is built with, plus the live id and living flag the tabs copy into their tracking
 * events. Subclasses supply createConfig and saveConfig.
 */
package torviNor.beauty.ui;

import android.content.Context;

import torviNor.widget.IngKeeBaseView;

import app.beauty.BeautyPrefs;
import app.beauty.adapter.BeautyPanel;
import app.beauty.config.BaseConfig;

import com.quavatro.meelivevideo.VideoManager;

public abstract class BaseTab extends IngKeeBaseView {

    /**
     * Tab type ids. BeautyTab passes TYPE_BEAUTY and AdvancedTab passes TYPE_ADVANCED to this
     * constructor.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_BEAUTY = 1;
    public static final int TYPE_ADVANCED = 2;


    public final int tabType;
    public final String title;
    public Context context;
    public final BeautyPrefs configManager;
    public final BeautyPanel trackerHolder;
    public VideoManager videoManager;
    public BaseConfig config;
    public String liveId;
    public boolean living = false;


    public BaseTab(Context context, BeautyPanel listener, BeautyPrefs configManager, VideoManager videoManager, int tabType, String title) {
        super(context);
        this.context = context;
        this.videoManager = videoManager;
        this.tabType = tabType;
        this.title = title;
        this.configManager = configManager;
        this.trackerHolder = listener;
    }

    public abstract BaseConfig createConfig();

    public abstract void saveConfig();


    public <T> T getConfig() {
        // Creates the config once on first call and caches it, with an unchecked cast to whatever
        // type the caller expects. If createConfig returns null, config stays null and creation is
        // tried again.
        if (config == null) {
            config = createConfig();
        }
        return (T) config;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLivingState(boolean living) {
        this.living = living;
    }


}
