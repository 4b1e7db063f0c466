/*
 * Splash screen that, on creation, sets the status bar and then reads an int preference to choose
 * between two paths. It either requests location permissions straight away or shows a
 * SplashDialog. SplashInitCallback, PermissionResultAction and SplashNavigationTask each receive
 * this activity. jumpHomePage runs the navigation task on a two-second delay.
 */
package com.wellara.eos.splash

import android.Manifest
import android.os.Bundle
import com.wellara.eos.R
import com.wellara.eos.basecomponent.base.activity.BaseActivity
import com.wellara.eos.basecomponent.utils.rxpermissions.RxPermissions
import app.splash.PermissionResultAction
import app.splash.SplashDialog
import app.splash.SplashInitCallback
import app.util.statusbar.StatusBarUtils
import com.quavatro.ingkee.base.utils.io.PreferenceStore
import com.quavatro.ingkee.base.utils.rx.RxExecutors
import rx.Observable
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {
    companion object {
        val openXlogKey = "KEY_OPEN_XLOG"
    }

    /**
     * Defaults to 0 when nothing is stored, so a fresh install takes the dialog branch in
     * onCreate.
     */
    var mOpenPreferenceStore = PreferenceStore.ofInt(openXlogKey, 0)

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, true)
        // A stored value of 1 skips the dialog
        if (mOpenPreferenceStore.get() ==1) {
            requestPermissions()
        }else{
            val dialog = SplashDialog(this, R.style.MyMiddleDialogStyle)
            dialog.setCallback(SplashInitCallback(this))
            dialog.show()
        }
    }

    fun requestPermissions() {
        // On an error, onErrorResumeNext switches to a single false, so PermissionResultAction
        // receives a denial rather than an error.
        RxPermissions(this).request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).onErrorResumeNext(
            Observable.just(false)
        ).subscribe(
            PermissionResultAction(this)
        )
    }

    fun jumpHomePage() {
        // Schedules SplashNavigationTask on the computation executor to run 2 seconds after this
        // call returns.
        RxExecutors.Computation.delay(
            app.splash.SplashNavigationTask(this),
            2,
            TimeUnit.SECONDS
        )
    }

}
