package app.dispatch.entity;

/**
 * Stand-in for the Zego LiveRoom SDK's mixed-stream entry, listed by the streams callback.
 */
public class MixStreamInfo {
}
