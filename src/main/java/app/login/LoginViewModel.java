/*
 * Holds the app's login state as a set of LiveData fields and sends each login, code and binding
 * request to a login service. Each request is paired with a callback class that writes results
 * back through the static accessors. One instance is created eagerly as a static field. The user
 * model is never cached here: every read goes to the login component. Callbacks that change the
 * model save it with setUserModel and then post a fresh read.
 */
package app.login;

import android.arch.lifecycle.MutableLiveData;

import android.arch.lifecycle.LiveData;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.wellara.eos.basecomponent.location.QMapLocation;
import com.wellara.eos.basecomponent.login.EOSLoginComponent;
import com.wellara.eos.basecomponent.login.UserModel;
import com.obronix.common.core.api.NvwaCommonService;

import app.login.service.LoginService;

import app.push.PushManager;
import app.tracking.TrackingManager;

import vendor.common.base.log.Logger;
import service.registry.ServiceRegistry;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LoginViewModel {
    /**
     * Log tag shared with the code-sending callbacks, which write their failure tag under it.
     */
    public static final String TAG = "o";
    /**
     * postValue delivers on the main thread later, so right after construction getValue can still
     * be null and the uid getters fall back to -1 or 0.
     */
    public MutableLiveData<UserModel> userLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> phoneBoundLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> weixinBoundLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> bindPhoneState = new MutableLiveData<>();
    public MutableLiveData<Boolean> loginStatus = new MutableLiveData<>();
    public MutableLiveData<AMapLocation> locationLiveData = new MutableLiveData<>();
    public MutableLiveData<Bundle> pendingBundle = new MutableLiveData<>();
    public MutableLiveData<Boolean> loginResultLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public EOSLoginComponent loginComponent = new EOSLoginComponent();
    /**
     * Created when the class loads, so the constructor's read of the stored user happens at that
     * point.
     */
    public static LoginViewModel instance = new LoginViewModel();


    public LoginViewModel() {
        userLiveData.postValue(loadUserModel());
        loadingLiveData.postValue(false);
    }

    // Static accessors used by the callback classes
    public static MutableLiveData loginStatusOf(LoginViewModel loginViewModel) {
        return loginViewModel.loginStatus;
    }

    public static MutableLiveData bindPhoneStateOf(LoginViewModel loginViewModel) {
        return loginViewModel.bindPhoneState;
    }

    /**
     * Not a field read: each call goes through loadUserModel to the login service.
     */
    public static UserModel userModelOf(LoginViewModel loginViewModel) {
        return loginViewModel.loadUserModel();
    }

    public static EOSLoginComponent loginComponentOf(LoginViewModel loginViewModel) {
        return loginViewModel.loginComponent;
    }

    public static MutableLiveData userDataOf(LoginViewModel loginViewModel) {
        return loginViewModel.userLiveData;
    }

    public static MutableLiveData weixinBoundOf(LoginViewModel loginViewModel) {
        return loginViewModel.weixinBoundLiveData;
    }

    public static MutableLiveData phoneBoundOf(LoginViewModel loginViewModel) {
        return loginViewModel.phoneBoundLiveData;
    }

    // Runs ServiceSyncCall through a one-shot observable
    private void fetchCachedData() {
        // The emitted 0 is only a trigger; ServiceSyncCall ignores it and runs once on a
        // computation thread.
        Observable.just(Integer.valueOf(0)).subscribeOn(Schedulers.computation()).doOnNext(new ServiceSyncCall(this)).subscribe();
    }

    private UserModel loadUserModel() {
        // Read fresh from the login component on every call; no copy is kept in this class.
        return (UserModel) loginComponent.getLoginService().getUserModel();
    }

    public MutableLiveData<AMapLocation> getLocationLiveData() {
        return locationLiveData;
    }

    public long getUidOrNegative() {
        // Falls back to -1 when no user has been posted; getUidOrZero uses 0 for the same case.
        return userLiveData.getValue() != null ? userLiveData.getValue().uid : -1;
    }

    public LiveData<Boolean> getLoginStatusLiveData() {
        return loginStatus;
    }

    public long getUidOrZero() {
        return userLiveData.getValue() != null ? userLiveData.getValue().uid : 0;
    }

    public LiveData<UserModel> getUserData() {
        return userLiveData;
    }

    public LiveData<Boolean> getBindPhoneStateLiveData() {
        return bindPhoneState;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public boolean isLoggedIn() {
        return this.loginComponent.getLoginService().isLoggedIn();
    }

    public MutableLiveData<Boolean> getLoginResultLiveData() {
        return loginResultLiveData;
    }

    public void registerWeChatAuth() {
        // Calls the service's loginByPhoneCode; WeChatAuthCallback only reacts to a failure with
        // code -1.
        this.loginComponent.getLoginService().loginByPhoneCode(new WeChatAuthCallback(this));
    }

    public void logout() {
        // The uid is read before clearSession posts null. Even so, postValue is deferred, so the
        // current value is still present here.
        PushManager.INSTANCE.unregisterWhenLogout((int) getUidOrZero());
        clearSession();
        loginComponent.getLoginService().logout();
        ServiceRegistry.getInstance().get(NvwaCommonService.class).logout();
        // After the session is cleared, this asks the IM service to connect on a computation
        // thread.
        fetchCachedData();
        QMapLocation.cancel();
        TrackingManager.INSTANCE.refreshConfig();
    }


    public static void onLoginSuccess(LoginViewModel loginViewModel, UserModel userModel) {
        // Static bridge so callback classes can reach the private notifyLoggedIn.
        loginViewModel.notifyLoggedIn(userModel);
    }

    public static LoginViewModel getInstance() {
        return instance;
    }

    public void queryPhoneBindInfo() {
        ServiceRegistry.getInstance().get(LoginService.class).queryPhoneBindInfo(new PhoneBindInfoCallback(this));
    }


    public void sendVerificationCode(String phone, ResultListener callback) {
        // The country code is fixed at "86" for every phone request. The stored user model must
        // exist, because getUid is called on it directly.
        ServiceRegistry.getInstance().get(LoginService.class).verifyPhoneCode("86", phone, loadUserModel().getUid(), new SendCodeWithToastCallback(this, callback));
    }

    public void resetUser() {
        userLiveData.postValue(null);
    }

    public LiveData<Boolean> getPhoneBoundLiveData() {
        return phoneBoundLiveData;
    }

    public LiveData<Boolean> getWeixinBoundLiveData() {
        return weixinBoundLiveData;
    }

    public void verifyAndBindPhone(String phone, String code, ResultListener callback) {
        // Calls the service's registerAccount; PlainCodeCallback forwards the result without
        // touching any LiveData.
        ServiceRegistry.getInstance().get(LoginService.class).registerAccount("86", phone, code, loadUserModel().getUid(), new PlainCodeCallback(this, callback));
    }

    public void login(String phone, String code, LoginListener callback) {
        loginComponent.getLoginService().loginByAccount("86", phone, code, new PhoneLoginCallback(this, callback));
    }

    public boolean isCurrentUid(long uid) {
        // False when no user has been posted yet, so no uid matches an empty state.
        return this.userLiveData.getValue() != null && this.userLiveData.getValue().uid == uid;
    }

    public void setLoginResult(boolean loggedIn) {
        // setValue applies at once, unlike the postValue used elsewhere, and must run on the main
        // thread; setLoading and setLocation follow the same rule.
        loginResultLiveData.setValue(loggedIn);
    }

    public void sendBindCode(String phone, ResultListener callback) {
        // Calls requestPhoneSms; SendCodeCallback shows the code-sent toast on success.
        ServiceRegistry.getInstance().get(LoginService.class).requestPhoneSms("86", phone, loadUserModel().getUid(), new SendCodeCallback(this, callback));
    }

    public void clearSession() {
        // Refreshes the service session first, then posts null or false to every state field, so
        // observers see a logged-out state.
        this.loginComponent.getLoginService().refreshSession();
        userLiveData.postValue(null);
        phoneBoundLiveData.postValue(false);
        weixinBoundLiveData.postValue(false);
        bindPhoneState.postValue(false);
        loginStatus.postValue(false);
        loadingLiveData.postValue(false);
    }

    public void bindWeChat(Bundle extra, LoginListener callback) {
        // Calls loginFromBundle; QuickLoginCallback treats the result as a full login.
        ServiceRegistry.getInstance().get(LoginService.class).loginFromBundle(extra, new QuickLoginCallback(this, callback));
    }

    public void bindPhone(String phone, String code, ResultListener callback) {
        // Calls loginByThirdParty with the stored uid; BindPhoneCallback saves the phone into the
        // user model but leaves bindPhoneState alone.
        ServiceRegistry.getInstance().get(LoginService.class).loginByThirdParty("86", phone, code, loadUserModel().getUid(), new BindPhoneCallback(this, phone, callback));
    }

    public void sendCodeForLogin(String phone, VerifyCodeListener callback) {
        // Calls loginByPassword; VerifyCodeCallback reports only success or failure, with no error
        // code.
        ServiceRegistry.getInstance().get(LoginService.class).loginByPassword("86", phone, new VerifyCodeCallback(this, callback));
    }

    public void verifyCode(String phone, ResultListener callback) {
        // Calls the service's bindPhone; ResultCallback relays the outcome unchanged.
        ServiceRegistry.getInstance().get(LoginService.class).bindPhone("86", phone, new ResultCallback(this, callback));
    }

    public void loginByCode(String phone, String code, ResultListener callback) {
        // Calls loginByOpenId; BindSuccessCallback saves the phone and also posts true to
        // bindPhoneState.
        ServiceRegistry.getInstance().get(LoginService.class).loginByOpenId("86", phone, code, loadUserModel().getUid(), new BindSuccessCallback(this, phone, callback));
    }

    public void registerEmptyCallback() {
        // Calls loginByPhone with a callback whose bodies are empty, so every result is discarded.
        ServiceRegistry.getInstance().get(LoginService.class).loginByPhone(new NoOpCallback(this));
    }

    public void resumeWeChatLogin(Bundle extra, app.login.service.LoginCallback<Boolean, String> listener) {
        // Calls resumeLoginFromBundle; WeChatBindCallback copies only the WeChat nickname into the
        // stored user.
        ServiceRegistry.getInstance().get(LoginService.class).resumeLoginFromBundle(extra, new WeChatBindCallback(this, listener));
    }

    private void notifyLoggedIn(UserModel userModel) {
        // Posts a fresh read from the service, while the log line and the common service's onLogin
        // use the uid and sid of the passed-in model.
        this.userLiveData.postValue(loadUserModel());
        Logger.print(TAG, "LoginSuccessful userModel uid--> " + userModel.uid + ", userModel.sid--> " + userModel.sid, new Object[0]);
        ServiceRegistry.getInstance().get(NvwaCommonService.class).onLogin(userModel.uid, userModel.sid);
        QMapLocation.uploadLocation();
        TrackingManager.INSTANCE.refreshConfig();
    }

    public void updateProfile(UserModel.UserPorFile userPorFile) {
        // A null profile is ignored; otherwise it replaces the stored profile, which is saved and
        // then posted again.
        if (userPorFile != null) {
            UserModel loginUserModel = loadUserModel();
            loginUserModel.profile = userPorFile;
            loginComponent.getLoginService().setUserModel(loginUserModel);
            userLiveData.postValue(loadUserModel());
        }
    }

    public void setLoading(boolean loading) {
        loadingLiveData.setValue(loading);
    }

    public void setLocation(AMapLocation location) {
        locationLiveData.setValue(location);
    }


    public interface VerifyCodeListener {
        void onSuccess();

        void onFailure();
    }

    public interface ResultListener {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    public interface LoginListener {
        void onSuccess();

        void onFailure();
    }

}
