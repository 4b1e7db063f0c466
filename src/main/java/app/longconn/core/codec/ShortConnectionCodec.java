/*
 * Frames bodies with kind byte 'S' and a big-endian two-byte length; DefaultSession writes this
 * form until setCodec replaces it.
 */
package app.longconn.core.codec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Frames with a two-byte length, for bodies up to 65535 bytes.
 */
public class ShortConnectionCodec extends Codec {
    public static final int KIND = 'S';

    @Override
    public int kind() {
        return KIND;
    }

    @Override
    protected void writeLength(DataOutputStream out, int length) throws IOException {
        // writeShort keeps only the low 16 bits, so without this check a 70000-byte body would be
        // announced as 4464 bytes.
        if (length > 0xFFFF) {
            throw new IOException("packet too long for a short frame: " + length);
        }
        out.writeShort(length);
    }

    @Override
    protected int readLength(DataInputStream in) throws IOException {
        // The length is read unsigned, so a field of 0x8000 to 0xFFFF means 32768 to 65535 bytes,
        // never a negative number.
        return in.readUnsignedShort();
    }
}
