package app.sdk;

/**
 * Plain holder for a clip's start position and size inside an input frame.
 */
public class ClipPosition {
    public int offsetX;    /**< 输入视频帧中视频片段的起始X坐标 */
    public int offsetY;    /**< 输入视频帧中视频片段的起始Y坐标 */
    public Dimension2 width; /**< 输入视频帧中提取的视频片段段的宽高 */
}
