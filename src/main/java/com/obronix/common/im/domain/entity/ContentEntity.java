package com.obronix.common.im.domain.entity;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * The content of a chat message; the message's type (1 text, 2 image, 21 system prompt, 22 gift)
 * picks the subclass when parsing.
 */
public class ContentEntity implements ProguardKeep {

    public int getContentType() {
        return 0;
    }
}
