/*
 * OkHttp interceptor that makes each outgoing request carry a Client-TimeStamp header and an
 * Authorization header, adding whichever is missing. The timestamp is the current time in
 * milliseconds; the signature is an HMAC-SHA1 over the method, md5Header, timestamp, encoded path
 * with query and app package name, keyed by secret and prefixed by accessKey. A timestamp or
 * Authorization header already set by the caller is left untouched, and four branches cover each
 * combination of present and absent headers.
 */
package network.signing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimestampSigningInterceptor implements Interceptor {
  public static final String CLIENT_TIMESTAMP_HEADER = "Client-TimeStamp";

  public Context context;

  public String accessKey="YOUR_ACCESS_KEY";

  public String secret="";

  public TimestampSigningInterceptor(Context context,String accessKey,String secret) {
    this.context = context;
    // Both credentials replace the field values only when both are non-empty; if either is empty,
    // both fields keep their initial values.
    if(!TextUtils.isEmpty(accessKey) && !TextUtils.isEmpty(secret)){
      this.accessKey = accessKey;
      this.secret = secret;
    }
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    if (TextUtils.isEmpty(request.headers().get(CLIENT_TIMESTAMP_HEADER))) {
      Request newRequest = request
          .newBuilder()
          .header(CLIENT_TIMESTAMP_HEADER, String.valueOf(System.currentTimeMillis()))
          .build();
      // Signs newRequest, not request, so the timestamp just added is the one covered by the
      // signature.
      if (TextUtils.isEmpty(request.headers().get("Authorization"))) {
        return chain.proceed(
            newRequest
                .newBuilder()
                .header("Authorization", sign(newRequest))
                .build());

      } else {
        return chain.proceed(newRequest);
      }
    } else {
      // A caller-supplied timestamp is kept and becomes part of the signature.
      if (TextUtils.isEmpty(request.headers().get("Authorization"))) {
        return chain.proceed(
            request
                .newBuilder()
                .header("Authorization", sign(request))
                .build());
      } else {
        return chain.proceed(request);
      }
    }
  }

  /**
   * Joins five fields with newlines; e.g. GET on /v1/items?a=1 gives the method, md5Header, the
   * timestamp header, /v1/items?a=1 and the package name on five lines. With a null context the
   * package name is not read.
   */
  private String sign(Request request) {
    final String method = request.method();
    String url = request.url().encodedPath();
    String query = request.url().encodedQuery();
    // The query is appended only when present, so a bare path is signed without a trailing "?".
    if (!TextUtils.isEmpty(query)) {
      url = url + "?" + query;
    }
    String app_identifier = "" ;
    if (context != null) {
      app_identifier = context.getPackageName();
    }
    final String md5Header = "";
    final String timestamp = request.headers().get(CLIENT_TIMESTAMP_HEADER);
    String rawRequest = """
        %s
        %s
        %s
        %s
        %s""";
    rawRequest = String.format(rawRequest, method, md5Header, timestamp, url, app_identifier);
    String signatureBase64 = hmacSha1(rawRequest, secret);
    // The header value is accessKey, a colon, then the Base64 signature.
    return ""+accessKey+":"+signatureBase64;
  }

  /**
   * The second parameter is the HMAC key, and sign passes secret to it. Bytes come from the
   * platform default charset, and NO_WRAP keeps the Base64 output on one line, as a header value
   * needs.
   */
  private String hmacSha1(String rawRequest, String app_identifier) {
    String signatureBase64;
    try {
      SecretKeySpec signingKey = new SecretKeySpec(app_identifier.getBytes(), "HmacSHA1");
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(signingKey);
      byte[] rawHmac = mac.doFinal(rawRequest.getBytes());
      signatureBase64 = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
    } catch (NoSuchAlgorithmException e) {
      // Both failure paths return null, which the string concatenation in sign renders as the text
      // "null".
      return null;
    } catch (InvalidKeyException | IllegalArgumentException e) {
      return null;
    }
    return signatureBase64;
  }

}
