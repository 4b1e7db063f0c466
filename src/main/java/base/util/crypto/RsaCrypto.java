/*
 * Encrypts bytes with RSA under a public key read from PEM text. loadPublicKey drops the armor
 * lines, Base64-decodes the rest and builds an X.509 key, which the caller then passes to encrypt.
 * encrypt makes a new cipher on every call.
 */
package base.util.crypto;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a public key read from a PEM file (PKCS#1 padding).
 */
public class RsaCrypto {

    /**
     * Reads a "-----BEGIN PUBLIC KEY-----" PEM and closes the stream.
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        // Gathers every line that is not an armor line into one Base64 string, trimmed. Any line
        // that starts with five dashes, such as the BEGIN and END markers, is skipped.
        StringBuilder base64 = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("-----")) {
                    base64.append(line.trim());
                }
            }
        }
        // The decoded DER bytes must be a SubjectPublicKeyInfo structure, or generatePublic
        // throws.
        byte[] der = Base64.decode(base64.toString(), Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static byte[] encrypt(byte[] data, PublicKey key) throws Exception {
        // With PKCS#1 v1.5 padding the input can be at most the modulus size minus 11 bytes, for
        // example 245 bytes for a 2048-bit key; a longer input makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
