/*
 * Text message content: holds the text in content and reports type 1.
 */
package com.obronix.common.im.domain.entity;

/**
 * 文本消息
 */
public class TxtContentEntity extends ContentEntity {
    public String content;

    @Override
    public int getContentType() {
        return 1;
    }
}
