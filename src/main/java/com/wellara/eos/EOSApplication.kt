/*
 * Sets up the app process: it installs MultiDex, runs an early init step, and then, only in
 * processes the framework agrees to initialize, builds one ordered list of components. That list
 * is handed to the framework and then walked twice, first calling every beforeAppCreate hook and
 * then every afterAppCreate hook. A stored preference flag decides whether a further init stage
 * runs, and push setup comes last.
 */
package com.wellara.eos

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import android.util.Log
import com.wellara.eos.anchor.AnchorRoomComponent
import com.wellara.eos.basecomponent.UtilitiesInit
import com.wellara.eos.basecomponent.login.EOSLoginComponent
import com.wellara.eos.im_biz.ImBizComponent
import com.wellara.eos.dalrovel.DalroVelComponent
import com.wellara.eos.mallComponent.MallComponent
import com.wellara.eos.dorrorio.DorroRio
import com.wellara.eos.schemecomponent.SchemeComponent
import com.wellara.eos.splash.SplashActivity
import com.wellara.eos.storeaptitudecomponent.StoreAptitudeComponent
import com.wellara.eos.userpagecomponent.UserPageComponent
import com.wellara.eos.web.WebViewComponent
import com.obronix.common.atom.AtomComponent
import com.obronix.common.baselibcomponent.BaseLibComponent
import com.obronix.common.channelconfig.ChannelConfigComponent
import com.obronix.common.core.NvwaCommonComponent
import com.obronix.common.im.IMComponent
import com.obronix.common.livesdkcomponent.LiveSdkComponent
import com.obronix.common.network.NetworkComponent
import com.obronix.common.networksecurity.NetworkSecurityComponent
import com.obronix.common.newconnection.NewConnectionComponent
import com.obronix.common.pickle.PickleComponent
import com.obronix.common.pubchats.PubChatsComponent
import com.obronix.common.roomcomponent.RoomComponent
import com.obronix.common.serviceinfo.ServiceInfoComponent
import com.obronix.common.shuzi.ShuziComponent
import com.obronix.common.streamcomponent.StreamComponent
import com.wellara.core.component.Component
import com.wellara.core.framework.IKFramework
import app.config.AppStartupLogger
import app.push.PushManager
import app.init.AppInitializer
import com.shared.base.core.utils.startup.EarlyInit
import com.quavatro.ingkee.base.utils.io.PreferenceStore

class EOSApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs in attachBaseContext, ahead of onCreate, so classes in secondary dex files can
        // be loaded by everything that follows.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Failures here are swallowed so startup carries on. Because this comes before the
        // shouldInit check, it runs in every process that creates this Application.
        try {
            EarlyInit.run()
        } catch (ignore: Exception) {}



        // When this returns false, component setup, the extra init stage and push setup are all
        // skipped for this process.
        if (!IKFramework.getInstance().shouldInit(this)) {
            return
        }

        // Both hook loops below walk this list in insertion order, so moving an entry changes when
        // its hooks run relative to the others.
        val moduleList = ArrayList<Component>()
        moduleList.add(UtilitiesInit())
        moduleList.add(AtomComponent())
        moduleList.add(IMComponent())
        moduleList.add(NetworkComponent())
        moduleList.add(NetworkSecurityComponent())
        moduleList.add(ServiceInfoComponent())
        moduleList.add(NewConnectionComponent())
        moduleList.add(NvwaCommonComponent())
        moduleList.add(EOSLoginComponent())
        moduleList.add(PickleComponent())
        moduleList.add(ChannelConfigComponent())
        moduleList.add(SchemeComponent())
        moduleList.add(ShuziComponent())
        moduleList.add(HomepageComponent())
        moduleList.add(AnchorRoomComponent())
        moduleList.add(UserPageComponent())
        moduleList.add(DalroVelComponent())
        moduleList.add(WebViewComponent())
        moduleList.add(ImBizComponent())
        moduleList.add(StoreAptitudeComponent())
        moduleList.add(DorroRio())
        moduleList.add(MallComponent())
        moduleList.add(PubChatsComponent())
        moduleList.add(RoomComponent())
        moduleList.add(BaseLibComponent())
        moduleList.add(LiveSdkComponent())
        moduleList.add(StreamComponent())

        IKFramework.getInstance().setStartupLogger(AppStartupLogger())
        IKFramework.getInstance().init(this, moduleList)
        Log.i("InkeLiveSdk","初始化完成")

        // Every beforeAppCreate finishes before any afterAppCreate starts. An after hook can
        // therefore use services that any component registered in its before hook, such as the
        // navigators HomepageComponent registers.
        for(module in moduleList) {
            module.beforeAppCreate(this)
        }
        for(module in moduleList) {
            module.afterAppCreate(this)
        }
        // The stored int defaults to 0 when unset, so the third init stage runs only after a value
        // of exactly 1 has been saved under this key.
        if (PreferenceStore.ofInt(SplashActivity.openXlogKey, 0).get() == 1) {
            //  3级初始化
            AppInitializer.init3(this)
        }
        // This runs whether or not the extra stage ran, and after all component hooks.
        PushManager.init(this)

    }
}
