package com.wellara.eos.mallComponent.bean;

import app.ui.adapter.BaseRecyclerModel;

/**
 * Section heading row of the mall list.
 */
public class TitleBean implements BaseRecyclerModel {
    public String title;

    public TitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
