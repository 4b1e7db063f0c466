/*
 * Checks the service-address list held by ServiceInfoManager's cache. In the first test, consent
 * fetches the list from the test backend and stores it, and lookups by key return the backend's
 * URLs, including after the in-memory model is dropped and reread from storage. The second test
 * drives ServiceInfoCache directly over an in-memory string store, to show how an update with a
 * new md5 or a repeated md5 changes the list.
 */
package app.serviceinfo

import base.core.utils.store.Stores
import com.obronix.common.serviceinfo.ServiceInfoManager
import com.obronix.common.serviceinfo.api.ServiceInfoService
import com.obronix.common.serviceinfo.model.ServerUrlModel
import com.obronix.common.serviceinfo.model.ServiceInfoData
import com.obronix.common.serviceinfo.model.ServiceInfoModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.registry.ServiceRegistry
import testsupport.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class ServiceInfoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun up() {
            AppTestSupport.startBackend()
        }
    }

    @Test
    fun afterTheConsentTheListIsFetchedAndStoredAndAUrlKeyResolvesToItsAddress() {
        val cache = ServiceInfoManager.getInstance().cache
        // Clearing first makes the lookups depend on the list fetched after consent, not on one
        // left by an earlier test.
        cache.clear()

        AppTestSupport.consent()

        val backend = AppTestSupport.backend
        val service = ServiceRegistry.getInstance().get(ServiceInfoService::class.java)
        assertEquals(backend.urlOf("EOS_MALL_LIST"), service.getUrl("EOS_MALL_LIST"))
        // Read back from storage, the list answers the same.
        cache.model = null
        assertEquals(backend.urlOf("ACCOUNT_PHONE_LOGIN"), service.getUrl("ACCOUNT_PHONE_LOGIN"))
        // An unknown key yields an empty string rather than null.
        assertEquals("", service.getUrl("NO_SUCH_KEY"))
    }

    @Test
    fun aListWithAnotherMd5IsMergedAndOneWithTheSameMd5LeavesTheCacheAlone() {
        // The store keeps its text in a field, so what updateModel writes stays readable, and
        // setting model to null later forces the cache to read it back.
        val cache = ServiceInfoCache(object : Stores.StringStore {
            var text: String? = null
            override fun read() = text
            override fun write(value: String) { text = value }
            override fun clear() { text = null }
        })
        cache.updateModel(list("v1", "A" to "http://a/1", "B" to "http://b/1"))

        cache.updateModel(list("v2", "B" to "http://b/2", "C" to "http://c/2"))
        // Merge traced: the v2 servers B and C come first in their own order, then A from v1,
        // which v2 lacks; B takes v2's URL.
        assertEquals(listOf("B", "C", "A"), cache.model.data.servers.map { it.key })
        assertEquals("http://b/2", cache.getUrl("B"))
        assertEquals("http://a/1", cache.getUrl("A"))
        assertEquals("v2", cache.md5)

        cache.updateModel(list("v2", "B" to "http://b/3"))
        assertEquals("http://b/2", cache.getUrl("B"))
        // With the model dropped, getUrl reads the stored text, which still has C, so the merged
        // list was also written to the store.
        cache.model = null
        assertEquals("http://c/2", cache.getUrl("C"))
    }

    /**
     * Builds a response model with the given md5 and its servers in argument order.
     */
    private fun list(md5: String, vararg servers: Pair<String, String>) = ServiceInfoModel().apply {
        data = ServiceInfoData().apply {
            this.md5 = md5
            this.servers = servers.mapTo(ArrayList()) { (key, url) -> ServerUrlModel().apply { this.key = key; this.url = url } }
        }
    }
}
