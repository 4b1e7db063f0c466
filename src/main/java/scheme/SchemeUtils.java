/*
 * Entry helpers for opening links. An encoded string is URL-decoded and parsed; http and https
 * URIs then go to the registered H5Navigator with atom parameters appended, and every other URI
 * goes to the SchemeRouter singleton.
 */
package scheme;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obronix.common.atom.api.AtomService;

import app.contract.H5Navigator;
import service.registry.ServiceRegistry;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SchemeUtils {

    public static void openEncodedUrl(Context context, @Nullable String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            uri = URLDecoder.decode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        dispatch(context, Uri.parse(uri));
    }

    public static void openH5(Context context, @NonNull String url) {
        ServiceRegistry.getInstance().get(H5Navigator.class).openH5Activity(context, appendAtomParams(url));
    }

    public static void dispatch(Context context, @Nullable Uri uri) {
        if (uri == null) {
            return;
        }
        if (isHttpUri(uri)) {
            openH5(context, uri.toString());
        } else {
            SchemeRouter.getInstance().route(context, uri);
        }
    }

    public static boolean isHttpUri(@Nullable Uri uri) {
        String scheme = uri != null ? uri.getScheme() : null;
        // The scheme test ignores case, so HTTPS counts, while a null uri or a relative URI with
        // no scheme gives false.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static String appendAtomParams(String url) {
        AtomService service = ServiceRegistry.getInstance().get(AtomService.class);
        if (!TextUtils.isEmpty(url)) {
            // The separator depends on an existing "?": "/p?x=1" gains "&" plus the atom params,
            // while "/p" gains "?". A null or empty url is returned unchanged.
            if (url.contains("?")) {
                url = url.concat("&").concat(service.getAtomParamsAsURL());
            } else {
                url = url.concat("?").concat(service.getAtomParamsAsURL());
            }
        }
        return url;
    }

}
