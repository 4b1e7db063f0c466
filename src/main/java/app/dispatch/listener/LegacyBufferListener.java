package app.dispatch.listener;

import java.nio.ByteBuffer;

/**
 * 视频缓冲区接口(过期)
 */
@Deprecated
public interface LegacyBufferListener {
    /**
     * 获取视频缓冲区
     * @param bufferSize 视频缓冲区大小
     */
    @Deprecated
    int onLegacyBuffer(int bufferSize, int flag , int handler);

    /**
     * 获取视频缓冲区
     * @param bufferSize 视频缓冲区大小
     */
    @Deprecated
    ByteBuffer onLegacyBuffer(int bufferSize);


    /**
     * 视频数据回调
     * @param streamCrc  流标识
     * @param data 数据
     * @param len 数据长度
     * @param matrix 矩阵参数
     * @param flag 标志
     */
    @Deprecated
    void onLegacyBuffer(int streamCrc , String data , int len , int matrix , int flag);
}
