package network

import backend.BackendServer
import com.obronix.common.serviceinfo.ServiceInfoManager
import com.obronix.common.serviceinfo.model.ServerUrlModel
import com.obronix.common.serviceinfo.model.ServiceInfoData
import com.obronix.common.serviceinfo.model.ServiceInfoModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceInfoTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        NetworkTestSupport.installComponents(RuntimeEnvironment.getApplication())
        server = BackendServer.startLocal()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun theListIsFetchedCachedAndMergedAndAUrlKeyResolvesToItsAddress() {
        val manager = ServiceInfoManager.getInstance()
        // An older list holds a key the server no longer names.
        manager.cache.clear()
        manager.cache.updateModel(ServiceInfoModel().apply {
            data = ServiceInfoData().apply {
                md5 = "old"
                servers = arrayListOf(ServerUrlModel().apply { key = "OLD_ONLY"; url = "http://old.example/x" })
            }
        })

        manager.refresh()

        assertEquals(server.urlOf("EOS_MALL_LIST"), manager.getUrl("EOS_MALL_LIST"))
        assertEquals("http://old.example/x", manager.getUrl("OLD_ONLY"))
        assertNotEquals("old", manager.cache.md5)
        // The merged list was stored: read back from storage it answers the same.
        manager.cache.model = null
        assertEquals(server.urlOf("ACCOUNT_PHONE_LOGIN"), manager.getUrl("ACCOUNT_PHONE_LOGIN"))
        assertEquals("", manager.getUrl("NO_SUCH_KEY"))
    }
}
