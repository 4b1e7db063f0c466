package com.obronix.common.network.api;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * A server-driven jump: jt 0 shows a dialog (title tt, content ctt, cancel ccl, confirm cfm going
 * to url), jt 1 opens url.
 */
public class JumpEntity implements ProguardKeep {
    public int jt;
    public String tt;
    public String ctt;
    public String ccl;
    public String cfm;
    public String url;
}
