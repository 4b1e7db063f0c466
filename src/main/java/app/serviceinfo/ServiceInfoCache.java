/*
 * Keeps the service address model in memory and as JSON in a string store, loading it lazily on
 * the first read. updateModel skips any write when the incoming md5 matches the cached one;
 * otherwise it merges the old and new server lists and saves the result to both places. getUrl and
 * getMd5 read through getModel, and the synchronized methods share the one model field.
 */
package app.serviceinfo;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.obronix.common.serviceinfo.model.ServerUrlModel;
import com.obronix.common.serviceinfo.model.ServiceInfoData;
import com.obronix.common.serviceinfo.model.ServiceInfoModel;

import java.util.Objects;
import app.util.CollectionUtils;
import base.core.utils.store.Stores;

import java.util.ArrayList;
import java.util.Collection;

import rx.functions.Func1;

/**
 * 服务地址缓存池，持久化在存储器中。合并新数据时，保留新数据中没有的旧服务地址。
 */
public class ServiceInfoCache {

    /** 存储器 */
    public final Stores.StringStore store;

    /**
     * 内存缓存
     */
    @VisibleForTesting
    public ServiceInfoModel model = null;

    public ServiceInfoCache(@NonNull Stores.StringStore store) {
        this.store = store;
    }

    /**
     * 是否包含服务地址
     */
    private boolean hasServers(ServiceInfoModel model) {
        if (model == null) {
            return false;
        }
        ServiceInfoData data = model.data;
        // Needs non-null data and a servers list that CollectionUtils.isEmpty does not report as
        // empty.
        return data != null && !CollectionUtils.isEmpty(data.servers);
    }

    /**
     * 更新服务地址缓存
     */
    synchronized public void updateModel(@NonNull ServiceInfoModel serviceInfo) {
        // Reading through getModel loads the stored copy first, so the md5 comparison also works
        // right after process start.
        ServiceInfoModel localServiceInfo = getModel();
        // Compares md5 only when both the cached and the incoming model have data.
        boolean isEqual = localServiceInfo != null && localServiceInfo.data != null && serviceInfo.data != null
                && Objects.equals((Object) localServiceInfo.data.md5, (Object) serviceInfo.data.md5);
        // Two null md5 values also count as equal here, because Objects.equals(null, null) is
        // true.
        if (isEqual) {
            // 如果没有变化，则不用更新缓存
            return;
        }
        ServiceInfoModel mergedModel = mergeModels(localServiceInfo, serviceInfo);
        // Replaces both the memory copy and the stored JSON with the merged model.
        saveModel(mergedModel);
    }

    public String getMd5() {
        ServiceInfoModel model = getModel();
        if (model != null && model.data != null) {
            return model.data.md5;
        } else {
            // Returns an empty string when nothing is cached; a cached model whose md5 is null
            // returns null instead.
            return "";
        }
    }

    /**
     * 读取服务器信息model
     *
     * @return 服务器信息model，存储中没有或解析失败时返回null
     */
    @VisibleForTesting
    synchronized public ServiceInfoModel getModel() {
        if (model == null) {
            // A parse failure leaves model null, so each later call reads and parses the store
            // again until a model is saved.
            model = ServiceInfoJson.parseServiceInfo(store.read());
        }
        return model;
    }

    /**
     * clear the server info data
     */
    synchronized public void clear() {
        model = null;
        // Clears memory before the store; the next getModel reparses whatever the store then
        // returns.
        store.clear();
    }

    private synchronized void saveModel(@NonNull ServiceInfoModel newModel) {
        model = newModel;
        // Runs under the instance lock, so concurrent updateModel calls write one after another.
        store.write(ServiceInfoJson.toJson2(newModel));
    }

    private ServiceInfoModel mergeModels(ServiceInfoModel oldModel, @NonNull ServiceInfoModel willMergeModel) {
        // With nothing cached, the incoming model is saved unchanged, including any null server
        // list.
        if (oldModel == null || oldModel.data == null) {
            return willMergeModel;
        }
        if (willMergeModel == null || willMergeModel.data == null) {
            // An incoming model without data keeps the cached model, which updateModel then writes
            // back.
            return oldModel;
        }
        ServiceInfoModel newModel = new ServiceInfoModel();
        newModel.data = new ServiceInfoData();
        newModel.data.md5 = willMergeModel.data.md5;
        // Copied so that appending old entries leaves the incoming model's list untouched;
        // null incoming servers start as an empty list.
        newModel.data.servers = willMergeModel.data.servers == null
                ? new ArrayList<>() : new ArrayList<>(willMergeModel.data.servers);

        if (CollectionUtils.isEmpty(oldModel.data.servers)) {
            return newModel;
        }

        // 已有的老数据，如果在新数据中找不到，也保留进去
        for (ServerUrlModel oldUrl : oldModel.data.servers) {
            // Searches the growing result list, so an old key that repeats is appended only once.
            // Example: old [a→u1, b→u2, b→u5] merged with new [a→u3] gives [a→u3, b→u2].
            ServerUrlModel serverUrlModel = findFirst(newModel.data.servers,
                    (serverUrl) -> Objects.equals((Object) serverUrl.key, (Object) oldUrl.key));
            boolean isExist = serverUrlModel != null;
            if (!isExist) {
                newModel.data.servers.add(oldUrl);
            }
        }
        return newModel;
    }

    /**
     * 获取服务地址
     *
     * @param key 服务地址的键
     * @return 服务地址中不存在key时，返回空字符串
     */
    public String getUrl(@NonNull String key) {
        ServiceInfoModel model = getModel();
        // A missing model, data or server list gives an empty string rather than null.
        if (model == null || model.data == null || model.data.servers == null) {
            return "";
        }
        ServerUrlModel serverUrlModel = findFirst(model.data.servers, new ServerKeyMatcher(this, key));
        Preconditions.checkValid(serverUrlModel == null, "没有发现和key: %s 相关的ServiceInfo url配置", key);
        // A found entry returns its url as stored, which may itself be null.
        return serverUrlModel != null ? serverUrlModel.url : "";
    }

    /**
     * 从已有collection中查找一个符合条件的值
     *
     * @return 成功找到时，返回指定元素，否则返回null
     */
    @VisibleForTesting
    public static <T> T findFirst(@NonNull Collection<T> collection, Func1<T, Boolean> matcher) {
        T mustBeNull = null;
        for (T serverUrlModel : collection) {
            Boolean isMatched = matcher.call(serverUrlModel);
            // Scans in the collection's iteration order, and the first accepted element wins; a
            // matcher returning a null Boolean throws NullPointerException when it is unboxed
            // here.
            if (isMatched) {
                return serverUrlModel;
            }
        }
        return mustBeNull;
    }

}
