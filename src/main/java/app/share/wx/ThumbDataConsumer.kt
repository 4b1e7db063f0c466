/*
 * Rx action that forwards each thumbnail byte array, null included, unchanged to the wrapped
 * action.
 */
package app.share.wx

import rx.functions.Action1

/**
 * FileName: ThumbDataConsumer
 */
class ThumbDataConsumer(val action: Action1<ByteArray?>) : Action1<ByteArray?> {

    override fun call(data: ByteArray?) {
        action.call(data)
    }
}
