/*
 * Groups a mix result's error code, failed stream IDs and per-user stream lists.
 */
package g.y.b.mixstream;

import java.util.ArrayList;

public final class MixStreamResult {
    public int errorCode;
    public ArrayList<String> failedStreams;
    public ArrayList<MixStreamUserInfo> users;
}
