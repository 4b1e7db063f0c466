/*
 * Drives refreshes of a ServiceInfoManager: startPeriodicRefresh schedules its refresh on the
 * computation executor, while refresh and forceRefresh each call it once on the caller's thread.
 */
package app.serviceinfo;

import com.quavatro.ingkee.base.utils.rx.RxExecutors;
import com.obronix.common.serviceinfo.ServiceInfoManager;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;

/**
 * 周期性刷新服务信息
 */
public class ServiceInfoRefresher {

    public final ServiceInfoManager serviceInfoManager;

    public ServiceInfoRefresher(ServiceInfoManager serviceInfoManager) {
        this.serviceInfoManager = serviceInfoManager;
    }

    /**
     * 立即刷新，并且每10分钟刷新一次
     */
    public void startPeriodicRefresh() {
        // The returned subscription is discarded, so this schedule is not cancelled from here.
        RxExecutors.Computation.schedulePeriodically((Action0) serviceInfoManager::refresh, 0, 10, TimeUnit.MINUTES);
    }

    public void refresh() {
        serviceInfoManager.refresh();
    }

    public void forceRefresh() {
        serviceInfoManager.refresh();
    }
}
