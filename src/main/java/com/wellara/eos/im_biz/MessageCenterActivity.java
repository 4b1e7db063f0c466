/*
 * Hosts the message list in either a full-screen or a bottom-dialog style, in the same pattern as
 * the chat activity. The launcher passes only the style flag as an extra. onCreate sizes a blank
 * strip with a close listener and, in dialog style, registers a finish receiver. It then shows a
 * MsgCenterFragment with the extras as its arguments, and onDestroy unregisters the receiver when
 * present.
 */
package com.wellara.eos.im_biz;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.wellara.eos.basecomponent.base.activity.BaseActivity;

import app.util.ContextUtils;
import app.util.statusbar.StatusBarUtils;
import app.im.MessageCenterCloseClickListener;
import app.im.MessageCenterFinishAction;
import app.im.chat.MsgCenterFragment;
import app.im.preload.BroadcastHelper;

/**
 * 聊天列表Activity
 */
public class MessageCenterActivity extends BaseActivity {

    public boolean isBottomDialogStyle = false;
    @Nullable
    public BroadcastReceiver broadcastReceiver = null;

    /**
     * isBottomDialogStyle must not be null, since it is unboxed in the transition check after the
     * activity starts.
     */
    public static void launchMessageCenter(@NonNull Context context, Boolean isBottomDialogStyle) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra("is_bottom_dialog_style", isBottomDialogStyle);
        ContextUtils.startActivitySafely(context, intent);
        Activity activity = ContextUtils.asActivity(context);
        if (activity != null && isBottomDialogStyle) {
            // 如果是底部弹出样式，就禁用动画效果。
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (isBottomDialogStyle) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // Defaults to full-screen when the flag is missing.
        isBottomDialogStyle = bundle.getBoolean("is_bottom_dialog_style", false);
        StatusBarUtils.setStatusBar(getWindow(), !isBottomDialogStyle);
        View blankView = findViewById(R.id.blank_view);
        blankView.setOnClickListener(new MessageCenterCloseClickListener(this));
        if (isBottomDialogStyle) {
            // In dialog style, 30 percent of the screen height, truncated to whole pixels, is left
            // as the blank area above the list.
            blankView.getLayoutParams().height = (int) ((double) ContextUtils.getScreenHeight(this) * 0.3);
            broadcastReceiver = BroadcastHelper.registerLiveFinishReceiver(this, new MessageCenterFinishAction(this));
        } else {
            // 不显示
            blankView.getLayoutParams().height = 0;
        }

        Fragment fragment = new MsgCenterFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, and only when onCreate registered one; an early
        // finish for missing extras leaves it null.
        if (broadcastReceiver != null) {
            BroadcastHelper.unregisterLiveFinishReceiver(this, broadcastReceiver);
        }
        super.onDestroy();
    }
}
