/*
 * Pairs a bitmap with an optional nine-patch chunk and turns them into a NinePatchDrawable. A null
 * bitmap yields null. With no chunk, the drawable gets no chunk bytes and empty padding. Otherwise
 * the chunk's serialized bytes and its padding are passed on.
 */
package app.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.wellara.eos.basecomponent.fresco.ninepatch.NinePatchChunk;

public class NinePatchBitmap {
    public final Bitmap bitmap;
    public final NinePatchChunk chunk;

    public NinePatchBitmap(Bitmap bitmap, NinePatchChunk chunk) {
        this.bitmap = bitmap;
        this.chunk = chunk;
    }

    public NinePatchDrawable toDrawable(Resources resources, String tips) {
        if (bitmap == null) {
            return null;
        }
        // return the original drawable
        if (chunk == null) {
            return new NinePatchDrawable(resources, bitmap, null, new Rect(), tips);
        }
        // return the new created drawable with chunks
        return new NinePatchDrawable(resources, bitmap, chunk.toBytes(), chunk.padding, tips);
    }
}
