/*
 * Declares login operations: login setup, an RxJava lookup of a user by uid, logging an account
 * in, and kicking a user by uid.
 */
package app.contract

import android.content.Context
import com.wellara.eos.basecomponent.login.UserModel
import rx.Observable

/**
 * LoginService - 登录与用户信息服务接口
 */
interface LoginService {
    fun initLogin(context: Context)
    fun fetchUserInfo(context: Context, uid: Long): Observable<UserModel>
    fun login(context: Context, account: String)
    fun kickUser(context: Context, uid: Long)
}
