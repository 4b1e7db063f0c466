package app.longconn.core.codec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Frames the packets of the long connection: one kind byte, the length of the body, then the body
 * as UTF-8 JSON. The kind byte tells the other end which length field follows.
 */
public abstract class Codec {

    /**
     * The kind byte this codec writes.
     */
    public abstract int kind();

    protected abstract void writeLength(DataOutputStream out, int length) throws IOException;

    protected abstract int readLength(DataInputStream in) throws IOException;

    public void encode(JSONObject packet, DataOutputStream out) throws IOException {
        byte[] body = packet.toString().getBytes(StandardCharsets.UTF_8);
        out.writeByte(kind());
        writeLength(out, body.length);
        out.write(body);
        out.flush();
    }

    /**
     * Reads one packet; null when the stream ended before a new packet began.
     */
    public JSONObject decode(DataInputStream in) throws IOException {
        int kind = in.read();
        if (kind < 0) {
            return null;
        }
        if (kind != kind()) {
            Codec other = forKind(kind);
            if (other == null) {
                throw new IOException("unexpected frame kind " + kind);
            }
            return other.decodeBody(in);
        }
        return decodeBody(in);
    }

    /**
     * Reads the length and body of a packet whose kind byte was already read.
     */
    public JSONObject decodeBody(DataInputStream in) throws IOException {
        byte[] body = new byte[readLength(in)];
        in.readFully(body);
        try {
            return new JSONObject(new String(body, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad packet", e);
        }
    }

    /**
     * The codec that reads frames of the given kind byte; null for an unknown kind.
     */
    public static Codec forKind(int kind) {
        if (kind == LongConnectionCodec.KIND) {
            return new LongConnectionCodec();
        }
        if (kind == ShortConnectionCodec.KIND) {
            return new ShortConnectionCodec();
        }
        return null;
    }
}
