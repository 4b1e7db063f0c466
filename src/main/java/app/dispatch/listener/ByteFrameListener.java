package app.dispatch.listener;

/**
 * 视频帧数据接口
 */
public interface ByteFrameListener {
    /** 视频帧数据回调
     * @param bytes 视频数据
     * @param width 视频帧的宽度
     * @param height    视频帧的高度
     * @param camId 相机id
     */
    void onByteFrame(byte[] bytes, int width, int height, int camId);
}
