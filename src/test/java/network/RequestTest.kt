package network

import backend.ApiError
import backend.BackendServer
import com.obronix.common.baselibcomponent.http.NvwaError
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.annotation.RequestConfig
import com.obronix.common.network.api.HttpWorkerWrapper
import com.obronix.common.network.api.NvwaParamEntity
import com.obronix.common.network.api.RspNvwaDefault
import com.obronix.common.networksecurity.NetworkSecurityComponent
import com.obronix.common.serviceinfo.ServiceInfoManager
import network.signing.TimestampSigningInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.network.base.http.client.HttpClientHolder

@RunWith(RobolectricTestRunner::class)
class RequestTest {
    @RequestConfig.Url(urlKey = "TEST_GREETING")
    class GreetingParam : NvwaParamEntity() {
        var name: String? = null
        var times = 0
    }

    class GreetingEntity : BaseModel() {
        var text: String? = null
    }

    @RequestConfig.Url(urlKey = "TEST_REFUSED")
    class RefusedParam : NvwaParamEntity()

    private lateinit var server: BackendServer

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        NetworkTestSupport.installComponents(app)
        server = BackendServer.startLocal()
        server.api("TEST_GREETING") { request -> mapOf("text" to "hello " + request.param("name").repeat(request.intParam("times", 0))) }
        server.api("TEST_REFUSED") { throw ApiError(ApiError.LOGIN_EXPIRED, "登录已过期") }
        ServiceInfoManager.getInstance().refresh()
        // The app signs with a key and secret; the server refuses what is not signed with them.
        val client = HttpClientHolder.getClient().newBuilder()
        client.interceptors().removeAll { it is TimestampSigningInterceptor }
        HttpClientHolder.init(client.build(), app)
        NetworkSecurityComponent("test-key", "test-secret").beforeAppCreate(app)
        server.requireSignature("test-key", "test-secret", app.packageName)
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun aParamEntityReachesTheServerSignedAndItsAnswerComesBackParsed() {
        var answer: RspNvwaDefault<GreetingEntity>? = null
        val param = GreetingParam().apply { name = "ab"; times = 2 }
        HttpWorkerWrapper.post(param, RspNvwaDefault(GreetingEntity::class.java), null, 0.toByte())
                .subscribe { answer = it }
        NetworkTestSupport.awaitMain("the answer") { answer != null }

        assertTrue(answer!!.errorMessage, answer!!.isSuccess)
        assertEquals("hello abab", answer!!.resultEntity.text)
        val request = server.requests.last { it.path == "/api/TEST_GREETING" }
        assertEquals("POST", request.method)
        assertEquals("ab", request.param("name"))
        assertEquals("2", request.param("times"))
    }

    @Test
    fun aServerErrorComesBackAsNvwaErrorWithItsCode() {
        var error: NvwaError? = null
        HttpWorkerWrapper.post(RefusedParam(), RspNvwaDefault(BaseModel::class.java), null)
                .map { NvwaHttpResponse(it) }
                .subscribe { result -> if (!result.isSuccess) error = NvwaError(result.errorCode, result.errorMessage) }
        NetworkTestSupport.awaitMain("the error") { error != null }

        assertEquals(604, error!!.errorCode)
        assertEquals("登录已过期", error!!.errorMessage)
        assertFalse(server.requests.isEmpty())
    }
}
