/*
 * Part of the backend replacement (see BackendServer): the areas whose endpoints the server
 * installs. A new area adds its class here.
 */
package backend;

import java.util.Arrays;
import java.util.List;

public class Areas {
    public static List<BackendArea> all() {
        return Arrays.asList(
                new ServiceInfoArea(),
                new TrackingArea(),
                new LongConnArea(),
                new MallArea(),
                new UserPageArea(),
                new ImArea(),
                new PushUpdateArea(),
                new AnchorArea(),
                new LiveArea(),
                new PubChatArea(),
                new LoginArea(),
                new WalletStoreArea(),
                new ShareArea());
    }
}
