package app.dispatch.entity;

/**
 * Stand-in for the Zego LiveRoom SDK's aux audio data, returned by a publisher's aux callback.
 */
public class AuxData {
}
