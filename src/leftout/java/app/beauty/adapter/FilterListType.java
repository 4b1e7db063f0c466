/*
 * Gson TypeToken subclass that captures List<FilterItem> so JSON arrays parse into filter items;
 * the tab is only stored.
 */
package app.beauty.adapter;

import torviNor.beauty.ui.FilterTab;

import app.beauty.config.FilterItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FilterListType extends TypeToken<List<FilterItem>> {
    public final FilterTab tab;

    public FilterListType(FilterTab tab) {
        this.tab = tab;
    }
}
