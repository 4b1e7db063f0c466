/*
 * Fresco listener that sizes and reveals the nickname label image once it has loaded. On the final
 * image it copies the image's pixel width into the supplied layout params, applies them to the
 * label view and makes the view visible. A failure only prints the stack trace.
 */
package app.userpage.mine

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.wellara.eos.userpagecomponent.R

class LabelImageListener(val fragment: MineFragment, val layoutParams: ViewGroup.LayoutParams) : BaseControllerListener<ImageInfo>() {
    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
        // A null imageInfo leaves the label's size and visibility unchanged.
        if (imageInfo != null) {
            layoutParams.width = imageInfo.width;
            (fragment.findCachedViewById(R.id.activity_mine_nick_right_lable) as SimpleDraweeView).setLayoutParams(layoutParams);
            (fragment.findCachedViewById(R.id.activity_mine_nick_right_lable) as SimpleDraweeView).visibility = View.VISIBLE;
        }
    }

    override fun onFailure(id: String, throwable: Throwable) {
        throwable.printStackTrace();
    }

    override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {

    }
}
