package sdk.live.core.data.common;

/**
 * A live data entity that can be written as JSON.
 */
public interface DataEntity {
    String toJson();
}
