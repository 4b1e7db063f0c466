package com.wellara.eos.dalrovel.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wellara.eos.dalrovel.R;
import com.obronix.common.network.api.JumpEntity;

import app.live.push.DismissClickListener;
import app.live.push.JumpDialogClickListener;

public class GlobalJumpDialogActivity extends Activity {

    public static final String JUMP_EXTRA_KEY = "KEY_JUMP";
    public JumpEntity jumpEntity;
    public String url;
    public TextView titleView;
    public TextView confirmView;
    public TextView cancelView;
    public TextView contentView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_global_view);
        titleView=findViewById(R.id.dialog_tt);
        contentView=findViewById(R.id.dialog_content);
        cancelView=findViewById(R.id.dialog_cancel);
        confirmView=findViewById(R.id.dialog_confirm);
        cancelView.setOnClickListener(new DismissClickListener(this));
        confirmView.setOnClickListener(new JumpDialogClickListener(this));
        bindJumpData();
    }

    @Override
    public void onBackPressed() {
        //禁止返回键
    }

    public static void start(@NonNull Context context, JumpEntity jumpEntity) {
        Intent intent = new Intent(context, GlobalJumpDialogActivity.class);
        String jumpStr=new Gson().toJson(jumpEntity);

        intent.putExtra(JUMP_EXTRA_KEY, jumpStr);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private void bindJumpData() {

        String jumpCT=getIntent().getStringExtra(JUMP_EXTRA_KEY);
        try {
            Gson gson = new Gson();
            jumpEntity = gson.fromJson(jumpCT, JumpEntity.class);
            url=jumpEntity.url;
        } catch (Exception e) {

        }
        if (null==jumpEntity)return;
        titleView.setText(jumpEntity.tt);
        contentView.setText(jumpEntity.ctt);
        cancelView.setText(jumpEntity.ccl);
        confirmView.setText(jumpEntity.cfm);
        if (TextUtils.isEmpty(jumpEntity.ccl)){
            cancelView.setVisibility(View.GONE);
            confirmView.setBackground(null);
        }
        if (TextUtils.isEmpty(jumpEntity.cfm)){
            confirmView.setVisibility(View.GONE);
        }
    }


}
