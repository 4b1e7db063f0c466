/*
 * Stores the long-connection address list in the connection SharedPreferences file as one string
 * and keeps a parsed copy in memory. applyConfig writes through updateIpList, and the address
 * supplier in ConnFacade reads through getIpList each time it is called. The store is created in a
 * static field from ConnFacade.getContext, so the class must load after the facade has its
 * Context.
 */
package app.connection.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.connection.ConnFacade;
import app.longconn.core.address.IpAddress;
import vendor.common.base.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class IpListManager {
    public static final String TAG = "IpManager";
    public static final IpListStore ipStore = new IpListStore(ConnFacade.getContext(), "Connection");

    /**
     * Null or empty lists are ignored, which keeps the previous addresses.
     */
    public static void updateIpList(final List<IpAddress> newIps) {
        if (newIps == null || newIps.size() < 1) {
            return;
        }

        Logger.info(TAG, "更新 host: " + newIps.toString());
        ipStore.saveIpList(newIps);
    }

    /**
     * A missing list only triggers a warning; the null or empty result is passed on, and the
     * supplier then returns null.
     */
    public static List<IpAddress> getIpList() {
        final List<IpAddress> ipAddresses = ipStore.loadIpList();
        if (ipAddresses == null || ipAddresses.size() < 1) {
            Logger.warn(TAG, "用户链接地址为空，重新请求地址");
        }
        return ipAddresses;
    }


    public static class IpListStore {
        public static final String PREFS_NAME = "connection";
        public final SharedPreferences prefs;
        public String key;
        public List<IpAddress> cachedIps;

        public IpListStore(final Context context, final String userId) {
            this.prefs = context.getSharedPreferences(PREFS_NAME, 0);
            this.key = userId;
        }

        /**
         * Each address is written as its toString followed by ';'. loadIpList can only rebuild an
         * entry whose text splits on ':' into exactly two parts with a numeric port. If the new
         * string equals the stored one, neither the preferences nor the cache change.
         */
        public void saveIpList(@NonNull final List<IpAddress> addresses) {
            final StringBuilder builder = new StringBuilder();
            for (final IpAddress address : addresses) {
                builder.append(address.toString()).append(";");
            }
            final String ipString = builder.toString();
            final String oldIps = this.prefs.getString(this.key, "");
            if (oldIps.equals(ipString)) {
                return;
            }

            this.prefs.edit().putString(this.key, ipString).apply();
            synchronized (this) {
                this.cachedIps = addresses;
            }
        }

        /**
         * Returns the cache when it is set. Otherwise it parses the stored string:
         * 'hostA:80;hostB:443;' gives two addresses, and the empty piece after the last ';' is
         * skipped. An entry without exactly one ':' is dropped, and a non-numeric port makes
         * parseInt throw.
         */
        public List<IpAddress> loadIpList() {
            synchronized (this) {
                if (this.cachedIps != null) {
                    return this.cachedIps;
                }
            }

            // Stays null until a valid entry is found, so an empty or unparsable store returns
            // null, not an empty list.
            List<IpAddress> ipAddresses = null;
            final String ips = this.prefs.getString(this.key, "");
            final String[] split = ips.split(";");
            for (final String ip : split) {
                if (TextUtils.isEmpty(ip)) {
                    continue;
                }

                final String[] split1 = ip.split(":");
                if (split1.length != 2) {
                    // 此处ip:port 一定是成对存在的
                    continue;
                }

                if (ipAddresses == null) {
                    ipAddresses = new ArrayList<>();
                }
                final int port = Integer.parseInt(split1[1]);
                ipAddresses.add(new IpAddress(split1[0], port));
            }

            // Parsing runs outside the lock, so if another thread cached a list in the meantime,
            // that list wins. Only non-empty results are cached, so an empty store is parsed again
            // on every call.
            synchronized (this) {
                if (this.cachedIps != null) {
                    return this.cachedIps;
                }
                if (ipAddresses != null && ipAddresses.size() > 0) {
                    this.cachedIps = ipAddresses;
                }
            }
            return ipAddresses;
        }
    }
}
