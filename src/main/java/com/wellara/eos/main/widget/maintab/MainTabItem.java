package com.wellara.eos.main.widget.maintab;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellara.eos.R;
import com.wellara.eos.main.widget.maintab.event.MessageChangeEvent;

public class MainTabItem extends LinearLayout {
    public boolean selected;
    public String tabName;
    public ImageView icon;
    public TextView titleView;
    public TextView badgeView;
    public View redDot;

    public MainTabItem(Context context,String tabName) {
        super(context);
        this.tabName = tabName;
        initView();
    }

    public MainTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MainTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_tab_item, this);
        icon = (ImageView)findViewById(R.id.title);
        titleView = (TextView)findViewById(R.id.title_text);
        badgeView = (TextView)findViewById(R.id.message_num);
        redDot = findViewById(R.id.view_red_dot);
        redDot.setAlpha(0);
    }

    /**
     * whether this is the message tab and it is selected
     * @return
     */
    private boolean isMessageSelected(){
        return selected && this.tabName.equals(MainTabLayout.MESSAGE_TAG);
    }

    public void setSelect(boolean select){
        icon.setSelected(select);
        titleView.setSelected(select);
        selected = select;
    }

    public void setData(String title){
        switch (title){
            case MainTabLayout.MESSAGE_TAG:
                icon.setImageResource(R.drawable.message_icon);
                titleView.setText("消息");
                break;
            case MainTabLayout.MINE_TAG:
                icon.setImageResource(R.drawable.mine_icon);
                titleView.setText("我的");
                break;
            case MainTabLayout.MALL_TAG:
                icon.setImageResource(R.drawable.mall_icon);
                titleView.setText("商城");
                break;
        }
    }

    /**
     * update new message badge
     * @param event
     */
    public void updateMessageBadge(MessageChangeEvent event){
        if(event == null){
            return;
        }
        int num = event.num;
        if(num > 0){
            String badgeNum = num > 99 ? "99+" : String.valueOf(num);
            badgeView.setVisibility(VISIBLE);
            badgeView.setText(badgeNum);

        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    public void setColor(int resId){

    }

    public void showRedDot(){
        redDot.setAlpha(1);
    }

    public void hideRedDot(){
        redDot.setAlpha(0);
    }

    public void release(){

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

}
