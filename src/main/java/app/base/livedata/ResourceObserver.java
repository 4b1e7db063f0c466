/*
 * Observer that turns Resource updates into view calls. A LoadingView is shown during LOADING and
 * dismissed on every other status. ERROR passes the message to showError, and SUCCESS with
 * non-null data goes to showData. Both hooks do nothing until a subclass overrides them.
 */
package app.base.livedata;

import android.arch.lifecycle.Observer;

import android.support.annotation.Nullable;

import app.api.Resource;
import app.base.scroll.loading.LoadingView;

import com.wellara.eos.basecomponent.http.Status;

public class ResourceObserver<T> implements Observer<Resource<T>> {
    public LoadingView view;

    public ResourceObserver(LoadingView view) {
        this.view = view;
    }

    /**
     * Without a view, only the error and data hooks run.
     */
    public ResourceObserver() {
    }

    @Override
    public void onChanged(final @Nullable Resource<T> stat) {
        if (view != null) {
            if (stat.status == Status.LOADING) {
                view.show();
            } else {
                view.dismiss();
            }
        }

        if (stat.status == Status.ERROR) {
            showError(stat.message);
        }

        if (stat.status == Status.SUCCESS) {
            if (stat.data != null) {  // 更新view
                showData(stat.data);
            }
        }
    }

    public void showData(T data) {
    }

    public void showError(String error) {
    }
}
