/*
 * On click, checks the id-number field and then the name field, stores each non-empty value on the
 * activity, and asks the view model to fetch a cert ticket for the stored id number. An empty
 * field stops the click with a toast.
 */
package faceverify.webank;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyActivity;
import com.wellara.eos.userpagecomponent.faceverify.FaceVerifyViewModel;

import app.util.ToastUtil;

public class VerifyClickListener implements View.OnClickListener {

    public final FaceVerifyActivity activity;
    public final EditText idInput;
    public final EditText nameInput;

    public VerifyClickListener(FaceVerifyActivity activity, EditText idInput, EditText nameInput) {
        this.activity = activity;
        this.idInput = idInput;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(idInput.getText())) {
            ToastUtil.show("身份证号不能为空");
            return;
        }
        // The id number is stored before the name is checked, so an empty name still leaves the
        // new id number on the activity.
        FaceVerifyActivity.setIdNo(activity, idInput.getText().toString());
        if (TextUtils.isEmpty(nameInput.getText())) {
            ToastUtil.show("姓名不能为空");
            return;
        }
        FaceVerifyActivity.setName(activity, nameInput.getText().toString());
        FaceVerifyViewModel tencentTwiceVerifyViewModel = (FaceVerifyViewModel) FaceVerifyActivity.viewModelOf(activity);
        tencentTwiceVerifyViewModel.fetchCertApiTicket(FaceVerifyActivity.idNoOf(activity));
    }
}
