/*
 * Small dialog fragment that uploads one local image through ImageUploadViewModel and reports the
 * outcome to an UploadCallback. newInstance stores the path and scene in the arguments. initView
 * reads them back and starts the upload. initData attaches UploadResultObserver to the uploader's
 * result LiveData, and that observer calls the callback and dismisses the dialog. The callback is
 * set with setCallback and is not stored in the arguments, so it must be set again on a recreated
 * fragment.
 */
package app.live.upload;

import android.arch.lifecycle.ViewModelProviders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.wellara.eos.dalrovel.R;
import com.wellara.eos.dalrovel.upload.ImageUploadViewModel;

import app.base.fragment.MvvmDialogFragment;
import app.util.ContextUtils;

/**
 * 图片上传 DialogFragment
 */
public class ImageUploadDialog extends MvvmDialogFragment<ImageUploadViewModel> {

    /**
     * Argument keys written by newInstance and read back in initView.
     */
    public static final String ARG_IMG_PATH = "arg_key_img_path";
    public static final String ARG_SCENE = "arg_key_scene";

    public String imgPath;
    public int scene;
    public UploadCallback callback;

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_upload;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.MyMiddleDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fixed 120 x 100 dp window, set in onStart because the dialog and its window exist by
        // then.
        getDialog().getWindow().setLayout(ContextUtils.dp2px(getContext(), 120), ContextUtils.dp2px(getContext(), 100));
        // Neither back press nor an outside touch closes the dialog; the result observer dismisses
        // it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    public static ImageUploadDialog newInstance(String imgPath, int scene) {
        Bundle args = new Bundle();
        args.putString(ARG_IMG_PATH, imgPath);
        args.putInt(ARG_SCENE, scene);
        ImageUploadDialog fragment = new ImageUploadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public ImageUploadViewModel createViewModel() {
        return ViewModelProviders.of(this).get(ImageUploadViewModel.class);
    }

    public ImageUploadDialog setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void initView(View mainView, Bundle savedInstance) {
        // Without arguments, imgPath stays null and scene stays 0.
        if (getArguments() != null) {
            imgPath = getArguments().getString(ARG_IMG_PATH);
            scene = getArguments().getInt(ARG_SCENE);
        }
        // A null or empty path starts no upload.
        if (!TextUtils.isEmpty(imgPath)) {
            viewModel.upload(imgPath);
        }
    }

    @Override
    public void initData() {
        // LiveData delivers results to this observer only while the fragment's lifecycle is at
        // least started.
        viewModel.uploader.result.observe(this, new UploadResultObserver(this));
    }

    /**
     * onSuccess receives the uploaded image's URL string; onFailure carries no detail.
     */
    public interface UploadCallback {
        void onSuccess(String netPath);

        void onFailure();
    }

    /**
     * Static accessors UploadResultObserver uses to read the callback and the scene.
     */
    public static UploadCallback getCallback(ImageUploadDialog dialog) {
        return dialog.callback;
    }

    public static int getScene(ImageUploadDialog dialog) {
        return dialog.scene;
    }
}
