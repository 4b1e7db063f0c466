/*
 * Frames bodies with kind byte 'L' followed by the length as a big-endian four-byte int.
 */
package app.longconn.core.codec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Frames with a four-byte length, for bodies of any size.
 */
public class LongConnectionCodec extends Codec {
    public static final int KIND = 'L';

    @Override
    public int kind() {
        return KIND;
    }

    @Override
    protected void writeLength(DataOutputStream out, int length) throws IOException {
        out.writeInt(length);
    }

    @Override
    protected int readLength(DataInputStream in) throws IOException {
        // readInt is signed, so a length field starting with a byte of 0x80 or more reads as
        // negative and is refused before decodeBody allocates the array.
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("bad frame length " + length);
        }
        return length;
    }
}
