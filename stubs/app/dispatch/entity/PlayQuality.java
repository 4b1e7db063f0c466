package app.dispatch.entity;

/**
 * Stand-in for the Zego LiveRoom SDK's play-quality report (bitrates in kbps, quality 0 = best).
 */
public class PlayQuality {
    public double audioBitrate;
    public double videoBitrate;
    public double fps;
    public int quality;
    public int rtt;
    public int pktLostRate;
}
