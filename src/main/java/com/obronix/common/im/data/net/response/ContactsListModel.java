package com.obronix.common.im.data.net.response;

import com.obronix.common.im.domain.entity.ContactPersonEntity;
import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.ArrayList;

/**
 * A page of conversations and the unread count over all of them.
 */
public class ContactsListModel implements ProguardKeep {
    public ArrayList<ContactPersonEntity> contactEntities;
    public int total_unread_count;
}
