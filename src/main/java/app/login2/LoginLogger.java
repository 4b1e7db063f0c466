/*
 * Adapts the opensdk ILog interface to the app's Logger. The debug, error, info and warning levels
 * pass the message as a one-element argument array alongside the tag. Verbose bypasses Logger and
 * goes straight to android.util.Log.
 */
package app.login2;

import android.util.Log;

import com.obronix.common.login.LoginComponent;
import com.tencent.mm.opensdk.utils.ILog;

import vendor.common.base.log.Logger;

/**
 * 日志打印方式.
 */
public class LoginLogger implements ILog {

    public final LoginComponent loginComponent;

    public LoginLogger(LoginComponent loginComponent) {
        this.loginComponent = loginComponent;
    }

    @Override
    public void d(String s, String s1) {
        Logger.debug(s, new Object[]{s1});
    }

    @Override
    public void e(String s, String s1) {
        Logger.error(s, new Object[]{s1});
    }

    @Override
    public void i(String s, String s1) {
        Logger.info(s, new Object[]{s1});
    }

    @Override
    public void v(String s, String s1) {
        // The only level written directly through android.util.Log instead of Logger.
        Log.v(s, s1);
    }

    @Override
    public void w(String s, String s1) {
        Logger.warn(s, new Object[]{s1});
    }
}
