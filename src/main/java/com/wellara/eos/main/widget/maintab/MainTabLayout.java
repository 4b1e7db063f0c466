package com.wellara.eos.main.widget.maintab;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wellara.eos.R;
import com.wellara.eos.main.widget.maintab.entity.MainTabEntity;
import com.wellara.eos.main.widget.maintab.event.MessageChangeEvent;

import app.login.LoginViewModel;
import media.util.async.MainThreadHandler;
import app.im.service.ImService;
import app.im.callback.UnreadCountCallback;
import app.main.tab.listener.MainTabBadgeRunnable;
import app.main.tab.listener.MainTabClickListener;
import app.main.tab.listener.MainTabSelectListener;
import app.serviceinfo.AppContextHolder;
import app.util.ContextUtils;
import service.registry.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

public class MainTabLayout extends LinearLayout {


    public List<MainTabItem> tabItems = new ArrayList<MainTabItem>();
    public static final String MESSAGE_TAG = "message";
    public static final String MINE_TAG = "mine";
    public static final String MALL_TAG = "mall";
    public  String selectedTab = MainTabLayout.MINE_TAG;
    public TabClickListener tabClickListener;
    public UnReadNumReceiver unReadReceiver = new UnReadNumReceiver();
    public MessageChangeEvent lastMessageEvent;


    public MainTabLayout(Context context) {
        super(context);
        init();
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void release(){
        ServiceRegistry.getInstance().get(ImService.class).unRegisterAllUnReadCountListener(unReadReceiver);
        for(MainTabItem item : tabItems){
            item.release();
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_tab_layuot, this);

        this.registerUnReadObserver();

        loadUnReadNum();
    }

    private void registerUnReadObserver(){
        //监听所有未读消息数
        ImService imService = ServiceRegistry.getInstance().get(ImService.class);
        imService.observerAllUnReadCount(unReadReceiver);
    }

    private class UnReadNumReceiver implements UnreadCountCallback{
        @Override
        public void onUnreadCount(int num) {
            Log.d("MainTab","get num iii = " + num);
            postUnReadNum(num);
        }
    }
    public void postUnReadNum(int num){
        if(!LoginViewModel.getInstance().isLoggedIn()){
            return;
        }
        MainThreadHandler.getInstance().post(new MainTabBadgeRunnable(this, num));
    }


    private void loadUnReadNum(){
        getUnReadNum();
    }

    private void getUnReadNum() {
        ImService imService = ServiceRegistry.getInstance().get(ImService.class);
        imService.getAllUnReadCount(new MainTabSelectListener(this));
    }

    public boolean shouldShowMessageTab(String tabName){
        return tabName.equals(MESSAGE_TAG) && !LoginViewModel.getInstance().isLoggedIn();
    }


    public void setData(List<MainTabEntity> data) {
        if (data == null) {
            return;
        }
        removeAllViews();
        tabItems.clear();
        for (MainTabEntity entity : data) {
            MainTabItem item = new MainTabItem(getContext(), entity.tab_name);
            int tabWidth = ContextUtils.getScreenWidth(AppContextHolder.getAppContext());
            int w = tabWidth / data.size();
            LayoutParams params = new LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
            item.setLayoutParams(params);
            item.setData(entity.tab_name);
            item.setTag(entity.tab_name);
            item.setOnClickListener(new MainTabClickListener(this));
            tabItems.add(item);
            addView(item);
        }
    }

    public void setSelect(String tag) {
        for (MainTabItem item : tabItems) {
            if (TextUtils.equals((String) item.getTag(), tag)) {
                item.setSelect(true);
                selectedTab = (String) item.getTag();
            } else {
                item.setSelect(false);
            }
        }

        /**
         * 重新刷新新消息数量
         */
        setMessageEvent(this.lastMessageEvent);
    }


    public void setMessageEvent(MessageChangeEvent event){
        this.lastMessageEvent = event;
        MainTabItem item = null;
        for(MainTabItem i : tabItems){
            if(TextUtils.equals((String) i.getTag(), MainTabLayout.MESSAGE_TAG)){
                item = i;
            }
        }
        if(item != null){
            item.updateMessageBadge(this.lastMessageEvent);
        }
    }

    public interface TabClickListener{
        void onTabSelected(String s);
        void onTabReselected(String s);
    }

    public void setTabClickListener(TabClickListener listener){
        this.tabClickListener = listener;
    }
}
