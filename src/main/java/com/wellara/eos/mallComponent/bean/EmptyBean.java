/*
 * Model with no fields that can be placed as an item in a recycler list.
 */
package com.wellara.eos.mallComponent.bean;

import app.ui.adapter.BaseRecyclerModel;

import com.obronix.common.login.entities.BaseModel;

public class EmptyBean extends BaseModel implements BaseRecyclerModel {
}
