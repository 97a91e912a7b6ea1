package com.selroNex.sdk.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.selroNex.sdk.ObfuscatedStrings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PrefsUtil {

    public static String defaultPrefsName = ObfuscatedStrings.decrypt("");

    /**
     * Put an item in the default preferences
     *
     * @param value If the value is not a String, int, boolean, float, or long, then its toString() is stored
     */
    public static void put(Context ctn, String key, Object value) {
        put(ctn, defaultPrefsName, key, value);
    }

    /**
     * put an item in a specified preferences
     * @param prefsName the preferences name that stores in
     */
    public static void put(Context ctn, String prefsName, String key, Object value) {
        SharedPreferences.Editor editor = ctn.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        }
        else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        }
        else if (value instanceof Float) {
            editor.putFloat(key, ((Float)value).floatValue());
        }
        else if (value instanceof Long) {
            editor.putLong(key, ((Long)value).longValue());
        }
        else {
            editor.putString(key, value.toString());
        }
        EditorCompat.applyEditor(editor);
    }

    /**
     * Get a value of the specified key from the default preferences
     *
     * @param defaultValue  If the value is not a String, int, boolean, float, or long, then this method will always return null
     */
    public static Object get(Context ctn, String key, Object defaultValue) {
        return get(ctn, defaultPrefsName, key, defaultValue);
    }

    /**
     * Get a value of the specified key
     *
     * @param prefsName  the preferences name that stores in
     * @param defaultValue  If the value is not a String, int, boolean, float, or long, then this method will always return null
     */
    public static Object get(Context ctn, String prefsName, String key, Object defaultValue) {
        SharedPreferences sp = ctn.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        }
        else if (defaultValue instanceof Integer) {
            return Integer.valueOf(sp.getInt(key, ((Integer) defaultValue).intValue()));
        }
        else if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(sp.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
        }
        else if (defaultValue instanceof Float) {
            return Float.valueOf(sp.getFloat(key, ((Float) defaultValue).floatValue()));
        }
        else if (defaultValue instanceof Long) {
            return Long.valueOf(sp.getLong(key, ((Long) defaultValue).longValue()));
        }
        return null;
    }

    /**
     * Remove a key/value item from the default preferences file
     */
    public static void remove(Context ctn, String key) {
        remove(ctn, defaultPrefsName, key);
    }

    /**
     * Remove a key/value item from the specified preferences file
     *
     * @param prefsName  The preferences file name that stores in
     */
    public static void remove(Context ctn, String prefsName, String key) {
        SharedPreferences.Editor editor = ctn.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }


    /**
     * Remove all the items from the default preferences
     */
    public static void clearDefault(Context ctn) {
        clear(ctn, defaultPrefsName);
    }


    /**
     * Remove all the items from a specified preferences
     *
     * @param prefsName  the preferences file name that stores in
     */
    public static void clear(Context ctn, String prefsName) {
        SharedPreferences.Editor editor = ctn.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.clear();
        EditorCompat.applyEditor(editor);
    }


    public static boolean containsDefault(Context ctn, String key) {
        return contains(ctn, defaultPrefsName, key);
    }

    /**
     * Check whether a key exists in a preferences file or not
     *
     * @param prefsName  the preferences file name that stores in
     * @return Returns true if the key/value item already exists, otherwise false
     */
    public static boolean contains(Context ctn, String prefsName, String key) {
        return ctn.getSharedPreferences(prefsName, Context.MODE_PRIVATE).contains(key);
    }

    /**
     * Get all the key/value items from the default preferences
     */
    public static Map<String, ?> getAllDefault(Context ctn) {
        return getAll(ctn, defaultPrefsName);
    }

    /**
     * Get all the key/value items from the specified preferences
     *
     * @param prefsName The preferences file name that stores in
     */
    public static Map<String, ?> getAll(Context ctn, String prefsName) {
        return ctn.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getAll();
    }

    private static class EditorCompat {
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod(ObfuscatedStrings.decrypt(""));
            }
            catch (NoSuchMethodException unused) {
                return null;
            }
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            }
            catch (IllegalArgumentException unused) {
            }
            catch (InvocationTargetException unused) {
            }
            catch (IllegalAccessException unused) {}

            editor.commit();
        }
    }
}
