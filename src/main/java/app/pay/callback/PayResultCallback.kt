/*
 * Callback with a success signal that carries no data, and a failure that carries an integer code
 * and a message.
 */
package app.pay.callback

interface PayResultCallback {
    fun onSuccess()
    fun onFailure(code: Int, msg: String)
}
