/*
 * Gson-mapped entry holding only a name, read from the "name" JSON key.
 */
package com.wellara.eos.storeaptitudecomponent.widget.citypicker;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

public class CityModel  implements ProguardKeep {
    @SerializedName("name")
    public String name;
}
