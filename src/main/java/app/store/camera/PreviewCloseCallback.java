/*
 * Adapts a PreviewEventSource listener to a CameraPreview: every event the source fires is
 * forwarded to preview.handleEvent().
 */
package app.store.camera;

import com.wellara.eos.storeaptitudecomponent.takecardphoto.camera.CameraPreview;

public class PreviewCloseCallback  implements PreviewEventSource.Listener{

    public final CameraPreview preview;

    public PreviewCloseCallback (final CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onEvent() {
        preview.handleEvent();
    }

}
