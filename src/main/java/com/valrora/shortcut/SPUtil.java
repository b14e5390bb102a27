/*
 * Stores and reads typed values in a named SharedPreferences file opened in private mode, with the
 * value type chosen by one of the VALUE_* codes. The overloads without a file name use a shared
 * static default name, so changing that default redirects every later such call.
 */
package com.valrora.shortcut;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

/**
 * SharedPreferences工具类
 */
public class SPUtil {

    public static final int VALUE_INT = 0;
    public static final int VALUE_STRING = 1;
    public static final int VALUE_BOOLEAN = 2;
    public static final int VALUE_LONG = 3;
    public static final int VALUE_FLOAT = 4;
    public static final int VALUE_MAP = 5;
    /**
     * Shared by every caller in the process; setDefaultSPName replaces it for all later overloads
     * that take no file name.
     */
    private static String defaultSPName = "config";

    public static void setDefaultSPName(String defaultSPName) {
        SPUtil.defaultSPName = defaultSPName;
    }

    /*
     * save
     */
    public static boolean saveSP(Context context, String key,
                                 Object value, int valueType) {
        return saveSP(context, defaultSPName, key, value, valueType);
    }

    public static boolean saveSP(Context context, String configName,
                                 String key, Object value, int valueType) {
        // Null arguments return false before any file is opened; a value whose class does not
        // match valueType, such as a String with VALUE_INT, throws ClassCastException in the cast
        // below.
        if (context == null || configName == null || key == null || value == null)
            return false;
        SharedPreferences sp = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        switch (valueType) {
            case VALUE_INT:
                edit.putInt(key, ((Integer) value).intValue());
                break;
            case VALUE_STRING:
                edit.putString(key, (String) value);
                break;
            case VALUE_BOOLEAN:
                edit.putBoolean(key, ((Boolean) value).booleanValue());
                break;
            case VALUE_LONG:
                edit.putLong(key, ((Long) value).longValue());
                break;
            case VALUE_FLOAT:
                edit.putFloat(key, ((Float) value).floatValue());
                break;
            // For VALUE_MAP the key argument is not written; each entry is stored as its own
            // String preference under the entry's key.
            case VALUE_MAP:
                Map<String, String> map = (Map<String, String>) value;
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    edit.putString(entry.getKey(), entry.getValue());
                }
                break;
        }
        // commit writes synchronously and returns whether it succeeded; an unmatched valueType
        // reaches here with an empty edit.
        return edit.commit();
    }

    /*
     * get
     */
    public static Object getSP(Context context, String key, int valueType) {
        return getSP(context, defaultSPName, key, valueType);
    }

    public static Object getSP(Context context, String configName,
                               String key, int valueType) {
        // Unlike saveSP, no argument is checked for null here.
        SharedPreferences sp = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        Object obj = null;
        switch (valueType) {
            case VALUE_INT:
                // Missing keys yield the defaults -1, null, false, -1 or -1.0f, so a stored -1
                // cannot be told apart from an absent key; an unmatched valueType returns null.
                obj = sp.getInt(key, -1);
                break;
            case VALUE_STRING:
                obj = sp.getString(key, null);
                break;
            case VALUE_BOOLEAN:
                obj = sp.getBoolean(key, false);
                break;
            case VALUE_LONG:
                obj = sp.getLong(key, -1);
                break;
            case VALUE_FLOAT:
                obj = sp.getFloat(key, -1.0f);
                break;
            case VALUE_MAP:
                // Returns every entry in the file, whatever key was passed.
                obj = sp.getAll();
                break;
        }
        return obj;
    }
}
