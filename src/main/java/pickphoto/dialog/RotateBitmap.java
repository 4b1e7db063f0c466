/*
 * Pairs a bitmap with a rotation in degrees and builds the matrix that draws it rotated about its
 * centre and shifted back into view. Rotations that are odd multiples of 90 count as sideways,
 * which swaps the bitmap side each display getter returns.
 */
package pickphoto.dialog;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateBitmap {
    public static final String TAG = "RotateBitmap";
    public Bitmap bitmap;
    public int rotation;

    public RotateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public void recycle() {
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getDisplayWidth() {
        return this.isSideways() ? this.bitmap.getWidth() : this.bitmap.getHeight();
    }

    public Matrix getRotateMatrix() {
        Matrix matrix = new Matrix();
        if (this.rotation != 0) {
            int cx = this.bitmap.getWidth() / 2;
            int cy = this.bitmap.getHeight() / 2;
            // Take a 200 by 100 bitmap at 90 degrees. The centre (100, 50) moves to the origin,
            // and the rotation gives a 100 by 200 image. The final translate by (50, 100) then
            // puts its centre in the middle of that area.
            matrix.preTranslate((float)(-cx), (float)(-cy));
            matrix.postRotate((float)this.rotation);
            matrix.postTranslate((float)(this.getDisplayHeight() / 2), (float)(this.getDisplayWidth() / 2));
        }

        return matrix;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getDisplayHeight() {
        return this.isSideways() ? this.bitmap.getHeight() : this.bitmap.getWidth();
    }

    public boolean isSideways() {
        // Integer division: 90 gives 1 and 270 gives 3, both sideways. 0, 180 and 45 give even
        // quotients and are not. -90 gives -1, which is also sideways.
        return this.rotation / 90 % 2 != 0;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Only this constructor reduces the angle mod 360: 450 becomes 90, while -90 stays -90.
        // setRotation stores its argument unchanged.
        this.rotation = rotation % 360;
    }
}
