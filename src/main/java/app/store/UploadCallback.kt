package app.store

import com.wellara.eos.storeaptitudecomponent.AptitudeViewModel
import com.quavatro.ingkee.network.http.responser.RspUpLoad
import app.upload.UploadUrlParser
import rx.functions.Func2

class UploadCallback(val viewModel: AptitudeViewModel) : Func2<RspUpLoad, Int?, String> {
    /**
     * A null or failed response posts nothing. A null type also goes to the id back image.
     */
    override fun call(response: RspUpLoad?, type: Int?): String {
        if (response != null && response.isSuccess) {
            val parser = UploadUrlParser.getInstance().parse(response)
            // type 1 goes to the shop name image, every other value to the id back image
            when (type) {
                1 -> viewModel.shopNameLiveData.postValue(parser)
                else -> viewModel.idBackLiveData.postValue(parser)
            }

        }
        // The return value is always empty, so results reach the UI only through live data.
        return ""
    }
}
