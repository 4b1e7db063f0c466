/*
 * Hosts the chat screen in either a full-screen or a bottom-dialog style. The static launch
 * methods put the style and source flags into intent extras. They hand the chat partner to
 * ImChatFragment through a static setter before starting the activity. onCreate reads the extras
 * and sizes a blank strip that has an ImCloseClickListener. In dialog style it also registers a
 * finish receiver. It then passes all extras to a new ImChatFragment as arguments, and onDestroy
 * unregisters the receiver if one was registered.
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
import com.wellara.eos.basecomponent.login.UserModel;

import app.util.ContextUtils;
import app.util.NumberFormatUtil;
import app.util.statusbar.StatusBarUtils;
import app.im.ImCloseClickListener;
import app.im.ImFinishAction;
import app.im.chat.ImChatFragment;
import app.im.preload.BroadcastHelper;

/**
 * 聊天Activity
 */
public class ImChatActivity extends BaseActivity {

    public boolean isBottomDialogStyle = false;
    @Nullable
    public BroadcastReceiver broadcastReceiver = null;

    public static void launchImChat(@NonNull Context context, @NonNull UserModel currentUser, Boolean isBottomDialogStyle, Boolean isFromSystem) {
        launchImChat(context, currentUser, isBottomDialogStyle, isFromSystem, false);
    }

    /**
     * isBottomDialogStyle is unboxed in the transition check after the activity has started, so it
     * must not be null.
     */
    public static void launchImChat(@NonNull Context context, @NonNull UserModel currentUser, Boolean isBottomDialogStyle, Boolean isFromSystem, boolean autoMsg) {
        // The user is not put in the intent. It is stored on ImChatFragment's static currentUser
        // before the activity is started.
        ImChatFragment.Companion.setCurrentUser(currentUser);
        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("is_bottom_dialog_style", isBottomDialogStyle);
        intent.putExtra("is_from_system", isFromSystem);
        intent.putExtra("auto_msg", autoMsg);
        ContextUtils.startActivitySafely(context, intent);
        // 如果是底部弹出样式，就禁用动画效果。
        Activity activity = ContextUtils.asActivity(context);
        // A (0, 0) transition right after starting the activity turns off the enter animation; it
        // applies only when the context is an Activity.
        if (activity != null && isBottomDialogStyle) {
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the exit animation is also suppressed for the dialog
        // style.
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
        // Without extras there is no style or flag to read, so the activity closes before
        // inflating anything.
        if (bundle == null) {
            finish();
            return;
        }
        isBottomDialogStyle = bundle.getBoolean("is_bottom_dialog_style", false);
        StatusBarUtils.setStatusBar(getWindow(), !isBottomDialogStyle);
        setContentView(R.layout.activity_im_container);
        View blankView = findViewById(R.id.blank_view);
        blankView.setOnClickListener(new ImCloseClickListener(this));
        if (isBottomDialogStyle) {
            // The strip takes 30 percent of the screen height, truncated to whole pixels; on a
            // 2000 px tall screen it is 600 px.
            blankView.getLayoutParams().height = (int) ((double) ContextUtils.getScreenHeight(this) * 0.3);
            // Only dialog style registers the receiver, which is why broadcastReceiver is nullable
            // and onDestroy checks it.
            broadcastReceiver = BroadcastHelper.registerLiveFinishReceiver(this, new ImFinishAction(this));
        } else {
            // 不显示
            blankView.getLayoutParams().height = 0;
        }

        Fragment fragment = new ImChatFragment();
        // The fragment receives every extra, including is_from_system and auto_msg, which this
        // activity does not read itself.
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        if (broadcastReceiver != null) {
            BroadcastHelper.unregisterLiveFinishReceiver(this, broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * 启动系统消息会话
     */
    public static void launchSystemMessage(@NonNull Context context, long uid) {
        // Builds a placeholder user for the system conversation: a fixed nick and age, the given
        // uid, and a resource URI as the portrait. The conversation opens full-screen with
        // isFromSystem set.
        UserModel userModel = new UserModel();
        userModel.profile.setNick("系统消息");
        userModel.profile.setAge(20);
        userModel.setUid(uid);
        String resId = NumberFormatUtil.getResourceUri(context, R.drawable.ic_im_center_system).toString();
        userModel.profile.setPortrait(resId);
        launchImChat(context, userModel, false, true);
    }
}
