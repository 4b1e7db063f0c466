/*
 * Checks the services that the application's startup components leave in ServiceRegistry and the
 * order in which they were registered. The class setup swaps the registry's map for a copy whose
 * put also appends each key to registered. The test then looks up each expected service and checks
 * a few values the components set up: the app context, the atom URL params, the app key and a
 * signing interceptor on the shared HTTP client. Last, it compares each service's first
 * registration index against ImService's.
 */
package com.wellara.eos

import app.config.AppConfigService
import app.im.service.ImService
import app.serviceinfo.AppContextHolder
import com.obronix.common.atom.api.AtomService
import com.obronix.common.core.api.NvwaCommonService
import com.obronix.common.network.api.NvwaNetworkService
import com.obronix.common.serviceinfo.api.ServiceInfoService
import com.obronix.common.shuzi.api.ShuziService
import com.obronix.common.streamcomponent.api.LiveStreamService
import network.signing.TimestampSigningInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.network.base.http.client.HttpClientHolder
import service.registry.ServiceRegistry
import storage.api.StorageApi
import testsupport.AppTestSupport

/** The components as EOSApplication installs them when the process starts. */
@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    companion object {
        /** Every class registered in the service registry, in order. */
        val registered = ArrayList<Class<*>>()

        @JvmStatic
        @BeforeClass
        fun recordRegistrations() {
            val registry = ServiceRegistry.getInstance()
            // Every put on the replacement map appends its key, so a key that is put twice appears
            // twice; the indexOf checks below use only the first position.
            registry.services = object : LinkedHashMap<Class<*>, Any>(registry.services) {
                override fun put(key: Class<*>, value: Any): Any? = super.put(key, value).also { registered.add(key) }
            }
        }
    }

    @Test
    fun theComponentsRegisterTheirServicesAndEveryBeforePassPrecedesTheAfterPasses() {
        val app = AppTestSupport.app()
        val registry = ServiceRegistry.getInstance()
        val services = listOf(AtomService::class.java, AppConfigService::class.java, NvwaCommonService::class.java,
                NvwaNetworkService::class.java, ServiceInfoService::class.java, StorageApi::class.java, ShuziService::class.java)
        for (service in services) {
            // registry.get returning null for any listed service fails here, with that service's
            // simple name as the message.
            assertNotNull(service.simpleName, registry.get(service))
        }
        assertSame(app, AppContextHolder.getAppContext())
        // The assertion only checks that the atom params include a "cv=" key, not what value it
        // carries.
        assertTrue(registry.get(AtomService::class.java).atomParamsAsURL.contains("cv="))
        assertEquals("eos0000000000000", registry.get(AppConfigService::class.java).appKey)
        assertTrue(HttpClientHolder.getClient().interceptors().any { it is TimestampSigningInterceptor })

        // IMComponent, third in the list, registers ImService in its afterAppCreate: after the
        // beforeAppCreate of every component, down to the last ones (LiveSdk, Stream).
        val afterPass = registered.indexOf(ImService::class.java)
        // A service that was never recorded gives index -1 and fails. If ImService was never
        // recorded, afterPass is -1, the range 0 until -1 is empty and every check fails. With
        // afterPass 12, for example, each index must lie in 0..11.
        for (service in services + LiveStreamService::class.java) {
            assertTrue(service.simpleName, registered.indexOf(service) in 0 until afterPass)
        }
    }
}
