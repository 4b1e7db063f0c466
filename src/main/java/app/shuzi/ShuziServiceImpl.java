/*
 * Returns ShuziManager.getDeviceId, which is an empty string until a device id is known.
 */
package app.shuzi;

import android.content.Context;

import com.obronix.common.shuzi.api.ShuziService;

public class ShuziServiceImpl implements ShuziService {


    @Override
    public String getSmid(Context context) {
        return ShuziManager.getDeviceId();
    }
}
