/*
 * Holds two LiveData outputs and starts two profile requests. updateNick sends the nick through
 * the UploadUrlParser singleton, observes on the main thread, and hands the result to an
 * UploadResultCallback built with this view model. updateProfile posts avatar URL and nick as an
 * EditInfoParam and runs ProfileUpdateCallback on each response before a DefaultSubscriber
 * consumes it.
 */
package com.wellara.eos.userpagecomponent.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;

import app.api.RequestHelper;
import app.upload.UploadUrlParser;
import app.upload.UploadRequest;
import app.profile.callback.ProfileUpdateCallback;
import app.profile.callback.UploadResultCallback;

import com.obronix.common.network.annotation.RequestConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ProfileEditViewModel extends BaseViewModel {

    /**
     * The getters return these same instances, so observers of either one see the same updates.
     */
    public MutableLiveData<String> stringResult;
    public MutableLiveData<BaseModel> modelResult;

    public ProfileEditViewModel() {
        stringResult = new MutableLiveData<String>();
        modelResult = new MutableLiveData<BaseModel>();
    }

    public MutableLiveData<String> getStringResult() {
        return stringResult;
    }

    public MutableLiveData<BaseModel> getModelResult() {
        return modelResult;
    }

    public void updateNick(String nick) {
        UploadUrlParser.getInstance().upload(new UploadRequest(nick)).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadResultCallback(this));
    }

    /**
     * 更新Profile
     *
     * @param url  头像的URL
     * @param nick 昵称
     */
    public void updateProfile(String url, String nick) {
        // Unlike updateNick, no observeOn is applied, so ProfileUpdateCallback runs on whichever
        // thread the request emits on.
        requestProfileUpdate(url, nick)
                .doOnNext(new ProfileUpdateCallback(this))
                .subscribe(new DefaultSubscriber<>("updataProfileInternal"));
    }

    private Observable<RspNvwaDefault<BaseModel>> requestProfileUpdate(String url, String nick) {
        EditInfoParam param = new EditInfoParam();
        param.portrait = url;
        param.nick = nick;
        return RequestHelper.post(param, new RspNvwaDefault<BaseModel>(BaseModel.class), (byte) 0);
    }

    /**
     * The annotation chooses the endpoint by the key EOS_UPDATE_USER_PROFILE through
     * NvwaURLBuilder; the fields carry the values set in requestProfileUpdate.
     */
    @RequestConfig.Url(urlKey = "EOS_UPDATE_USER_PROFILE", builder = NvwaURLBuilder.class)
    class EditInfoParam extends NvwaParamEntity {
        public String portrait;
        public String nick;
    }
}
