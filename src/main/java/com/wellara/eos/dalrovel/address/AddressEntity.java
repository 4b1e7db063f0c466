/*
 * Holds province, city and district name lists as three public fields, with no behavior.
 */
package com.wellara.eos.dalrovel.address;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.List;

public class AddressEntity implements ProguardKeep {

    public List<String> province;
    public List<String> city;
    public List<String> district;
}
