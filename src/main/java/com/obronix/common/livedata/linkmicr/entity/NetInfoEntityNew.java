/*
 * An empty BaseDataEntity<E> subclass that adds no fields.
 */
package com.obronix.common.livedata.linkmicr.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

public class NetInfoEntityNew<E> extends BaseDataEntity<E> {
}
