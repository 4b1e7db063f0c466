/*
 * Stores values in a private SharedPreferences file as strings and reads them back, using the
 * caller's default value to pick the type. Strings and boxed primitives are saved with
 * String.valueOf and parsed back with valueOf; other objects round-trip as Gson JSON. The
 * preferences handle is a static field that the constructor sets, so nothing is stored or read
 * until an instance has been built while an app context exists.
 */
package g.p.a.d.b.d.contact;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.annotation.NonNull;

import app.serviceinfo.AppContextHolder;
import app.im2.LazySingleton;
import g.p.a.d.c.json.ContentGson;

import java.lang.reflect.Method;

public class ContactCache {
	
	/**
	 * If no app context exists, prefs is left as it was; while it is null, put does nothing and
	 * get returns the default.
	 */
	public ContactCache(){
		if(AppContextHolder.getAppContext() != null){
			prefs = AppContextHolder.getAppContext().getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);;
		}
	}


	public static ContactCache getInstance(){
		return FACTORY.get();
	}

	public static SharedPreferences prefs = null;
	public static final String CACHE_NAME = "cache";
	public static LazySingleton<ContactCache> FACTORY = new ContactCacheFactory();

	// Uses Editor.apply() when it exists, otherwise falls back to commit()
	private static class EditorCompat {
		/**
		 * Looked up once when EditorCompat loads; null means apply() isn't available.
		 */
		private static final Method APPLY_METHOD = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				@SuppressWarnings("rawtypes")
				Class[] clazz = {};
				return Editor.class.getMethod("apply", clazz);
			} catch (NoSuchMethodException ex) {
			}
			return null;
		}

		public static void applyOrCommit(Editor editor) {
			try {
				if (APPLY_METHOD != null) {
					APPLY_METHOD.invoke(editor);
					return;
				}
			} catch (Exception e) {
			}
			editor.commit();
		}
	}


	public <E> void put(@NonNull String key, @NonNull E object) {
		if(prefs == null){
			return;
		}
		Editor editor = prefs.edit();

		if (object instanceof String || object instanceof Integer || object instanceof Boolean || object instanceof Float || object instanceof Long || object instanceof Double) {
			editor.putString(key, String.valueOf(object));
		} else {
			editor.putString(key, ContentGson.getInstance().getGson().toJson(object));
		}
		EditorCompat.applyOrCommit(editor);
	}


	@SuppressWarnings("unchecked")
	public <E> E get(@NonNull String key, @NonNull E defaultValue) {
		if(prefs == null){
			return defaultValue;
		}

		// The default's string form doubles as the stored fallback: with default 0 and no entry,
		// "0" parses back to 0, and a stored "42" yields 42.
		String value = prefs.getString(key, String.valueOf(defaultValue));
		if (defaultValue instanceof String) {
			return (E) value;
		} else if (defaultValue instanceof Integer) {
			return (E) Integer.valueOf(value);
		} else if (defaultValue instanceof Boolean) {
			return (E) Boolean.valueOf(value);
		} else if (defaultValue instanceof Float) {
			return (E) Float.valueOf(value);
		} else if (defaultValue instanceof Long) {
			return (E) Long.valueOf(value);
		} else if (defaultValue instanceof Double) {
			return (E) Double.valueOf(value);
		}

		String json = prefs.getString(key, null);
		return (E) (ContentGson.getInstance().fromJson(json, defaultValue.getClass()));
	}

}
