/*
 * A base list item that carries an integer type tag, so a list can tell normal rows apart from the
 * no-more and empty placeholder rows defined in the companion.
 */
package com.wellara.eos.dalrovel.commonui.recyclerview.base

import com.quavatro.ingkee.base.utils.ProguardKeep

open class BaseListItemEntity: ProguardKeep {

    /**
     * 类型，默认是NORMAL
     */
    var mType = 0

    constructor()

    /**
     * 初始化方法

     * @param type     类型
     */
    constructor(type:Int):this() {
        this.mType = type
    }


    companion object {

        @JvmField
        val NORMAL = 0
        /**
         * NOMORE and EMPTY are vars, so nomoreType and emptyType return whatever value they
         * currently hold, while NORMAL is fixed at 0.
         */
        @JvmField
        var NOMORE = 101
        @JvmField
        var EMPTY = 102

        val emptyType: Int
            get() = EMPTY

        val nomoreType: Int
            get() = NOMORE

        val normalType: Int
            get() = NORMAL
    }


}
