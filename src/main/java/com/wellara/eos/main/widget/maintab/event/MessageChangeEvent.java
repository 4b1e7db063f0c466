/*
 * Event object that carries one integer count to its receiver.
 */
package com.wellara.eos.main.widget.maintab.event;

import com.quavatro.ingkee.base.utils.ProguardKeep;

public class MessageChangeEvent implements ProguardKeep {
    public int num;

    public MessageChangeEvent(int num) {
        this.num = num;
    }
}
