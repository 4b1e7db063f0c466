/*
 * Field-less model usable as a data-free row in a BaseRecyclerModel list.
 */
package com.wellara.eos.anchor.entity;

import com.obronix.common.login.entities.BaseModel;

import app.ui.adapter.BaseRecyclerModel;

public class LiveNoticeEmpty extends BaseModel implements BaseRecyclerModel {
}
