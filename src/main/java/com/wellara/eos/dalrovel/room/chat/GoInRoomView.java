package com.wellara.eos.dalrovel.room.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellara.eos.dalrovel.R;
import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.pubchats.api.PubChatsService;
import com.obronix.common.livedata.api.pchat.BusinessTipsInPubMessageEntity;
import com.obronix.common.livedata.api.pchat.JoinRoomWelcomInBranoFenEntity;
import com.obronix.common.pubchats.api.listener.GoInRoomWelcomListener;

import app.live.chat.welcome.GoInRoomAnimatorListener;
import app.live.chat.welcome.GoInRoomLayoutRunnable;
import app.live.chat.welcome.GoInRoomWelcomeListener;
import app.util.ContextUtils;
import service.registry.ServiceRegistry;

public class GoInRoomView extends RelativeLayout {
    public Context context;
    public GoInRoomWelcomListener enterRoomListener;
    public int offsetX;
    public int tipWidth;
    public float startY;
    public int riseHeight;
    public int marginX;
    public TextView tipView;

    public GoInRoomView(Context context) {
        super(context);
        this.initView(context);
    }

    public GoInRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public GoInRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.goin_room_view, this);
        this.registerEnterRoomListener2();
    }

    private void registerEnterRoomListener2() {
        this.enterRoomListener = new GoInRoomWelcomeListener(this);
        ServiceRegistry.getInstance().get(PubChatsService.class).registerEnterRoomListener(this.enterRoomListener, true);
    }

    private String buildWelcomeText(JoinRoomWelcomInBranoFenEntity joinRoomWelcomInBranoFenEntity) {
        String welcomeTxt = joinRoomWelcomInBranoFenEntity.userInfo.nick + "来了";
        return welcomeTxt;

    }

    /**
     * 获取不同消息 其对应的背景资源
     *
     * @param baseDataEntity
     * @return
     */
    private int getBackgroundRes(BaseDataEntity baseDataEntity) {
        if (baseDataEntity instanceof JoinRoomWelcomInBranoFenEntity) {
            return R.drawable.shape_goinroom;
        } else if (baseDataEntity instanceof BusinessTipsInPubMessageEntity) {

            BusinessTipsInPubMessageEntity tips = (BusinessTipsInPubMessageEntity) baseDataEntity;
            if (tips.content.contains("分享")) {
                return R.color.color_25d2ec;
            } else if (tips.content.contains("购买")) {
                return R.color.color_white_66;
            } else if (tips.content.contains("关注")) {
                return R.color.color_ff8941;
            }
        }
        return 0;
    }

    private String getTipText(BaseDataEntity baseDataEntity) {
        if (baseDataEntity instanceof JoinRoomWelcomInBranoFenEntity) {
            return buildWelcomeText((JoinRoomWelcomInBranoFenEntity) baseDataEntity);
        } else if (baseDataEntity instanceof BusinessTipsInPubMessageEntity) {
            BusinessTipsInPubMessageEntity tips = (BusinessTipsInPubMessageEntity) baseDataEntity;
            return tips.content;
        }
        return "";
    }

    public void showTip(BaseDataEntity baseDataEntity) {
        if (baseDataEntity instanceof BusinessTipsInPubMessageEntity) {
            replaceTemplates((BusinessTipsInPubMessageEntity) baseDataEntity);
        }

        tipView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipView.setLayoutParams(params);
        tipView.setText(getTipText(baseDataEntity));
        tipView.setPadding(ContextUtils.dp2px(context, 5), ContextUtils.dp2px(context, 2), ContextUtils.dp2px(context, 5), ContextUtils.dp2px(context, 5));
        tipView.setVisibility(View.INVISIBLE);
        tipView.setTextSize(13);
        tipView.setBackgroundResource(getBackgroundRes(baseDataEntity));

        addView(tipView);
        //view初始化状态设置
        tipView.post(new GoInRoomLayoutRunnable(this));

    }

    /**
     * 尺寸 数据设置结束后。 进行动画展示
     */
    public void playTipAnimation() {
        final ObjectAnimator translationX = ObjectAnimator.ofFloat(tipView, "translationX", -tipWidth, ContextUtils.dp2px(context, 10));
        translationX.setDuration(200);
        translationX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(tipView, "translationX", ContextUtils.dp2px(context, 10), ContextUtils.dp2px(context, 10));
        objectAnimator1.setDuration(800);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(tipView, "translationY", startY, -riseHeight);
        objectAnimator2.setDuration(200);
        objectAnimator2.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(translationX, objectAnimator1, objectAnimator2);
        animatorSet.setTarget(tipView);
        animatorSet.addListener(new GoInRoomAnimatorListener(this));
        animatorSet.start();

    }

    /**
     * 替换占位符
     *
     * @param tipsInPubMessageEntity
     */
    private void replaceTemplates(BusinessTipsInPubMessageEntity<?> tipsInPubMessageEntity) {
        for (int i = 0; i < tipsInPubMessageEntity.templates.size(); i++) {
            BusinessTipsInPubMessageEntity.Template tempBean = tipsInPubMessageEntity.templates.get(i);
            tipsInPubMessageEntity.content = tipsInPubMessageEntity.content.replace(tempBean.templateName, tempBean.word);

        }
    }
}
