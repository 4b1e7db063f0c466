/*
 * Plain mutable holder for a stream URL, alternate URL lists and a live flag.
 */
package app.player.events;

/**
 * Stream configuration.
 */
public final class StreamConfig {
    public String url;
    public String[] rtmpUrls;
    public String[] hlsUrls;
    public boolean isLive;
}
