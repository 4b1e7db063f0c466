package app.player.events;

/**
 * Describes one decoded PCM frame handed to the PCM listeners.
 */
public class PcmFrameInfo {
}
