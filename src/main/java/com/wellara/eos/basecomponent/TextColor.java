/*
 * Plain holder of four public strings, marked @Keep against code shrinking.
 */
package com.wellara.eos.basecomponent;

import android.support.annotation.Keep;

@Keep
public class TextColor {

    public String color;

    public String temple;

    public String msg;

    public String url;

}
