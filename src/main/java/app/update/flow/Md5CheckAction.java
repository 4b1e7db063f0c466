/*
 * Compares a computed MD5 string with the model's expected value and reports true or false to
 * callback. Case is ignored, and an empty or null computed value, or a null expected value, gives
 * false.
 */
package app.update.flow;

import android.text.TextUtils;

import com.wellara.eos.basecomponent.update.UpdateHelper;
import com.wellara.eos.basecomponent.update.UpdateModel;

import rx.functions.Action1;

/**
 * md5校验
 *
 */
public class Md5CheckAction implements Action1<String> {
    public final UpdateHelper helper;
    public final UpdateModel model;
    public final Action1 callback;

    public Md5CheckAction(UpdateHelper helper, UpdateModel model, Action1 callback) {
        this.helper = helper;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void call(String md5Str) {
        if (!TextUtils.isEmpty(md5Str) && md5Str.equalsIgnoreCase(model.md5)) {
            callback.call(true);
        } else {
            callback.call(false);
        }
    }
}
