package sdk.live.common.data.model;

/**
 * Marks a live data model that Gson fills from a message.
 */
public interface DataModel {
}
