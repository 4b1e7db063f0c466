/*
 * Screen that collects an ID number and a name, then drives face verification through its view
 * model. initView builds the progress dialog and binds a click on multiModeLl to a
 * VerifyClickListener that holds this activity and both input fields. initData subscribes observer
 * objects, each bound to this activity, to the certificate-ticket and verify-result LiveData.
 * Those outside classes read and write idNo, name and the view model through the static accessors.
 * They control the shared progressDialog through showProgress and dismissProgress.
 */
package com.wellara.eos.userpagecomponent.faceverify;

import android.app.ProgressDialog;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.EditText;

import com.wellara.eos.basecomponent.base.activity.BaseMvvmActivity;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.userpagecomponent.R;

import faceverify.webank.CertTicketObserver;
import faceverify.webank.VerifyClickListener;
import faceverify.webank.VerifyResultObserver;

public class FaceVerifyActivity extends BaseMvvmActivity<FaceVerifyViewModel> {


    /**
     * 身份证
     */
    public String idNo;

    /**
     * 姓名
     */
    public String name;

    public ProgressDialog progressDialog;


    // Static accessors used by the click listener and observer classes
    public static String idNoOf(FaceVerifyActivity activity) {
        return activity.idNo;
    }

    public static String nameOf(FaceVerifyActivity activity) {
        return activity.name;
    }

    /**
     * Both this and getViewModel return the same field typed as BaseViewModel, so reaching
     * FaceVerifyViewModel's methods needs a cast.
     */
    public static BaseViewModel viewModelOf(FaceVerifyActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel getViewModel(FaceVerifyActivity activity) {
        return activity.viewModel;
    }

    /**
     * Each setter returns the value it stored, so a call can also be used as an expression.
     */
    public static String setIdNo(FaceVerifyActivity activity, String idNo) {
        activity.idNo = idNo;
        return idNo;
    }

    public static String setName(FaceVerifyActivity activity, String name) {
        activity.name = name;
        return name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_verify;
    }

    @Override
    public void initView() {
        initProgressDialog();
        findViewById(R.id.multiModeLl).setOnClickListener(new VerifyClickListener(this, (EditText) findViewById(R.id.et_idNo), (EditText) findViewById(R.id.et_name)));
    }

    @Override
    public void initData() {
        viewModel.getCertTicket().observe(this, new CertTicketObserver(FaceVerifyActivity.this));
        // 腾讯人脸识别回调
        viewModel.getTencentVerifyResult().observe(this, new VerifyResultObserver(FaceVerifyActivity.this));
    }

    @NonNull
    @Override
    public Class<FaceVerifyViewModel> getViewModelClass() {
        return FaceVerifyViewModel.class;
    }


    private void initProgressDialog() {
        // Dismisses any earlier dialog before the field is replaced, so an old dialog is not left
        // on screen with no reference to close it.
        dismissProgress();
        // Both branches create the same dialog; only the pre-Ice Cream Sandwich branch also forces
        // an inverse background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            progressDialog = new ProgressDialog(this);
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setInverseBackgroundForced(true);
        }
        progressDialog.setMessage("加载中...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // This later call overrides the setCancelable(true) above, so the back key can't close the
        // dialog and only dismissProgress does.
        progressDialog.setCancelable(false);
    }

    public void dismissProgress() {
        // A null dialog is a no-op, and any exception from dismiss, such as one thrown once the
        // window is gone, is swallowed.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public void showProgress() {
        // The field is read once into a local, so the null check and show act on the same
        // instance. The isShowing check keeps repeated calls from showing it twice.
        final ProgressDialog progDialog = progressDialog;
        try {
            if (progDialog != null && !progDialog.isShowing()) {
                progDialog.show();
            }
        } catch (Exception ignored) {
        }
    }
}
