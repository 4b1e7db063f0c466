/*
 * Gson-mapped area node with id, name (from "areaName") and parent id, whose "child" list nests
 * further areas as a tree.
 */
package com.wellara.eos.storeaptitudecomponent.widget.citypicker;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.ArrayList;

public class StateModel  implements ProguardKeep {
    @SerializedName("areaId")
    public int areaId;
    @SerializedName("areaName")
    public String name;
    @SerializedName("parentId")
    public int parentId;
    @SerializedName("child")
    public ArrayList<StateModel> city;
}
