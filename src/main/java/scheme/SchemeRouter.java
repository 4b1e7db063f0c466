/*
 * Dispatches eos scheme URIs to a fixed, ordered list of handlers. route checks the context and
 * scheme, then asks each handler in turn whether it matches, and only the first match handles the
 * URI. The constructor builds the list once per instance. A process-wide instance lives in a
 * nested holder class, and SchemeUtils.dispatch sends every non-web URI here.
 */
package scheme;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import app.router.UriHandler;
import app.router.shop.CloseWebPageExecutor;
import app.router.shop.CustomerServiceExecutor;
import app.router.shop.FaceVerifyExecutor;
import app.router.shop.FillInformationExecutor;
import app.router.shop.ImportGoodsExecutor;
import app.router.shop.InviteAnchorExecutor;
import app.router.shop.LiveAnnounceDetailExecutor;
import app.router.shop.LiveAnnounceExecutor;
import app.router.shop.LiveAnnounceListExecutor;
import app.router.shop.MainExecutor;
import app.router.shop.MallPageExecutor;
import app.router.shop.MiniProgramExecutor;
import app.router.shop.MorePageExecutor;
import app.router.shop.OpenImPageExecutor;
import app.router.shop.ShareGoodsExecutor;
import app.router.shop.ShopUriHandler;
import app.router.shop.ToAnchorLiveExecutor;
import app.router.shop.ToastExecutor;

import java.util.LinkedList;
import java.util.List;

public class SchemeRouter {

    /**
     * The list order is the matching order, so when two handlers could match the same URI, the one
     * added earlier wins.
     */
    public List<UriHandler> executors = new LinkedList<>();

    public static final String SCHEME = "eos";

    public SchemeRouter(SchemeTag tag) {
        this();
    }

    public SchemeRouter() {
        executors.add(new ToAnchorLiveExecutor());
        executors.add(new FaceVerifyExecutor());
        executors.add(new CustomerServiceExecutor());
        executors.add(new MorePageExecutor());
        executors.add(new MiniProgramExecutor());
        executors.add(new InviteAnchorExecutor());
        executors.add(new FillInformationExecutor());
        executors.add(new MainExecutor());
        executors.add(new ToastExecutor());
        executors.add(new OpenImPageExecutor());
        executors.add(new CloseWebPageExecutor());
        executors.add(new ShareGoodsExecutor());
        executors.add(new ImportGoodsExecutor());
        executors.add(new MallPageExecutor());
        executors.add(new LiveAnnounceExecutor());
        executors.add(new ShopUriHandler());
        executors.add(new LiveAnnounceListExecutor());
        executors.add(new LiveAnnounceDetailExecutor());

    }

    public void route(Context context, @NonNull Uri uri) {
        String scheme = uri.getScheme();
        // A null context, or any scheme other than "eos" (including the null scheme of a relative
        // URI), ends routing with no handler called.
        if (context == null || !SCHEME.equals(scheme)) {
            return;
        }
        onUriReceived(uri);
        // When no handler matches, the URI is dropped without any signal to the caller.
        for (int i = 0; i < executors.size(); i++) {
            UriHandler router = executors.get(i);
            if (router.matches(uri)) {
                router.handle(context, uri);
                return;
            }
        }
    }

    private void onUriReceived(Uri uri) {

    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE when this class is first used,
     * which getInstance defers until the first call.
     */
    private static class SingletonHolder {
        public static SchemeRouter INSTANCE = new SchemeRouter();

        public static SchemeRouter getInstance() {
            return INSTANCE;
        }
    }

    public static SchemeRouter getInstance() {
        return SingletonHolder.getInstance();
    }

}
