/*
 * Plain signed-ticket fields: nonce, order number, signature and version, filled by
 * deserialization.
 */
package com.wellara.eos.userpagecomponent.faceverify.entity;

import com.obronix.common.login.entities.BaseModel;

public class CertApiTicketEntity extends BaseModel {
    public String nonceRandom;
    public String orderNo;
    public String sign;
    public String version;
}
