/*
 * Captures the generic ArrayList<PlayerLogModel> type so Gson can deserialize JSON arrays into it.
 */
package live.stats

import com.google.gson.reflect.TypeToken
import com.wellara.eos.basecomponent.media_sdk.model.PlayerLogModel

class PlayerLogListType : TypeToken<ArrayList<PlayerLogModel>>()
