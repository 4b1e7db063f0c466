package app.userpage.mine

import com.wellara.eos.userpagecomponent.entity.MineCenterInfo

/**
 * A page under the header of the mine tab (anchor or store mode). It is set up by
 * onFinishInflate once its view exists, and bindInfo hands it each new centre info.
 */
abstract class MineItemFragment : BaseMineFragment() {

    abstract fun onFinishInflate()

    abstract fun setData(info: MineCenterInfo?)

    override fun initViews() {
        onFinishInflate()
    }

    override fun bindInfo(info: MineCenterInfo?) {
        setData(info)
    }
}
