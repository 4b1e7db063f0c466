/*
 * Builds Fresco image requests from url strings, resource ids or file paths. It either gives a
 * drawee controller to a SimpleDraweeView or subscribes to the decoded image for a Bitmap. display
 * and the shorter load overloads all end in the five-argument load, which sets the cache choice
 * and passes the view's current controller as the old one. loadBitmap delivers on the UI-thread
 * executor, so BitmapCallback runs on the main thread. It copies the bitmap because the pipeline's
 * own bitmap is released once delivery ends.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads urls into SimpleDraweeViews, or into a Bitmap, through the Fresco pipeline.
 */
public class FrescoLoader {

    public interface BitmapCallback {
        /**
         * Called on the main thread; the bitmap is null when the load failed.
         */
        void onBitmapLoaded(int requestCode, Bitmap bitmap);
    }

    /**
     * Same as the three-argument load: no animation autoplay and no listener.
     */
    public static void display(SimpleDraweeView view, String url, ImageRequest.CacheChoice cacheChoice) {
        load(view, url, cacheChoice, false, null);
    }

    public static void load(SimpleDraweeView view, String url, ImageRequest.CacheChoice cacheChoice) {
        load(view, url, cacheChoice, false, null);
    }

    public static void load(SimpleDraweeView view, String url, ImageRequest.CacheChoice cacheChoice,
                            ControllerListener<ImageInfo> listener) {
        load(view, url, cacheChoice, false, listener);
    }

    /**
     * The new controller replaces the view's old one; the listener hears this load's events.
     */
    public static void load(SimpleDraweeView view, String url, ImageRequest.CacheChoice cacheChoice,
                            boolean autoPlayAnimations, ControllerListener<ImageInfo> listener) {
        // The cache choice picks which Fresco disk cache the image goes to.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(cacheChoice)
                .build();
        // Passing the old controller lets Fresco reuse it for the view instead of creating a fresh
        // one.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .setAutoPlayAnimations(autoPlayAnimations);
        // The shorter overloads pass null here, which leaves the controller without a listener.
        builder.setControllerListener(listener);
        view.setController(builder.build());
    }

    /**
     * Decodes the url into a Bitmap, resized when width and height are both positive. The
     * callback gets its own copy, which stays valid after the pipeline releases its image.
     */
    public static void loadBitmap(final int requestCode, String url, int width, int height, final BitmapCallback callback) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Resizing needs both sides positive; with either side at 0 or below, the image decodes at
        // its full size.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(builder.build(), null);
        // The executor runs the callbacks right away when the result arrives on the main thread
        // and posts them to it otherwise.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The pipeline's bitmap is only valid during this call, hence the immutable copy;
                // a null result is still delivered as null.
                callback.onBitmapLoaded(requestCode, bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A failure reports null with the same requestCode, so the caller can tell which
                // request failed.
                callback.onBitmapLoaded(requestCode, null);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Shows a drawable resource.
     */
    public static void loadResource(SimpleDraweeView view, int resId) {
        // UriUtil turns the id into a resource uri that Fresco loads from the app's own resources.
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }

    /**
     * Shows a local image file, decoded at about width by height.
     */
    public static void loadThumbnail(SimpleDraweeView view, String path, int width, int height) {
        // path is a local file path and becomes a file uri.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        // Unlike load, no cache choice, animation setting or listener is set here.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(view.getController())
                .build());
    }
}
