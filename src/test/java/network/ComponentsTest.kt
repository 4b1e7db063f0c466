package network

import app.config.AppConfigService
import com.obronix.common.atom.api.AtomService
import com.obronix.common.core.api.NvwaCommonService
import com.obronix.common.network.api.NvwaNetworkService
import com.obronix.common.serviceinfo.api.ServiceInfoService
import com.obronix.common.shuzi.api.ShuziService
import com.wellara.core.framework.IKFramework
import network.signing.TimestampSigningInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.network.base.http.client.HttpClientHolder
import service.registry.ServiceRegistry
import storage.api.StorageApi

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    @Test
    fun theComponentsRegisterTheirServicesAndEveryBeforePassPrecedesTheAfterPasses() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(IKFramework.getInstance().shouldInit(app))
        NetworkTestSupport.installComponents(app)

        val passes = NetworkTestSupport.passes
        val count = NetworkTestSupport.components().size
        assertEquals(2 * count, passes.size)
        assertTrue(passes.take(count).all { it.startsWith("before ") })
        assertTrue(passes.drop(count).all { it.startsWith("after ") })

        val registry = ServiceRegistry.getInstance()
        for (service in listOf(AtomService::class.java, AppConfigService::class.java, NvwaCommonService::class.java,
                NvwaNetworkService::class.java, ServiceInfoService::class.java, StorageApi::class.java, ShuziService::class.java)) {
            assertNotNull(service.simpleName, registry.get(service))
        }
        assertTrue(HttpClientHolder.getClient().interceptors().any { it is TimestampSigningInterceptor })
        assertTrue(registry.get(AtomService::class.java).atomParamsAsURL.contains("cv="))
    }
}
