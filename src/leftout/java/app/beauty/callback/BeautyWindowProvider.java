package app.beauty.callback;

import android.app.Activity;
import android.view.View;

import app.beauty.adapter.BeautyPanel;

import com.quavatro.meelivevideo.VideoManager;

public interface BeautyWindowProvider {

    /**
     * 创建美颜窗口
     *
     * @param activity Activity
     * @param parentView 父控件
     * @param liveId live Id
     * @param preview 是否是开播前界面
     * @return 一个美颜的窗口
     */
    BeautyPanel createBeautyWindow(int mode, Activity activity, View parentView, String liveId, boolean preview,
                                   int scene, int beautyModule, int showTabs);


    void setListener(ResultListener listener);

    /**
     * 绑定VideoManager
     */
    void bindVideoManager(VideoManager videoManager);

    /**
     * 判断是否支持某个特性功能
     */
    boolean isFeatureSupported(int featureCode);

    /**
     * 显示某个Tab
     */
    void showTab(int index);

    /**
     * 隐藏某个Tab
     */
    void hideTab(int index);

    void release();
}
