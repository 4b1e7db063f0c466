/*
 * Opens the URL from the launching intent's "link" extra through the registered UriNavigator, then
 * closes itself.
 */
package com.wellara.eos.basecomponent.push

import android.app.Activity
import android.os.Bundle
import android.util.Log
import service.registry.ServiceRegistry
import app.contract.UriNavigator

class EosPushRouterActivity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val link = intent.getStringExtra("link")

        Log.d("eos_push", "EosPushRouterActivity onCreate link:$link")
        try {
            ServiceRegistry.getInstance().get(UriNavigator::class.java)
                    .openUrl(this, link)
        } finally {
            finish()
        }
    }
}
