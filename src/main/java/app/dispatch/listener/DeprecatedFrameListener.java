package app.dispatch.listener;

import java.nio.ByteBuffer;

/**
 * 视频帧回调接口(过期)
 */
@Deprecated
public interface DeprecatedFrameListener {
    /** 视频数据回调
     * @param buffer 视频数据
     * @param length 数据长度
     * @param flag 标志
     * @param rotation 旋转角度
     * @param param 附加参数
     */ 
    @Deprecated 
    void onFrame(ByteBuffer buffer, int length, int flag, int rotation, ByteBuffer param);
}
