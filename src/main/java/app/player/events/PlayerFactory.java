package app.player.events;

/**
 * Factory base.
 */
public abstract class PlayerFactory {

    /**
     * Create player instance.
     */
    public abstract PlayerCore createPlayer(String name);

    /**
     * Release player instance.
     */
    public abstract void releasePlayer(PlayerCore player);
}
