/*
 * Adapter model that holds no state of its own.
 */
package im.biz.model

import app.ui.adapter.BaseRecyclerModel

class ChatBlankModel : BaseRecyclerModel {
}
