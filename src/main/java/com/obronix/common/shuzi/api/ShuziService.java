/*
 * Public API of the shuzi component, looked up through ServiceRegistry.
 */
package com.obronix.common.shuzi.api;

import android.content.Context;

/**
 * 数字组件对外使用的接口
 */
public interface ShuziService {

    String getSmid(Context context);
}
