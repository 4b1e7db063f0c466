package app.image;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import app.util.ContextUtils;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import app.util.BlankChecks;
import vendor.common.base.log.Logger;

public class ImageLoader {

    public static final int SIZE_360 = 360;
    public static final int SIZE_640 = 640;

    public static final int SIZE_150 = 150;
    public static final int SIZE_300 = 300;

    public static final int SIZE_720 = 720;
    public static final int SIZE_1280 = 1280;

    /**
     * Load small square image with fallback option.
     */
    public static void loadSmallSquare(String url, SimpleDraweeView imageView, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            // An empty or null url shows the placeholder whatever its value, so even 0 becomes a
            // res uri.
            imageView.setImageURI(Uri.parse("res://app.example/" + placeholder));
        } else {
            // Requests a 150x150 copy at the default quality of 50 with o=0, through
            // buildCustomUrl.
            FrescoLoader.display(imageView,
                    UrlBuilder.buildSizeUrl(url, SIZE_150, SIZE_150),
                    ImageRequest.CacheChoice.DEFAULT);
        }
    }

    /**
     * Load square image with populated both width and height.
     */
    public static void loadSquare(String url, SimpleDraweeView imageView, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageURI(Uri.parse("res://app.example/" + placeholder));
        } else {
            FrescoLoader.display(imageView,
                    UrlBuilder.buildSizeUrl(url, SIZE_300, SIZE_300),
                    ImageRequest.CacheChoice.DEFAULT);
        }
    }

    /**
     * A non-empty url is sized to half the screen width on both sides with o=1. An empty url with
     * a placeholder of 0 or less leaves the view untouched.
     */
    public static void loadWithFallback(String url, SimpleDraweeView imageView, int placeholder) {
        if (!TextUtils.isEmpty(url)) {
            FrescoLoader.display(imageView, UrlBuilder.buildMarkedScreenUrl(url), ImageRequest.CacheChoice.DEFAULT);
        } else if (placeholder > 0) {
            imageView.setImageURI(Uri.parse("res://app.example/" + placeholder));
        }
    }

    /**
     * Load image with rounded corner option.
     */
    @SuppressLint("ResourceAsColor")
    public static void loadRounded(String url, SimpleDraweeView imageView,int placeholder) {
        // Rounding is applied to the view's hierarchy before the url check, so it takes effect
        // even when neither an image nor a placeholder gets set.
        RoundingParams params = RoundingParams.fromCornersRadius(50f);
        params.setRoundAsCircle(true);
        params.setBorder(0, 1f);
        // An overlay colour makes Fresco paint the area outside the circle white instead of
        // clipping the bitmap, so it blends only on a white background.
        params.setOverlayColor(android.graphics.Color.WHITE);
        params.setBorderColor(30);
        imageView.getHierarchy().setRoundingParams(params);

        if (!TextUtils.isEmpty(url)) {
            FrescoLoader.display(imageView, UrlBuilder.buildMarkedScreenUrl(url),
                    ImageRequest.CacheChoice.DEFAULT);
        } else if (placeholder > 0) {
            imageView.setImageURI(Uri.parse("res://app.example/" + placeholder));
        }
    }

    /**
     * Sets the scaled url directly on the view.
     */
    public static void loadDirect(String url, SimpleDraweeView imageView, int placeholder) {
        if (!TextUtils.isEmpty(url)) {
            // Skips FrescoLoader and sets the built url straight on the view, so no cache choice
            // or listener applies.
            imageView.setImageURI(UrlBuilder.buildMarkedScreenUrl(url));
        } else if (placeholder > 0) {
            imageView.setImageURI(Uri.parse("res://app.example/" + placeholder));
        }
    }

    /**
     * An alias of loadWithFallback() without placeholder.
    */
    public static void loadDefault(String url, SimpleDraweeView imageView) {
        // Passing 0 means an empty url leaves the view as it is, since only positive placeholders
        // are shown.
        loadWithFallback(url, imageView, 0);
    }

    /**
     * For large pictures loading.
     */
    public static void loadBigPic(String url,
                                  SimpleDraweeView imageView,
                                  int placeholder,
                                  ControllerListener<ImageInfo> imageRequestListener) {
        // This loads whenever the url is non-empty or the placeholder is 0. So with placeholder 0,
        // even an empty url is sized to 720x1280 and sent to FrescoLoader.load. Any other
        // placeholder, even a negative one, is shown only for an empty url.
        if (!TextUtils.isEmpty(url) || placeholder == 0) {
            Logger.e("loadBigPic:origin:" + url);
            String preProcessImageURL = UrlBuilder.buildSizeUrl(url, SIZE_720, SIZE_1280);
            Logger.e("loadBigPic:PreProcessImageURL:" + preProcessImageURL);
            FrescoLoader.load(imageView, preProcessImageURL,
                    ImageRequest.CacheChoice.DEFAULT, imageRequestListener);
        } else {
            imageView.setImageURI(Uri.parse("res://app.example/" + placeholder));
        }
    }

    /**
     * Medium image loading.
     */
    public static void loadMedium(String url, SimpleDraweeView imageView) {
        // There is no empty check here: a null or empty url is normalized to an empty string and
        // still requested at 360x640.
        FrescoLoader.display(imageView,
                UrlBuilder.buildSizeUrl(url, SIZE_360, SIZE_640),
                ImageRequest.CacheChoice.DEFAULT);
    }

    /**
     * Plain image loading.
     */
    public static void loadPlain(String url, SimpleDraweeView imageView, int placeholder) {
        // The url goes to FrescoLoader unchanged, with no scaling service involved; blankness is
        // judged by BlankChecks rather than TextUtils.
        if (!BlankChecks.isBlank(url)) {
            FrescoLoader.load(imageView, url, ImageRequest.CacheChoice.DEFAULT);
        } else if (placeholder > 0) {
            imageView.setImageURI(Uri.parse("res://app.example/" + placeholder));
        }
    }

    /**
     * Loads the screen sized image at a higher quality.
     */
    public static void loadHighQuality(String url, SimpleDraweeView imageView, int placeholder) {
        if (!BlankChecks.isBlank(url)) {
            // Uses quality 80 and o=0 at half the screen width, square. The placeholder uri here
            // uses a different prefix from the other methods.
            FrescoLoader.display(imageView, UrlBuilder.buildScreenUrl(url), ImageRequest.CacheChoice.DEFAULT);
        } else if (placeholder > 0) {
            imageView.setImageURI(Uri.parse("res://media.example/" + placeholder));
        }
    }

    /**
     * Load image with listener.
     */
    public static void loadWithController(String url,
                                          SimpleDraweeView imageView,
                                          BaseControllerListener<ImageInfo> listener) {
        // A blank url does nothing at all, so the listener is never attached in that case.
        if (!BlankChecks.isBlank(url)) {
            FrescoLoader.load(imageView, UrlBuilder.buildMarkedScreenUrl(url),
                    ImageRequest.CacheChoice.DEFAULT, listener);
        }
    }

    /**
     * Load image with aspect ratio listener.
     */
    public static void loadWithListener(String url, SimpleDraweeView imageView) {
        if (!BlankChecks.isBlank(url)) {
            FrescoLoader.load(imageView, UrlBuilder.buildMarkedScreenUrl(url),
                    ImageRequest.CacheChoice.DEFAULT, new AspectRatioListener(imageView));
        }
    }

    /**
     * Banner image loading.
     */
    public static void loadBanner(String url, SimpleDraweeView imageView, int placeholder, int width, int height) {
        // A null view returns early; no other method here checks the view.
        if (imageView == null) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            // With a non-empty url, a width or height of zero or less throws instead of falling
            // back. With an empty url the sizes are never checked.
            if (width > 0 && height > 0) {
                FrescoLoader.display(imageView, UrlBuilder.buildSizeUrl(url, width, height),
                        ImageRequest.CacheChoice.DEFAULT);
            } else {
                throw new RuntimeException("loadBannerPic both width and height should not be negative or zero");
            }
        } else if (placeholder > 0) {
            imageView.setImageURI(Uri.parse("res://app.example/" + placeholder));
        }
    }

    @Deprecated
    public static void loadBannerDp(String url, SimpleDraweeView imageView, int placeholder, int width, int height) {
        // Converts dp to pixels, rounding to nearest. For example, 15dp at density 1.5 is 22.5,
        // and adding 0.5 before the cast gives 23.
        loadBanner(url, imageView, placeholder,
                (int) (ContextUtils.dp2px(width) + 0.5f), (int) (ContextUtils.dp2px(height) + 0.5f));
    }

    /**
     * An alias of loadBigPic().
     */
    public static void load(String url, SimpleDraweeView imageView) {
        // Passes placeholder 0 and no listener, so every call, even with an empty url, takes
        // loadBigPic's loading branch.
        loadBigPic(url, imageView, 0, null);
    }

    public static void loadWithCallback(String url, SimpleDraweeView imageView, ControllerListener<ImageInfo> listener) {
        // The url is passed as is, with no sizing, no empty check and no placeholder, plus an
        // extra true flag to FrescoLoader.load.
        FrescoLoader.load(imageView, url, ImageRequest.CacheChoice.DEFAULT, true, listener);
    }

}
