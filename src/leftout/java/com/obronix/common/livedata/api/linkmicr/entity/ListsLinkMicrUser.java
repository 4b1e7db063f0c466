/*
 * Holds a list of LinkMicrUser items on top of BaseDataEntity, passing its type parameter E
 * through unchanged.
 */
package com.obronix.common.livedata.api.linkmicr.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

import sdk.live.common.data.linkmic.model.entity.LinkMicrUser;

import java.util.ArrayList;

public class ListsLinkMicrUser<E> extends BaseDataEntity<E> {

    public ArrayList<LinkMicrUser> micrUserArrayList;
}
