/*
 * Integer codes for the pick flow. SEND_IMAGE_CODE equals the literal 2039 that SendImageDialog
 * checks before calling onImagePicked, so the two must change together.
 */
package app.photopick;

public class PickRequestCodes {
    public static final int CAMERA_PERMISSION_CODE = 1001;
    public static final int ALBUM_PERMISSION_CODE = 1002;
    public static final int PICK_DIALOG_CODE = 2035;
    public static final int CROP_CODE = 2036;
    public static final int SAVE_CODE = 2037;
    public static final int RESET_CODE = 2038;
    public static final int SEND_IMAGE_CODE = 2039;
    public static final int PREVIEW_CODE = 2099;
    public static final int ROTATE_CODE = 2098;
    public static final int CONFIRM_CODE = 2100;
    public static final int CANCEL_CODE = 2101;
}
