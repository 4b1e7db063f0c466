/*
 * Screen for rebinding the account phone number. initView finds the phone and code inputs, the
 * get-code text, the rebind button and the title bar, then passes this activity to separate
 * listener objects for sending a code and for submitting. The static accessors read and write the
 * view and countdown fields directly, and the two setters return the value they store. The
 * activity owns the countdown timer and cancels it on destroy.
 */
package com.wellara.eos.userpagecomponent.activity;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity;
import com.wellara.eos.dalrovel.commonui.EosTitleBar;
import com.wellara.eos.userpagecomponent.R;
import com.wellara.eos.userpagecomponent.viewmodel.PhoneRebindViewModel;

import app.user.shop.RebindSendCodeClickListener;
import app.user.shop.RebindSubmitClickListener;

public class PhoneRebindActivity extends BaseMvvmActivity<PhoneRebindViewModel> {
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeTextView;
    public Button rebindButton;
    public EosTitleBar titleBar;
    /**
     * Stored through setCountDownTimer and null whenever no countdown is held.
     */
    public CountDownTimer countDownTimer;
    /**
     * Written only through setCounting.
     */
    public boolean isCounting = false;

    // static accessors used by the click listeners
    public static EditText getPhoneEdit(PhoneRebindActivity activity) {
        return activity.phoneEdit;
    }

    public static boolean getCounting(PhoneRebindActivity activity) {
        return activity.isCounting;
    }

    public static EditText getCodeEdit(PhoneRebindActivity activity) {
        return activity.codeEdit;
    }

    public static Button getRebindButton(PhoneRebindActivity activity) {
        return activity.rebindButton;
    }

    public static CountDownTimer getCountDownTimer(PhoneRebindActivity activity) {
        return activity.countDownTimer;
    }

    public static TextView getGetCodeTextView(PhoneRebindActivity activity) {
        return activity.getCodeTextView;
    }

    public static void stopCountDown(PhoneRebindActivity activity) {
        activity.cancelCountDown();
    }

    public static EosTitleBar getTitleBar(PhoneRebindActivity activity) {
        return activity.titleBar;
    }

    public static boolean setCounting(PhoneRebindActivity activity, boolean isCounting) {
        activity.isCounting = isCounting;
        return isCounting;
    }

    public static CountDownTimer setCountDownTimer(PhoneRebindActivity activity, CountDownTimer countDownTimer) {
        activity.countDownTimer = countDownTimer;
        return countDownTimer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_rebind;
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.phone_number_edit);
        codeEdit = findViewById(R.id.code_edit);
        rebindButton = findViewById(R.id.rebind_button);
        getCodeTextView = findViewById(R.id.get_code_text);
        titleBar = findViewById(R.id.title_bar);
        getCodeTextView.setOnClickListener(new RebindSendCodeClickListener(this));
        // The rebind button starts disabled, and this class never enables it.
        rebindButton.setEnabled(false);
        rebindButton.setOnClickListener(new RebindSubmitClickListener(this));
    }

    @Override
    public void initData() {
    }

    @NonNull
    @Override
    public Class<PhoneRebindViewModel> getViewModelClass() {
        return PhoneRebindViewModel.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a running countdown from calling onTick or onFinish after the
        // activity is destroyed.
        cancelCountDown();
    }

    private void cancelCountDown() {
        // The null check allows repeated calls from onDestroy and stopCountDown, and clearing the
        // field makes getCountDownTimer return null afterwards.
        if(countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
