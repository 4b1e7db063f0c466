/*
 * Holds one shared AtomModel of request parameters, changed in batches through Editor and read as
 * a query map by toMap. Editor records changes under its own keys, and apply writes them into the
 * model while holding the model's lock. toMap holds that same lock, so a map never shows half of a
 * batch. The fields are volatile strings that start empty, and empty values are left out of the
 * map.
 */
package base.atom;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The atom parameters: who and what the app is (user, session, device, channel, version...).
 * They ride in the query of every API request and of the web pages the app opens.
 */
public class AtomManager {
    private static final AtomManager INSTANCE = new AtomManager();

    /**
     * Final, so every caller and every Editor share this one model.
     */
    public final AtomModel atomModel = new AtomModel();
    public Context context;

    public static AtomManager getInstance() {
        return INSTANCE;
    }

    public void init(Context appContext) {
        // Keeps the application context of whatever context init is given.
        context = appContext.getApplicationContext();
    }

    public Editor edit() {
        return new Editor();
    }

    public static class AtomModel {
        /**
         * Every field starts empty, so it stays out of toMap until a non-empty value is applied.
         */
        public volatile String uid = "";
        public volatile String sid = "";
        public volatile String smid = "";
        public volatile String evid = "";
        public volatile String ndid = "";
        public volatile String devi = "";
        public volatile String cv = "";
        public volatile String cc = "";
        public volatile String appKey = "";
        public volatile String version = "";
        public volatile String sourceId = "";
        public volatile String sourceInfo = "";

        /**
         * The parameters that are set, by their query names.
         */
        public synchronized Map<String, String> toMap() {
            // LinkedHashMap keeps the put order below; e.g. uid "42", an empty sid and cc "c1"
            // give {uid=42, cc=c1}.
            Map<String, String> map = new LinkedHashMap<>();
            put(map, "uid", uid);
            put(map, "sid", sid);
            put(map, "smid", smid);
            put(map, "evid", evid);
            put(map, "ndid", ndid);
            put(map, "devi", devi);
            put(map, "cv", cv);
            put(map, "cc", cc);
            // Query names are snake case where the field is camel case: appKey goes out as
            // app_key, sourceId as source_id and sourceInfo as source_info.
            put(map, "app_key", appKey);
            put(map, "version", version);
            put(map, "source_id", sourceId);
            put(map, "source_info", sourceInfo);
            return map;
        }

        private static void put(Map<String, String> map, String key, String value) {
            if (!TextUtils.isEmpty(value)) {
                map.put(key, value);
            }
        }
    }

    /**
     * Collects changes; apply makes them visible at once.
     */
    public class Editor {
        /**
         * Keyed by field name, not query name; setting the same key twice keeps the last value in
         * its first position.
         */
        private final Map<String, String> changes = new LinkedHashMap<>();

        public Editor setUser(String uid, String sid) {
            changes.put("uid", uid);
            changes.put("sid", sid);
            return this;
        }

        public Editor setSmid(String smid) {
            changes.put("smid", smid);
            return this;
        }

        public Editor setSourceInfo(String sourceInfo) {
            changes.put("sourceInfo", sourceInfo);
            return this;
        }

        public Editor setAppKey(String appKey) {
            changes.put("appKey", appKey);
            return this;
        }

        public Editor setChannel(String channel) {
            changes.put("cc", channel);
            return this;
        }

        public Editor setVersion(String version) {
            changes.put("version", version);
            return this;
        }

        public Editor setSourceId(String sourceId) {
            changes.put("sourceId", sourceId);
            return this;
        }

        public Editor setDeviceId(String deviceId) {
            changes.put("devi", deviceId);
            return this;
        }

        public Editor setCv(String cv) {
            changes.put("cv", cv);
            return this;
        }

        public void apply() {
            // Locks the same object toMap synchronizes on, so the whole batch lands between two
            // reads of the map.
            synchronized (atomModel) {
                for (Map.Entry<String, String> change : changes.entrySet()) {
                    // A null becomes empty, which drops that parameter from toMap.
                    String value = change.getValue() == null ? "" : change.getValue();
                    switch (change.getKey()) {
                        case "uid": atomModel.uid = value; break;
                        case "sid": atomModel.sid = value; break;
                        case "smid": atomModel.smid = value; break;
                        case "sourceInfo": atomModel.sourceInfo = value; break;
                        case "appKey": atomModel.appKey = value; break;
                        case "cc": atomModel.cc = value; break;
                        case "version": atomModel.version = value; break;
                        case "sourceId": atomModel.sourceId = value; break;
                        case "devi": atomModel.devi = value; break;
                        case "cv": atomModel.cv = value; break;
                        // Keys not named here are dropped, so each case must match the key its
                        // setter uses.
                        default: break;
                    }
                }
            }
        }
    }
}
