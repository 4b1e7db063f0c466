/*
 * Checks what the login service reports after a sign-in, under Robolectric with a paused main
 * looper: a session check that turns false once the backend closes the session, and a logout that
 * clears the user, the session id and the uid. Each test signs in through AppTestSupport, then
 * drives LoginService or LoginViewModel and waits for the asynchronous answer before asserting.
 */
package app.login

import android.arch.lifecycle.Observer
import app.login.service.LoginCallback
import app.login.service.LoginService
import com.obronix.common.login.api.SessionCheckRespondModel
import com.wellara.eos.basecomponent.login.UserModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import service.registry.ServiceRegistry
import testsupport.AppTestSupport

/** The login state after sign-in: the session check against the server, and logout. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginStateTest {
    companion object {
        /**
         * Starts the backend replacement once for the class, so both tests share it and each signs
         * in with its own phone number to get a separate user.
         */
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /**
     * The service is looked up on every access rather than stored, so each use gets whatever
     * LoginService the registry holds at that moment.
     */
    private val service get() = ServiceRegistry.getInstance().get(LoginService::class.java)

    /** What ACCOUNT_CHECK_SESSION says of the app's session (null: the check failed). */
    private fun sessionValid(): Boolean? {
        var answer: Boolean? = null
        // Both callbacks set done, so the wait ends on success and on failure alike, and answer
        // stays null when the check fails.
        var done = false
        service.checkSession(object : LoginCallback<SessionCheckRespondModel, String> {
            override fun onSuccess(resultCode: String?, result: SessionCheckRespondModel) { answer = result.data.valid; done = true }
            override fun onFail(failCode: String?, num: Int, userData: String?) { done = true }
            override fun onCancel() {}
        })
        // checkSession answers through the callback rather than on return, so the result is only
        // there once a callback has set done.
        AppTestSupport.awaitMain("the session check") { done }
        return answer
    }

    @Test
    fun sessionCheck() {
        AppTestSupport.loginAs("13900000011")
        assertEquals(true, sessionValid())
        // The server ends the session (expired): the check says so.
        AppTestSupport.backend.sessions.close(service.sid)
        // Only the backend's session changed between the two calls, so false here shows the check
        // follows the server-side close.
        assertEquals(false, sessionValid())
    }

    @Test
    fun logout() {
        val uid = AppTestSupport.loginAs("13900000012")
        val login = LoginViewModel.getInstance()
        val seen = ArrayList<Long?>()
        // The first value delivered is the signed-in user, because observeForever delivers the
        // current value at once, and the null that logout sets comes second.
        val observer = Observer<UserModel> { seen.add(it?.uid) }
        login.userData.observeForever(observer)
        login.logout()
        // The wait is for exactly two deliveries: the current user and the one from logout.
        AppTestSupport.awaitMain("the observers") { seen.size == 2 }
        // The observer is removed before asserting so it does not outlive the test on the app-wide
        // view model.
        login.userData.removeObserver(observer)
        assertEquals(listOf(uid, null), seen)
        assertFalse(login.isLoggedIn)
        // After logout the session id is the empty string and getUidOrZero falls back to 0.
        assertEquals("", service.sid)
        assertEquals(0L, login.getUidOrZero())
    }
}
