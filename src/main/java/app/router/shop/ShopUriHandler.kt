/*
 * Handles scheme links whose host is myshop by reading the uid query parameter as a Long and
 * opening the shop through the registered ShopService.
 */
package app.router.shop

import android.content.Context
import android.net.Uri
import app.contract.ShopService
import app.router.AnnotatedUriHandler
import scheme.annotation.SchemeRoute
import service.registry.ServiceRegistry

@SchemeRoute(host = "myshop")
class ShopUriHandler : AnnotatedUriHandler() {
    override fun handle(context: Context, uri: Uri) {
        var uid: Long = 0
        try {
            val uidString = uri.getQueryParameter("uid")
            // A missing, empty or non-numeric uid leaves uid at 0; for example uid=abc throws
            // NumberFormatException, which is printed, and openShop still runs with 0.
            uid = if (uidString?.isNotEmpty() == true) uidString.toLong() else 0
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        ServiceRegistry.getInstance().get(ShopService::class.java).openShop(context, uid)
    }
}
