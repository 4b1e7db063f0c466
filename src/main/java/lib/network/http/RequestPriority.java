package lib.network.http;

/**
 * Rank of a request handed to the dispatcher instead of a retry count.
 */
public enum RequestPriority {
}
