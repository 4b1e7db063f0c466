/*
 * Response wrapper whose data is a nested type with no fields beyond BaseModel's.
 */
package com.wellara.eos.userpagecomponent.faceverify.entity;

import com.obronix.common.login.entities.BaseModel;

public class TencentTwiceVerfiEntity extends BaseModel{

    public TencentTwiceVerfiData data;

    public static class TencentTwiceVerfiData extends BaseModel{
    }

}
