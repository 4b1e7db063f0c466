/*
 * Gson-mapped response whose "data" array holds the top-level StateModel entries, each of which
 * may nest child entries.
 */
package com.wellara.eos.storeaptitudecomponent.widget.citypicker;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.obronix.common.login.entities.BaseModel;

import java.util.ArrayList;

public class ChinaModel extends BaseModel implements ProguardKeep {
    @SerializedName("data")
    public ArrayList<StateModel> state;
}
