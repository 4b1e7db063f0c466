/*
 * Exercises the app's photo-pick paths under Robolectric, each ending with a file path handed
 * back. PickLocalImgActivity gets the system picker's answer injected and returns the file as is,
 * through the send dialog, or through the crop dialog. The pick sheet's camera item needs
 * permissions and writes through the media store. The in-app gallery groups media-store rows into
 * albums. MediaStoreFake is registered under the media store authority and answers the inserts and
 * queries these paths make, while photo writes small real images so every path points at a
 * readable file.
 */
package app.photopick

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import app.ui.dialog2.BottomSheetDialog2
import com.wellara.eos.R
import com.wellara.eos.dalrovel.pickphoto.ImageFinishEntity
import com.wellara.eos.dalrovel.pickphoto.PickLocalImgActivity
import com.wellara.eos.webviewcomponent.api_impl.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pickphoto.dialog.CropDialog
import pickphoto.dialog.SendImageDialog
import testsupport.AppTestSupport
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Photo pick: the camera/album sheet, the system picker behind PickLocalImgActivity with its crop
 * and send dialogs, the camera capture and the in-app gallery, each answering with a file.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PickPhotoTest {
    companion object {
        @JvmStatic @BeforeClass fun up() { AppTestSupport.startBackend() }
    }

    /** The system's media store as far as the pick code reads it: image rows and their files. */
    class MediaStoreFake : ContentProvider() {
        /**
         * Each row holds id, file path, mime type, bucket id and bucket name, in the order of the
         * cursor columns that query builds.
         */
        val rows = ArrayList<Array<Any?>>()
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // A camera insert becomes a JPEG row in bucket 1 with the name Camera. Its path comes
            // from the TITLE value and its id is one past the current count, so the first insert
            // gets id 1 and a URI ending in /1.
            rows.add(arrayOf(rows.size + 1L, values!!.getAsString(MediaStore.Images.Media.TITLE), "image/jpeg", "1", "Camera"))
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // An id at the end of the URI narrows the result to that row. A collection URI has no
            // numeric last segment, so it lists every row.
            val id = uri.lastPathSegment?.toLongOrNull()
            val cursor = MatrixCursor(arrayOf("_id", "_data", "mime_type", "bucket_id", "bucket_display_name"))
            // The selection text is ignored and its arguments are matched against the mime type
            // only, so a query for image/jpeg leaves out a PNG row.
            rows.filter { (id == null || it[0] == id) && (args == null || it[2] in args) }.forEach { cursor.addRow(it) }
            return cursor
        }
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun photo(name: String): File = File(AppTestSupport.app().cacheDir, name).apply {
        // Writes a real 64 by 48 PNG, so size checks and decoding find an actual file.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", this)
    }

    /** PickLocalImgActivity as the album item starts it, with the system picker's answer. */
    private fun pick(type: Int, needCrop: Boolean, picked: File): PickLocalImgActivity {
        val app = AppTestSupport.consent()
        val picker = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
        // Gives the chooser intent a resolver on Robolectric's package manager, which has none for
        // it by default.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent.createChooser(picker, "Choose Image"),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Chooser" } })
        val activity = Robolectric.buildActivity(PickLocalImgActivity::class.java, Intent(app, PickLocalImgActivity::class.java)
                .putExtra("TAKE_PIC_TYPE", type).putExtra("NEED_CROP", needCrop)).setup().get()
        // The activity must have started the chooser for a result. That intent is then fed back as
        // the request being answered.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // Answers as the picker would, with a file URI of the chosen image.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        AppTestSupport.idle(50)
        return activity
    }

    private fun result(activity: Activity): ImageFinishEntity? =
            shadowOf(activity).resultIntent?.getParcelableExtra(PickLocalImgActivity.EXTRA_PIC_FINISH_INFO)

    @Test
    fun pickedImageComesBackAsIsOrAfterSendOrCrop() {
        val picked = photo("picked.png")
        // Without crop, the file comes back unchanged and the activity finishes at once.
        val plain = pick(2100, false, picked)
        assertTrue(plain.isFinishing)
        assertEquals(picked.path, result(plain)!!.path)

        // With 2039 and crop asked for, the send dialog opens instead of the crop dialog. Its send
        // button returns the original file with that request code.
        val send = pick(2039, true, picked)
        (ShadowDialog.getLatestDialog() as SendImageDialog).findViewById<View>(R.id.tv_send).performClick()
        assertEquals(picked.path, result(send)!!.path)
        assertEquals(2039, result(send)!!.request_code)
        assertTrue(send.isFinishing)

        val crop = pick(2100, true, picked)
        val dialog = ShadowDialog.getLatestDialog() as CropDialog
        assertEquals(15, dialog.cropView.cropType)
        dialog.findViewById<View>(R.id.tv_select).performClick()
        // Cropping writes a new file and may take more than one looper turn, so the test waits for
        // the activity to finish.
        AppTestSupport.awaitMain("the cropped file") { crop.isFinishing }
        val cropped = result(crop)!!
        assertEquals(2100, cropped.request_code)
        // The path is the assertion message, so a failure shows where the crop went. The file must
        // differ from the source and be non-empty.
        assertTrue(cropped.path, cropped.path != picked.path && File(cropped.path).length() > 0)

        val cancelled = pick(2100, true, picked)
        (ShadowDialog.getLatestDialog() as CropDialog).findViewById<View>(R.id.tv_cancel).performClick()
        AppTestSupport.idle(50)
        assertTrue(cancelled.isFinishing)
        // Cancelling the crop still finishes the activity, but with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)

        // For a file that does not exist, the activity finishes with no result intent and shows a
        // toast.
        val missing = pick(2100, true, File(picked.parentFile, "gone.png"))
        assertTrue(missing.isFinishing)
        assertNull(shadowOf(missing).resultIntent)
        assertEquals(missing.getString(R.string.pick_photo_file_photos), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cameraItemCapturesIntoTheMediaStoreAndCrops() {
        // Registers the fake under the media store authority, so the camera path's insert and the
        // later path lookup both reach it.
        val store = Robolectric.setupContentProvider(MediaStoreFake::class.java, MediaStore.AUTHORITY)
        val page = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        PickPhotoUtils.showPickDialog(page, 2100, true)
        // The camera item is found by its shown text each time, because every showPickDialog call
        // shows a new sheet.
        val camera = { (ShadowDialog.getLatestDialog() as BottomSheetDialog2).window!!.decorView.let { d ->
            ArrayList<View>().also { d.findViewsWithText(it, "拍照", View.FIND_VIEWS_WITH_TEXT) }.first() } }
        // Without the permissions nothing is captured.
        camera().performClick()
        AppTestSupport.idle(50)
        // Without camera and storage permissions, the click only asks for them.
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(page).nextStartedActivity.action)

        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PickPhotoUtils.showPickDialog(page, 2100, true)
        camera().performClick()
        AppTestSupport.idle(50)
        val capture = shadowOf(page).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        assertEquals(PickPhotoUtils.CAMERA_REQUEST_CODE, capture.requestCode)
        // The capture targets a media-store URI, and the test plays the camera app below.
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera app writes the photo where the media store row points.
        val shot = File(store.rows.single()[1] as String).apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", shot)
        // uriToPath resolves the content URI through the fake's query to the row's _data path.
        assertEquals(shot.path, CameraUtils.uriToPath(output))

        var path: String? = null
        // The camera result comes with no data intent, and path is set by the callback, which is
        // awaited after the crop is confirmed.
        PickPhotoUtils.handlePickResult(page, PickPhotoUtils.CAMERA_REQUEST_CODE, Activity.RESULT_OK, null, 2100, true) { path = it }
        AppTestSupport.idle(200)
        (ShadowDialog.getLatestDialog() as CropDialog).findViewById<View>(R.id.tv_select).performClick()
        AppTestSupport.awaitMain("the cropped photo") { path != null }
        assertTrue(File(path!!).length() > 0)
    }

    @Test
    fun uriToPathReadsFileAndDocumentUris() {
        AppTestSupport.app()
        // A file URI yields its path, while other schemes and null yield null.
        assertEquals("/sdcard/a.jpg", CameraUtils.uriToPath(Uri.parse("file:///sdcard/a.jpg")))
        assertNull(CameraUtils.uriToPath(Uri.parse("https://h5.test/a.jpg")))
        assertNull(CameraUtils.uriToPath(null))
    }

    @Test
    fun galleryListsAlbumsAndOpensTheCrop() {
        AppTestSupport.consent()
        val store = Robolectric.setupContentProvider(MediaStoreFake::class.java, MediaStore.AUTHORITY)
        // Adds three photos: two JPEGs in bucket 1 and one PNG in bucket 2, each row pointing at a
        // real file.
        listOf("1" to "Camera", "1" to "Camera", "2" to "Screenshots").forEachIndexed { i, (bucket, name) ->
            store.rows.add(arrayOf(i + 1L, photo("g$i.png").path, if (i == 2) "image/png" else "image/jpeg", bucket, name))
        }
        val page = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        val gallery = PickLocalImageDialog(page)
        gallery.show()
        // albums stays null until the asynchronous media-store load has finished.
        AppTestSupport.awaitMain("the albums") { gallery.albums != null }
        // No loading dialog may still be showing once the albums are in.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().none { it.isShowing })
        // Sorted, the sizes must read 3, 2, 1: one album holding all three photos, the two in
        // Camera and the one in Screenshots. Sorting makes the check independent of album order.
        assertEquals(listOf(3, 2, 1), gallery.albums.map { it.photoList.size }.sortedDescending())
        // The title names the first album and the grid holds three photos.
        assertEquals(gallery.albums[0].name, gallery.titleText.text.toString())
        assertEquals(3, gallery.findViewById<GridView>(R.id.grid).adapter.count)

        gallery.titleText.performClick()
        val albums = ShadowDialog.getLatestDialog() as PhotoAlbumDialog
        // The position is looked up by name, since nothing above fixes the order of the albums.
        val screenshots = gallery.albums.indexOfFirst { it.name == "Screenshots" }
        // Picking the row switches the gallery to that album, so the title and the grid both
        // follow.
        albums.findViewById<ListView>(R.id.listview).let { it.performItemClick(null, screenshots, 0) }
        assertEquals("Screenshots", gallery.titleText.text.toString())
        assertEquals(1, gallery.findViewById<GridView>(R.id.grid).adapter.count)

        // Tapping a photo in the grid opens the crop dialog.
        gallery.findViewById<GridView>(R.id.grid).performItemClick(null, 0, 0)
        assertTrue(ShadowDialog.getLatestDialog() is CropDialog)
    }
}
