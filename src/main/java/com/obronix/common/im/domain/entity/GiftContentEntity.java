/*
 * Gift content; reports type 22, the number that selects this class.
 */
package com.obronix.common.im.domain.entity;

/**
 * 礼物消息
 */
public class GiftContentEntity extends ContentEntity {
    @Override
    public int getContentType() {
        return 22;
    }
}
