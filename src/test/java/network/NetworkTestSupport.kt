package network

import android.app.Application
import android.os.Looper
import app.serviceinfo.AppContextHolder
import backend.BackendServer
import com.obronix.common.atom.AtomComponent
import com.obronix.common.baselibcomponent.BaseLibComponent
import com.obronix.common.channelconfig.ChannelConfigComponent
import com.obronix.common.core.NvwaCommonComponent
import com.obronix.common.network.NetworkComponent
import com.obronix.common.networksecurity.NetworkSecurityComponent
import com.obronix.common.newconnection.NewConnectionComponent
import com.obronix.common.pickle.PickleComponent
import com.obronix.common.serviceinfo.ServiceInfoComponent
import com.obronix.common.serviceinfo.ServiceInfoManager
import com.obronix.common.shuzi.ShuziComponent
import com.wellara.core.component.Component
import com.wellara.core.framework.IKFramework
import com.wellara.eos.basecomponent.UtilitiesInit
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * What the network-area tests share: the components of this area, installed the way
 * EOSApplication installs them (once per test sandbox, since the service registry is global),
 * and a wait that runs the main looper.
 */
object NetworkTestSupport {
    /** What each component's two passes did, in order. */
    val passes = ArrayList<String>()
    private var installed = false

    fun components(): List<Component> = listOf(
        UtilitiesInit(), AtomComponent(), NetworkComponent(), NetworkSecurityComponent(),
        ServiceInfoComponent(), NewConnectionComponent(), NvwaCommonComponent(), PickleComponent(), ChannelConfigComponent(),
        ShuziComponent(), BaseLibComponent())

    @Synchronized
    fun installComponents(app: Application) {
        AppContextHolder.setAppContext(app)
        if (installed) return
        installed = true
        val moduleList = ArrayList<Component>(components())
        IKFramework.getInstance().init(app, moduleList)
        for (module in moduleList) {
            module.beforeAppCreate(app)
            passes.add("before " + module.javaClass.simpleName)
        }
        for (module in moduleList) {
            module.afterAppCreate(app)
            passes.add("after " + module.javaClass.simpleName)
        }
    }

    /** Starts the backend replacement and fetches the service-info list from it. */
    fun startBackend(app: Application): BackendServer {
        installComponents(app)
        val server = BackendServer.startLocal()
        ServiceInfoManager.getInstance().refresh()
        return server
    }

    fun awaitMain(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
