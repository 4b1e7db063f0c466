package im.msgcenter.view

import com.wellara.eos.im_biz.R
import com.wellara.eos.im_biz.view.MsgCenterItemView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class LivingAnimationCallback(val itemView: MsgCenterItemView) : SVGAParser.ParseCompletion {

  /**
   * Puts the parsed animation on the item's svgaLiving view before starting it.
   */
  override fun onComplete(videoItem: SVGAVideoEntity) {
    itemView.findViewById<SVGAImageView>(R.id.svgaLiving).setImageDrawable(SVGADrawable(videoItem))
    itemView.findViewById<SVGAImageView>(R.id.svgaLiving).startAnimation()
  }

  /**
   * A failed parse stops the same view.
   */
  override fun onError() {
    itemView.findViewById<SVGAImageView>(R.id.svgaLiving).stopAnimation()
  }
}
