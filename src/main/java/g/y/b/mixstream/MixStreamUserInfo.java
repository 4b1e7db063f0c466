/*
 * Lists, for one user ID, its audio, video and auxiliary stream names.
 */
package g.y.b.mixstream;

import java.util.ArrayList;

public final class MixStreamUserInfo {
    public String userId;
    public ArrayList<String> audioStreams;
    public ArrayList<String> videoStreams;
    public ArrayList<String> auxStreams;
}
