/*
 * Image content; reports type 2, the number that selects this class.
 */
package com.obronix.common.im.domain.entity;

/**
 * 图片消息
 */
public class ImageContentEntity extends ContentEntity {
    @Override
    public int getContentType() {
        return 2;
    }
}
