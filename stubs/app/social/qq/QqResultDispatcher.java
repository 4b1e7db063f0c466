package app.social.qq;

import android.content.Intent;

import app.sdk.core.login.qq.QqAuthListener;

/**
 * Stand-in for the QQ SDK's activity-result hand-off. No QQ app ever answers, so there is never a
 * QQ result to pass on.
 */
public class QqResultDispatcher {

    public static void dispatch(int requestCode, int resultCode, Intent data, QqAuthListener listener) {
    }
}
