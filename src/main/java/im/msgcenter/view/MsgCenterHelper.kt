/*
 * Declares only a private prepare method whose body is empty.
 */
package im.msgcenter.view

class MsgCenterHelper {
  private fun prepare() {
  }
}
