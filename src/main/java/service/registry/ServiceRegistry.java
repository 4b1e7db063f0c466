package service.registry;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import app.serviceinfo.Preconditions;

import com.obronix.common.livesdkcomponent.api.LiveSdkService;

import java.util.Map;

/**
 * Maps an interface class to its single implementation. Use getInstance for the shared registry.
 */
public class ServiceRegistry {
    /**
     * 应用的Service
     */
    public Map<Class, Object> services = new ArrayMap<>();

    public ServiceRegistry(ServiceRegistryBuilder builder) {
        this();
    }

    /**
     * The holder class is initialized on the first getInstance call, so the shared instance is
     * created once, with thread safety from class initialization.
     */
    private static class ServiceRegistryHolder {
        public static ServiceRegistry instance = new ServiceRegistry(null);

        public static ServiceRegistry getInstance() {
            return instance;
        }
    }

    public static ServiceRegistry getInstance() {
        return ServiceRegistryHolder.getInstance();
    }

    public ServiceRegistry() {
    }

    /**
     * 注册
     *
     * @param clazz 定义类型
     * @param t     实现类型
     * @param <T>   具体的Clazz
     */
    public <T, I extends T> void register(@NonNull Class<T> clazz, @NonNull I t) {
        // Registering the same class twice fails, so an implementation can never be replaced.
        Preconditions.checkArgument(!services.containsKey(clazz), "Service: " + clazz.getName() + "已经注册过了");
        services.put(clazz, t);
    }

    /**
     * 注册一个Provider，首次获取时才创建实现
     */
    public <T> void register(@NonNull Class<T> clazz, @NonNull ServiceProvider<? extends T> provider) {
        Preconditions.checkArgument(!services.containsKey(clazz), "Service: " + clazz.getName() + "已经注册过了");
        services.put(clazz, provider);
    }

    /**
     * 获取
     *
     * @param <T> 具体的接口类型
     * @return 所对应的对象类型
     */
    public <T> T get(@NonNull Class<T> clz) {
        Preconditions.checkArgument(services.containsKey(clz), "Service: " + clz.getName() + "没有注册过，请在对应的Component初始化的时候注册");
        Object t = services.get(clz);
        if (t instanceof ServiceProvider && !clz.isInstance(t)) {
            // A registered provider is asked once; its service replaces it in the map.
            t = ((ServiceProvider) t).get();
            services.put(clz, t);
        }
        // Catches a value stored under a mismatched key before the cast. Values added through
        // register always pass; with the checks off, a class never registered gives null.
        Preconditions.checkArgument(clz.isInstance(t), "Service: " + clz.getName() + "、Impl: " + (t == null ? null : t.getClass().getName()) + "匹配不上，请检查");
        return clz.cast(t);
    }

    public LiveSdkService getLiveSdkService() {
        return get(LiveSdkService.class);
    }
}
