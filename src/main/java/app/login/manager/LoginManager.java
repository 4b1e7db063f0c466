/*
 * Keeps the signed-in user as a process-wide singleton, holding it in memory and in a storage file
 * through the private LoginCache. login validates a user model, persists it and records its uid
 * and sid, while logout and clearUser drop both copies. Listeners kept in an insertion-ordered set
 * get start and end callbacks around login and logout, called on a snapshot outside the monitor.
 * getUid, getSid and isLogin all read through getCurrentUser, which loads the file the first time
 * memory is empty.
 */
package app.login.manager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.serviceinfo.AppContextHolder;
import app.config.AppConfigService;
import app.login.event.LoginEventListener;
import app.login.model.LoginUserModel;
import app.login.util.AppStorage;
import base.atom.AtomManager;
import app.serviceinfo.Preconditions;
import service.registry.ServiceRegistry;
import storage.api.StorageApi;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

/**
 * 登陆管理器
 */
public class LoginManager<T extends LoginUserModel> {
    public static final String TAG = "LoginManager";
    /**
     * A uid equal to this value means no user: getUid returns it when nobody is logged in, and
     * isValidUid rejects it.
     */
    public long invalidUid = 0L;
    public Class<T> userClass;

    public static LoginManager instance;

    /**
     * Each constant maps one lifecycle event to its listener method, so notifyListeners can fire
     * any of them with the same loop.
     */
    public static final Action1<LoginEventListener> loginStartEvent = LoginEventListener::onLoginStart;
    public static final Action1<LoginEventListener> loginEndEvent = LoginEventListener::onLoginEnd;
    public static final Action1<LoginEventListener> logoutStartEvent = LoginEventListener::onLogoutStart;
    public static final Action1<LoginEventListener> logoutEndEvent = LoginEventListener::onLogoutEnd;

    /**
     * The marker argument is ignored by that constructor, so null is enough here.
     */
    public final LoginCache<T> cache = new LoginCache<>(null);
    /**
     * Being a set, adding the same listener twice registers it once.
     */
    public final Set<LoginEventListener> listeners = new LinkedHashSet<>(); // 有序存储

    public LoginManager() {}

    /**
     * Only the first call creates the instance; later calls return it and do not use the class
     * they pass, so the first caller decides which class the cache file is parsed into.
     */
    public static synchronized <T extends LoginUserModel> LoginManager<T> getInstance(Class<T> userClass) {
        if (instance == null) {
            instance = new LoginManager<>(userClass);
        }

        return (LoginManager<T>) instance;
    }

    public LoginManager(Class<T> userClass) {
        this.userClass = userClass;
    }

    /**
     * Returns an empty string when no valid user is stored, otherwise the stored model's sid.
     */
    public String getSid() {
        String sid = "";
        if (isLogin()) {
            T loginModel = getCurrentUser();
            if (loginModel != null) {
                sid = loginModel.sid;
            }
        }
        return sid;
    }

    public long getUid() {
        synchronized (this) {
            if (!isLogin()) {
                return invalidUid;
            }

            T loginUserModel = getCurrentUser();
            return loginUserModel != null ? loginUserModel.uid : invalidUid;
        }
    }

    /**
     * May read the cache file on first access; a stored model with uid 0 or an empty sid counts as
     * logged out.
     */
    public boolean isLogin() {
        synchronized (this) {
            T loginModel = getCurrentUser();
            return isValidUser(loginModel);
        }
    }

    /**
     * Fires no events when no valid user is stored. Otherwise the start event fires before the
     * memory and file copies are cleared and the end event after, both outside the monitor.
     */
    public void logout() {
        if (!isLogin()) {
            return;
        }
        notifyListeners(logoutStartEvent);
        synchronized (this) {
            getUid();
            cache.clear();
        }
        notifyListeners(logoutEndEvent);
    }

    // 调用notifyListeners时就可以回调了
    private void notifyListeners(Action1<LoginEventListener> action) {
        // The copy is taken under the monitor and iterated without it, so a listener that adds or
        // removes listeners does not change this loop, and other threads are not blocked while
        // callbacks run.
        List<LoginEventListener> listenerCopy;
        synchronized (this) {
            listenerCopy = new ArrayList<>(listeners); // 使用listenerCopy的目的是使线程安全，防止listeners遍历过程被修改
        }
        for (LoginEventListener listener : listenerCopy) {
            action.call(listener);
        }
    }

    public synchronized void addListener(@NonNull LoginEventListener listener) {
        listeners.add(Preconditions.checkNotNull(listener)); // 确保非空
    }

    public synchronized void removeListener(@NonNull LoginEventListener listener) {
        listeners.remove(Preconditions.checkNotNull(listener));
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    /**
     * Returns the in-memory user, reading the cache file only while memory holds none; null when
     * neither has one.
     */
    @Nullable
    public T getCurrentUser() {
        synchronized (this) {
            return cache.load(userClass);
        }
    }

    /**
     * An invalid model gets false and no events. A valid one fires the start event, is stored
     * under the monitor, has its uid (as a string) and sid passed to AtomManager's editor, then
     * the end event fires and true is returned.
     */
    public boolean login(T userModel) {
        if (!isValidUser(userModel)) {
            return false;
        }
        notifyListeners(loginStartEvent);
        synchronized (this) {
            long existUid = getUid();
            if (isValidUid(existUid) && userModel != null) {
                long newUid = userModel.uid;
            }

            cache.saveIfChanged(userModel);
        }

        // 记录uid对应的sid
        AtomManager.getInstance().edit().setUser(String.valueOf(userModel.uid), userModel.sid).apply();

        notifyListeners(loginEndEvent);
        return true;
    }

    // 清除用户信息的时候不清除监听
    public void clearUser() {
        // Unlike logout, no events fire, and it runs even when no valid user is stored.
        synchronized (this) {
            cache.clear();
        }
    }

    public void saveUser(T user) {
        synchronized (this) {
            cache.save(user);
        }
    }

    public boolean isValidUid(long uid) {
        return uid != invalidUid;
    }

    /**
     * Example: uid 0 fails; uid 42 with an empty or null sid fails; uid 42 with sid "abc" passes.
     */
    public boolean isValidUser(T userModel) {
        return userModel != null && isValidUid(userModel.uid) && !TextUtils.isEmpty(userModel.sid);
    }

    /**
     * Ignores an empty sid and does nothing when no valid user is stored. Otherwise it sets the
     * sid on the cached model object itself and writes that object back, firing no events.
     */
    public void updateSid(String sid) {
        if (TextUtils.isEmpty(sid)) {
            return;
        }

        if (isLogin()) {
            T loginModel = getCurrentUser();
            if (loginModel == null) {
                return;
            }

            loginModel.sid = sid;
            cache.save(loginModel);
        }
    }

    // 缓存
    private static class LoginCache<T extends LoginUserModel> {

        /**
         * cachedUser is the memory copy and a file under the app's storage root is the persisted
         * copy; save and clear update both, load fills memory from the file.
         */
        public static final String CACHE_FILE_NAME = "loginresult.cache";
        public static final String LOGIN_DIR_NAME = "login";
        public volatile T cachedUser;

        public LoginCache() {}

        public LoginCache(ConstructorMarker marker) {
            this();
        }

        public static String getCacheFilePath() {
            return getCacheDir() + File.separator + LOGIN_DIR_NAME + File.separator + CACHE_FILE_NAME;
        }

        /**
         * Re-read on every call from the config service and application info; when the env type is
         * 2 the name gets "Test" appended, so that environment uses its own directory and file.
         */
        public static String getCacheDir() {
            AppConfigService appConfigService = ServiceRegistry.getInstance().get(AppConfigService.class);
            int envType = appConfigService.getEnvType();
            String context = AppContextHolder.getAppContext().getApplicationInfo().name;
            if (envType == 2) {
                context = context.concat("Test");
            }
            return AppStorage.getRootDir() + File.separator + context + File.separator;
        }

        // 内存中没有时从文件加载
        public T load(Class<T> userClass) {
            if (cachedUser == null) {
                // A missing or unreadable file, or any exception from the storage service, leaves
                // cachedUser null, so the next call tries the file again.
                try {
                    cachedUser = ServiceRegistry.getInstance().get(StorageApi.class).load(getCacheFilePath(), userClass);
                } catch (Exception ignored) {
                }
            }
            return cachedUser;
        }

        public void save(@NonNull T loginUserModel) {
            cachedUser = loginUserModel;
            ServiceRegistry.getInstance().get(StorageApi.class).save(getCacheFilePath(), loginUserModel);
        }

        /**
         * Memory is emptied first, then the file is removed, so load cannot restore the old user
         * once the file is gone.
         */
        public void clear() {
            cachedUser = null;
            ServiceRegistry.getInstance().get(StorageApi.class).remove(getCacheFilePath());
        }

        /**
         * Compares by reference: the write is skipped only when this exact instance is already
         * cached; an equal but distinct model is still written.
         */
        public void saveIfChanged(@NonNull T loginUserModel) {
            if (cachedUser != null && cachedUser == loginUserModel) {
                return;
            }
            cachedUser = loginUserModel;
            ServiceRegistry.getInstance().get(StorageApi.class).save(getCacheFilePath(), loginUserModel);
        }
    }
}
