/*
 * Part of the backend replacement (see BackendServer): the service-info list at the path of
 * AppConfig.serviceInfoUrl. Its md5 changes whenever the list does.
 */
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceInfoArea implements BackendArea {
    public static final String PATH = "/api/v1/base/serviceinfo/info";

    @Override
    public void install(BackendServer server) {
        server.path(PATH, request -> {
            List<Map<String, String>> servers = new ArrayList<>();
            for (Map.Entry<String, String> entry : server.serverList().entrySet()) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("key", entry.getKey());
                item.put("url", entry.getValue());
                servers.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            // The hash covers the list's JSON text, so the same entries in a new order also give a
            // new md5.
            data.put("md5", md5(BackendServer.GSON.toJson(servers)));
            data.put("servers", servers);
            return data;
        });
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
