/*
 * Wraps Android's AudioRecord and AudioTrack for mono 16-bit PCM capture and 16-bit PCM playback
 * through two direct ByteBuffers: readCaptured reads from the recorder into captureBuffer, and
 * writePlayback copies playBuffer into playBytes and writes that array to the track. The methods
 * rely on a call order: set context, call initOutputConfig to obtain the AudioManager and the
 * playback rate, build the devices with createRecord and initMonoTrack or initStereoTrack, then
 * start, read or write, stop and release them. Mode, device, speakerphone and Bluetooth SCO
 * changes all go through the shared audioManager field. Many methods return 0 on success and -1
 * after a caught exception, which is printed.
 */
package media.util.async;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@TargetApi(11)
public class AudioIo {
    public Context context;
    public AudioManager audioManager;
    public AudioRecord audioRecord;
    public AudioTrack audioTrack;
    /**
     * Direct buffer of 3840 bytes that writePlayback rewinds and copies in full into playBytes
     * before each write.
     */
    public ByteBuffer playBuffer;
    /**
     * Direct buffer of 1920 bytes that readCaptured passes to AudioRecord.read, so captured PCM
     * arrives here and not in a Java array.
     */
    public ByteBuffer captureBuffer;
    public byte[] playBytes;

    //Output audio data
    public int playbackSampleRate;
    /**
     * Starts at 44100 and is replaced by the device's output rate property in initOutputConfig on
     * API 17 and later; playbackSampleRate is then copied from it.
     */
    public int outputSampleRate;

    /**
    *  Get Audio Stream Type
    */
    public int  streamType;
    public int audioMode;
    /**  Capture Audio source **/
    public int audioSource;

    /**  Record Sample Rate **/
    public int recordSampleRate;
    /** Supported Record Sample Rate **/
    public int[]  sampleRateCandidates;

    /******************
     * "android.media.property.OUTPUT_FRAMES_PER_BUFFER"
     *
     */
    public int framesPerBuffer;
    public final int frameDurationMs = 20;

    /**
     * A nonzero value makes createRecord skip the first entry of sampleRateCandidates, whatever
     * the audio source.
     */
    public int inputMode;
    public AudioIo()
    {
        context = null;
        playBuffer = null;
        captureBuffer = null;
        playBytes = null;
        audioTrack = null;
        audioRecord = null;
        audioManager = null;

        audioMode = AudioManager.MODE_IN_COMMUNICATION;
        streamType = AudioManager.STREAM_VOICE_CALL;
        audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;

        outputSampleRate = 44100;

        recordSampleRate = 32000;
        // createRecord tries these in order and keeps the first rate that yields an initialized
        // AudioRecord, so 32000 is preferred over 16000.
        sampleRateCandidates = new int[]{32000, 16000};

        framesPerBuffer = 256;

        inputMode = 0;

        // playBytes must be at least as long as playBuffer's capacity, because writePlayback
        // copies the whole capacity into it.
        playBuffer = ByteBuffer.allocateDirect(3840);
        playBytes = new byte[3840];

        captureBuffer = ByteBuffer.allocateDirect(1920);

        // On API 11 and later this branch keeps the defaults set above; earlier versions switch to
        // MODE_IN_CALL and the default capture source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            audioMode = AudioManager.MODE_IN_COMMUNICATION;
            audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            streamType = AudioManager.STREAM_VOICE_CALL;
        }
        else
        {
            audioMode = AudioManager.MODE_IN_CALL;
            audioSource = MediaRecorder.AudioSource.DEFAULT;
            streamType = AudioManager.STREAM_VOICE_CALL;
        }
    }


    /**
     * Read num of pcm data From Capture Buffer
     * @param numCaptured
     * @return Num of Read
     */
    public int readCaptured(int numCaptured)
    {
        try {
            // Reads up to numCaptured bytes into captureBuffer and returns AudioRecord's count or
            // its negative error code; a null or released recorder throws and yields -1.
            return audioRecord.read(captureBuffer, numCaptured);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Write Length of pcm data to PlayBack
     *
     * @param byteLength
     * @return Write Bytes
     */
    public int writePlayback(int byteLength) {
        try {
            // Rewinding first lets get copy from index 0 even after an earlier relative read moved
            // the position; all 3840 bytes are copied whatever byteLength is.
            playBuffer.rewind();
            playBuffer.get(playBytes, 0, playBuffer.capacity());
            int bytesWritten = 0;

            if (null != audioTrack) {
                // Only the first byteLength bytes of the copy reach the track; a short or negative
                // result is logged but still returned to the caller.
                bytesWritten = audioTrack.write(playBytes, 0, byteLength);
                if (bytesWritten != byteLength) {
                    Log.i("ae35demo", "[DEBUG] DoRnd write bytes [" + bytesWritten + "]\n");
                }
            }

            // Returns 0 without writing when no track has been created.
            return bytesWritten;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Record Sample Rate
     * @return
     */
     public int getRecordSampleRate()
    {
        return recordSampleRate;
    }

    /*Get supported output sample rate and frames per buffer */
    public int initOutputConfig()
    {
        // context is a public field that must be set before this call; without it no AudioManager
        // is fetched and -1 is returned.
        if (this.context == null)
        {
            return -1;
        }

        try
        {
            this.audioManager = ((AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return -1;
        }
        // The output rate and frames-per-buffer properties are only read on API 17 and later;
        // otherwise the constructor defaults of 44100 and 256 remain.
        if (Build.VERSION.SDK_INT >= 17)
        {
            String str1 = this.audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            if (null != str1) {
                this.outputSampleRate = Integer.parseInt(str1);
            }

            String str2 = this.audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            if (null != str2) {
                this.framesPerBuffer = Integer.parseInt(str2);
            }
        }

        // With no recorder built yet, the rate goes back to 32000, undoing any value a failed
        // createRecord left behind.
        if (null == this.audioRecord) {
            this.recordSampleRate = 32000;
        }
        // initAudioTrack and createAudioTrack build the track at playbackSampleRate, which stays 0
        // until this line runs.
        this.playbackSampleRate = this.outputSampleRate;
        return 0;
    }
    public int setAudioSource(int audioSource) {
        // Only the next createRecord uses the new source; an existing recorder keeps the source it
        // was built with.
        this.audioSource = audioSource;
        return 0;
    }

    /**
     *  Set audio Record Device Devices
     * @param deviceId
     * @return 100 if the API version is below 23; otherwise the device type in the
     *         high 16 bits and in the low 16 bits:
     *         0, the device was set
     *         1, the device was not found, the default device is used
     *         2, Bluetooth sco is not on
     */
    @TargetApi(Build.VERSION_CODES.M)
    public int setRecordDevice(int deviceId)
    {
        if (Build.VERSION.SDK_INT < 23) {
            return 100;
        }

        int ret = 0;
        boolean isBluetoothDevice = false;
        // Needs audioManager from initOutputConfig and a recorder from createRecord, since both
        // are dereferenced below without checks.
        AudioDeviceInfo[] devices = this.audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        int index = -1;
        // Picks the first input whose id matches; index stays -1 when none does, so devType stays
        // 0.
        for (int i = 0; i < devices.length; i++)
        {
            if (deviceId != devices[i].getId()) {
                continue;
            }
            index = i;
            break;
        }

        int devType = 0;
        if (-1 != index)
        {
            devType = devices[index].getType();
            // 7: Bluetooth SCO
            isBluetoothDevice = (devType == 7);
        }

        if (isBluetoothDevice)
        {
            // With SCO off the recorder is left untouched and code 2 is returned.
            if (!this.audioManager.isBluetoothScoOn())
            {
                ret = 2;
            }
            else
            {
                // Recording is stopped before the preferred device changes and restarted after, so
                // capture resumes on the new route.
                this.audioRecord.stop();
                this.audioRecord.setPreferredDevice(devices[index]);
                this.audioRecord.startRecording();
            }
        }
        else if (-1 != index)
        {
            this.audioRecord.stop();
            this.audioRecord.setPreferredDevice(devices[index]);
            this.audioRecord.startRecording();
        }
        else
        {
            this.audioRecord.stop();
            // A null preference hands routing back to the system default, reported as code 1.
            this.audioRecord.setPreferredDevice(null);
            this.audioRecord.startRecording();

            ret = 1;
        }

        // For example a Bluetooth SCO input (type 7) with SCO off returns 7 << 16 | 2 = 458754.
        return devType << 16 | ret;
    }


    /**
     *  just set audio mode
     * @param audioMode
     * @return
     */
    public int setAudioMode(int audioMode)
    {
        this.audioMode = audioMode;

        // Stores the mode and applies it at once, so audioManager must already be set by
        // initOutputConfig.
        this.audioManager.setMode(audioMode);
        return 0;
    }
    /**
     * Set Playback Device
     * @param deviceId
     * @return 100 if the API version is below 23; otherwise the device type in the
     *         high 16 bits and in the low 16 bits:
     *         0, the device was set
     *         1, the device was not found, the default device is used
     *         2, Bluetooth sco is not on for a sco device
     *         3, Bluetooth sco is on for an a2dp device
     */
    @TargetApi(Build.VERSION_CODES.M)
    public int setPlaybackDevice(int deviceId)
    {
        if (Build.VERSION.SDK_INT < 23) {
            return 100;
        }

        // Starting at 2 means a SCO output with SCO off falls through every branch, leaves the
        // track alone and returns code 2.
        int ret = 2;
        AudioDeviceInfo[] devices = this.audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        int index = -1;
        for (int i = 0; i < devices.length; ++i) {
            if (deviceId != devices[i].getId()) {
                continue;
            }
            index = i;
            break;
        }


        int devType = 0;
        if (-1 == index)
        {
            // An unknown id clears the preferred device and restarts playback on the default
            // route.
            this.audioTrack.stop();
            this.audioTrack.setPreferredDevice(null);
            this.audioTrack.play();
            ret = 1;
        }
        else
        {
            devType = devices[index].getType();
            // 7: Bluetooth SCO, 8: Bluetooth A2DP
            if (devType == 7)
            {
                if (this.audioManager.isBluetoothScoOn()) {
                    this.audioTrack.stop();
                    this.audioTrack.setPreferredDevice(devices[index]);
                    this.audioTrack.play();
                    ret = 0;
                }
            }
            else if (devType == 8)
            {
                // An A2DP output is not selected while SCO is on; code 3 is returned and the track
                // keeps its route.
                if (this.audioManager.isBluetoothScoOn()) {
                    ret = 3;
                }
                else {
                    this.audioTrack.stop();
                    this.audioTrack.setPreferredDevice(devices[index]);
                    this.audioTrack.play();
                    ret = 0;
                }
            }
            else
            {
                this.audioTrack.stop();
                this.audioTrack.setPreferredDevice(devices[index]);
                this.audioTrack.play();
                ret = 0;
            }
        }


        // For example an A2DP output (type 8) refused because SCO is on returns 8 << 16 | 3 =
        // 524291.
        return (devType << 16 | ret);
    }

    /**
     * Start Capture
     * @return
     */
    public int startCapture()
    {
        try
        {
            // Fails with -1 when createRecord has not produced a recorder or it cannot start.
            this.audioRecord.startRecording();
        }
        catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }
    public int setStreamType(int streamType)
    {
        // Only tracks created afterwards use the new stream type; an existing audioTrack is not
        // rebuilt.
        this.streamType = streamType;
        return 0;
    }
    /**
     * Stop Capture
     * @return
     */
    public int stopCapture() {
        try {
            // Any failure, including a missing recorder, is printed and 0 is still returned.
            this.audioRecord.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Stop Playback
     * @return
     */
    public int stopPlayback() {

        try {
            this.audioTrack.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }

    public int resetAudioMode() {
        if (audioManager != null) {
            try {
                // Puts the audio mode back to MODE_NORMAL; errors are printed and the method still
                // returns 0.
                this.audioManager.setMode(AudioManager.MODE_NORMAL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     *   Release Record
     * @return
     */
    public int releaseRecord() {
        if (null != this.audioRecord) {
            try {
                this.audioRecord.release();
                // The field is cleared only after release succeeds, which lets the next
                // createRecord build a fresh recorder.
                this.audioRecord = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;

    }

    /**
     *    Release Track
     * @return
     */

    public int releaseTrack() {
        if (null != this.audioTrack) {
            try {
                this.audioTrack.release();
                // Cleared only after a successful release, so initAudioTrack will create a new
                // track next time.
                this.audioTrack = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    public int setInputMode(int mode)
    {
        this.inputMode = mode;
        return 0;
    }
    public int createRecord() {
        // An existing recorder is kept as is, even if the source, mode or rates have changed since
        // it was built.
        if (null != this.audioRecord) {
            return 0;
        }

        boolean bForceSampleRate = false;
        // A VOICE_COMMUNICATION source or a nonzero inputMode forces the 16000 Hz candidate; only
        // another source with inputMode 0 tries 32000 first.
        if((this.audioSource != MediaRecorder.AudioSource.VOICE_COMMUNICATION) && inputMode ==0)
        {
            bForceSampleRate = false;
        } else {
            bForceSampleRate = true;
        }

        int startSampleRateIndex = 0;
        if(bForceSampleRate){
            startSampleRateIndex = 1;
        } else{
            startSampleRateIndex = 0;
        }

        int recordResult = -1;
        for (int index = startSampleRateIndex ; index < sampleRateCandidates.length; index++) {
            recordSampleRate = sampleRateCandidates[index];
            int minBufferLength = AudioRecord.getMinBufferSize(recordSampleRate, AudioFormat.CHANNEL_IN_MONO,  AudioFormat.ENCODING_PCM_16BIT);
            // The buffer is raised to at least one byte per sample-rate Hz, which is half a second
            // of mono 16-bit audio, for example 16000 bytes at 16000 Hz.
            if(minBufferLength < recordSampleRate) {
                minBufferLength = recordSampleRate;
            }

            try {
                this.audioRecord = new AudioRecord(this.audioSource, recordSampleRate,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        minBufferLength);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            // A recorder that fails to initialize is released and dropped before the next
            // candidate is tried.
            if (this.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                this.audioRecord.release();
                this.audioRecord = null;
                continue;
            }
            if (null != this.audioRecord)
            {
                recordResult = 0;
                break;
            }
        }

        // -1 means every candidate failed; audioRecord is then null and recordSampleRate holds the
        // last rate tried.
        return recordResult;
    }


    /**
     * start to play audio.
     *
     * @return start success
     */
    public int startPlayback() {
        try {
            if (null != this.audioTrack) {
                this.audioTrack.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;

    }


    /**
     * @param bufferSizeInBytes
     * @param nChannelTag
     * @return AudioTrack
     */

    public AudioTrack createAudioTrack(int bufferSizeInBytes, int nChannelTag) {
        AudioTrack audioTrack = null;
        try {
            // This local shadows the field, so only the returned value reaches this.audioTrack,
            // assigned by initAudioTrack.
            audioTrack = new AudioTrack(streamType,  playbackSampleRate, nChannelTag,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);

            // An uninitialized track is released here so the caller gets null and never a track in
            // a broken state.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                audioTrack.release();
                audioTrack = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // If the constructor itself threw, audioTrack is still null and nothing is released.
            if (null != audioTrack) {
                audioTrack.release();
                audioTrack = null;
            }
        }

        return audioTrack;
    }

    /**
     * setup AudioTrack.
     *
     * @return success or not
     */
    public int initAudioTrack(int nChannelTag) {
        // An existing track is reused as is, even if a different channel mask is now requested.
        if (null != audioTrack) {
            return 0;
        }

        // The buffer is twice the platform minimum for the current rate and channels, for example
        // a minimum of 4000 bytes gives 8000.
        int bufferSizeInBytes = 2 * (AudioTrack.getMinBufferSize(playbackSampleRate, nChannelTag, AudioFormat.ENCODING_PCM_16BIT));
        this.audioTrack = createAudioTrack(bufferSizeInBytes, nChannelTag);

        // One retry with the same size and channels is made before reporting -1.
        if (null == audioTrack) {
            this.audioTrack = createAudioTrack(bufferSizeInBytes, nChannelTag);
        }

        return (null == audioTrack) ? -1 : 0;

    }

    //设置Mono 声道

    public int  initMonoTrack() {
        return initAudioTrack(AudioFormat.CHANNEL_OUT_MONO);
    }

    public int  initStereoTrack() {
        return initAudioTrack(AudioFormat.CHANNEL_OUT_STEREO);
    }

    public int getFramesPerBuffer() {
        return framesPerBuffer;
    }

    public int getPlaybackSampleRate() {
        return playbackSampleRate;
    }

    public int setSpeakerphone(int nOn) {
        try {
            // Any nonzero nOn turns the speakerphone on; 0 turns it off.
            this.audioManager.setSpeakerphoneOn(( 0 != nOn ));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    /**
     * Without an AudioManager this returns 0 and changes nothing.
     */
    public int setBluetoothSco(boolean bOn) {
        if (null == audioManager) {
            return 0;
        }

        if (bOn) {
            // SCO is started before the flag is set on, and when turning off the flag is cleared
            // before SCO is stopped.
            try {
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(bOn);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

        } else {
            try {
                audioManager.setBluetoothScoOn(bOn);
                audioManager.stopBluetoothSco();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        return 0;
    }


    public int setThreadPriorityHigh() {
        try {
            // Raises only the calling thread's priority, so it must run on the capture or playback
            // thread itself.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }
}
