/*
 * Rewrites image urls into requests to an image scaling service. normalizeUrl makes a relative
 * path absolute with the IMAGE_SCALE address from ServiceInfoManager. The result is URL-encoded as
 * UTF-8, placed after that same address, and followed by query parameters w, h, s, c and o,
 * sometimes with t or m. The many short methods each fix some of width, height, quality and the o
 * value. Several use half the screen width from AppContextHolder for both sides. Only
 * buildCustomUrl substitutes a built-in base address when the service returns an empty one.
 */
package app.image;

import android.text.TextUtils;

import com.obronix.common.serviceinfo.ServiceInfoManager;

import app.serviceinfo.AppContextHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {

    public static final String TAG = "e";

    /**
     * FLAG_FIRST, FLAG_SECOND and FLAG_THIRD all hold 1; FLAG_NONE and FLAG_ZERO both hold 0.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_FIRST = 1;
    public static final int FLAG_SECOND = 1;
    public static final int FLAG_THIRD = 1;
    public static final int FLAG_ZERO = 0;

    /**
     * The default s value. For example, buildSizeUrl(url, 150, 150) ends with
     * &w=150&h=150&s=50&c=0&o=0&t=0.
     */
    public static final int QUALITY_DEFAULT = 50;

    public static String normalizeUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // relative paths are prefixed with the image scale service address
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = ServiceInfoManager.getInstance().getUrl("IMAGE_SCALE") + url;
            }
        } else {
            url = "";
        }
        return url;
    }

    public static String buildServiceUrl(String url, int widthResize, int quality, int delay) {
        String encodedUrl = normalizeUrl(url);
        try {
            // Encoding the whole normalized url, slashes and colons included, lets it sit inside
            // the service's query string. If encoding threw, the normalized url would be returned
            // unencoded.
            encodedUrl =
                URLEncoder.encode(encodedUrl, "UTF-8");
            // The IMAGE_SCALE address is used again as a prefix with the encoded url appended
            // directly, as the fallback in buildCustomUrl, ending in url=, shows.
            encodedUrl = ServiceInfoManager.getInstance().getUrl("IMAGE_SCALE")
                       + encodedUrl + "&w=" + widthResize + "&s=" + quality + "&c=" + FLAG_ZERO + "&o=" + delay;
                // Only this builder and buildCustomUrl add t; buildScaleUrl below is otherwise
                // identical.
                encodedUrl += "&t=" + FLAG_ZERO;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedUrl;
    }

    public static String buildScaleUrl(String url, int widthResize, int quality, int delay) {
        String encodedUrl = normalizeUrl(url);
        try {
            encodedUrl =
                URLEncoder.encode(encodedUrl, "UTF-8");
            encodedUrl = ServiceInfoManager.getInstance().getUrl("IMAGE_SCALE")
                       + encodedUrl + "&w=" + widthResize + "&s=" + quality + "&c=" + FLAG_ZERO + "&o=" + delay;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedUrl;
    }

    /**
     * Adds h after w, and the last argument goes into o, so callers' 0 or 1 ends up there.
     */
    public static String buildScaleUrlWithHeight(String url, int width, int height, int quality, int mark) {
        String encodedUrl = normalizeUrl(url);
        try {
            encodedUrl =
                    URLEncoder.encode(encodedUrl, "UTF-8");
            encodedUrl = ServiceInfoManager.getInstance().getUrl("IMAGE_SCALE")
                    + encodedUrl + "&w=" + width + "&h=" + height + "&s=" + quality + "&c=" + FLAG_ZERO + "&o=" + mark;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedUrl;
    }

    public static String buildFixedQualityUrl(String url, int defaultQuality) {
        // Width and height are both half the screen width, with integer division: 540 on a
        // 1080-pixel-wide screen, with o=1.
        return buildScaleUrlWithHeight(url, AppContextHolder.getDisplayMetrics().widthPixels / 2,
                AppContextHolder.getDisplayMetrics().widthPixels / 2, defaultQuality, 1);
    }

    public static String buildScaledUrl(String url, int width, int height) {
        // Goes through buildMarkedUrl, so the result has h, ends in &m=1 and has no t, unlike
        // buildSizedUrl.
        return buildMarkedUrl(url, width, height, QUALITY_DEFAULT, 0);
    }

    public static String buildSizedUrl(String url, int width, int height) {
        // buildSizedUrl and buildSizeUrl produce the same string.
        return buildCustomUrl(url, width, height, QUALITY_DEFAULT, 0);
    }

    public static String buildSmallUrl(String url, int widthResize) {
        // buildSmallUrl and buildThumbUrl produce the same string, with no h, so the service gets
        // only a width.
        return buildServiceUrl(url, widthResize, QUALITY_DEFAULT, FLAG_NONE);
    }

    public static String buildThumbUrl(String url, int widthResize) {
        return buildServiceUrl(url, widthResize, QUALITY_DEFAULT, FLAG_NONE);
    }

    public static String buildQualityUrl(String url, int defaultQuality) {
        // The same square size as buildFixedQualityUrl, but through buildCustomUrl, so o=0 and t=0
        // is appended.
        return buildCustomUrl(url, AppContextHolder.getDisplayMetrics().widthPixels / 2,
                AppContextHolder.getDisplayMetrics().widthPixels / 2, defaultQuality, 0);
    }

    public static String buildDefaultUrl(String url) {
        return buildQualityUrl(url, QUALITY_DEFAULT);
    }

    public static String buildCroppedUrl(String url, int width, int height) {
        return buildScaleUrlWithHeight(url, width, height, QUALITY_DEFAULT, 0);
    }

    /**
     * Quality 80 and o=0; buildMarkedScreenUrl below differs only in quality 50 and o=1.
     */
    public static String buildScreenUrl(String url) {
        return buildScaleUrlWithHeight(url,
                AppContextHolder.getDisplayMetrics().widthPixels / 2,
                AppContextHolder.getDisplayMetrics().widthPixels / 2,
                80, 0);
    }

    public static String buildMarkedScreenUrl(String url) {
        return buildScaleUrlWithHeight(url,
                AppContextHolder.getDisplayMetrics().widthPixels / 2,
                AppContextHolder.getDisplayMetrics().widthPixels / 2,
                QUALITY_DEFAULT, 1);
    }

    public static String buildSizeUrl(String url, int width, int height) {
        return buildCustomUrl(url, width, height, QUALITY_DEFAULT, 0);
    }

    public static String buildCustomUrl(String url, int width, int height, int quality, int flag) {
        String encodedUrl = normalizeUrl(url);
        try {
            encodedUrl =
                    URLEncoder.encode(encodedUrl, "UTF-8");
            String imageScaleBaseUrl = ServiceInfoManager.getInstance().getUrl("IMAGE_SCALE");

            // normalizeUrl has already run with the service value, so only this outer prefix is
            // replaced by the built-in address.
            if (TextUtils.isEmpty(imageScaleBaseUrl)) {
                imageScaleBaseUrl = "http://img.example/imageproxy2/dimgm/scaleImage?url=";
            }

            encodedUrl = imageScaleBaseUrl + encodedUrl + "&w=" + width + "&h="
                    + height + "&s=" + quality + "&c=" + FLAG_ZERO + "&o="
                    + flag + "&t=" + FLAG_ZERO;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedUrl;
    }

    public static String buildMarkedUrl(String url, int width, int height, int quality, int delay) {
        // &m=1 is appended after encoding, so the service sees it as a separate query parameter
        // rather than part of the image url.
        return buildScaleUrlWithHeight(url, width, height, quality, delay) + "&m=1";
    }
}
