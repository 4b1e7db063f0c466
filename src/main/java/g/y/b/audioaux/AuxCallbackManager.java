/*
 * Bridges native auxiliary-audio requests to an app-supplied callback: setAuxCallback stores the
 * callback and passes this manager, or null when clearing, to the native bridge, and onAuxCallback
 * forwards each requested size, returning null when no callback is set.
 */
package g.y.b.audioaux;

import com.zego.zegoavkit2.audioaux.ZegoAudioAuxJNI;

import g.y.b.frame.FrameBuffer;

public class AuxCallbackManager implements ZegoAudioAuxJNI.a_2 {

    public AuxCallback callback = null;

    // Set audio auxiliary data callback
    public void setAuxCallback(AuxCallback callback) {
        this.callback = callback;
        if (callback != null) {
            ZegoAudioAuxJNI.a(this);
        } else {
            ZegoAudioAuxJNI.a(null);
        }
    }

    // Enable or disable the audio auxiliary function
    public boolean enableAux(boolean enable) {
        return ZegoAudioAuxJNI.enableAux(enable);
    }

    @Override
    public FrameBuffer onAuxCallback(int size) {
        if (callback != null) {
            return callback.onAuxCallback(size);
        }
        return null;
    }
}
