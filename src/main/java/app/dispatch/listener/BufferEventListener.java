/*
 * Callback handed a string parameter, a ByteBuffer and an int handle.
 */
package app.dispatch.listener;

import java.nio.ByteBuffer;

public interface BufferEventListener {
    void onBufferEvent(String extraParam, ByteBuffer dataBuffer, int bufferHandle);
}
