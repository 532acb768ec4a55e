/*
 * Static helpers over one private SharedPreferences file. put chooses the typed setter from the
 * value's runtime class, get chooses the typed getter from the default's class, and put, remove
 * and clear all write through SharedPreferencesCompat.apply. Every method opens the store by
 * FILE_NAME, so they all share the same entries.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreference管理类
 */
public class SharedPreferenceUtil {
    public static final String TAG = "SharedPreferenceUtil";
    /**
     * Every method opens this name with MODE_PRIVATE; values saved under another name are not
     * read.
     */
    public static final String FILE_NAME = "dubbing_japan";

    public SharedPreferenceUtil() {
        // Throws so the class is used only through its static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 保存数据
     *
     * @param context 上下文
     * @param key     key值
     * @param object  值
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // A null value returns without writing, leaving any existing entry under the key
        // unchanged; the editor opened above is dropped.
        if (object == null) {
            return;
        }

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are saved as their toString text, so a Double 1.5 becomes the string
            // "1.5" and reads back only through get with a String default.
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存在手机里面的值
     *
     * @param context       上下文
     * @param key           key值
     * @param defaultObject 默认值
     * @return 返回的值结果
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's class decides which getter runs, so the caller must pass a default of the
        // stored type; a null default, or a default of another class such as Double, returns null
        // even when the key exists.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * 移除某个key值
     *
     * @param context 上下文
     * @param key     需要删除key值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     *
     * @param context 上下文
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     *
     * @param context 上下文
     * @param key     需要查询的key值
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @param context 上下文
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    public static class SharedPreferencesCompat {
        /**
         * Resolved once when the nested class loads, then reused by every apply call.
         */
        public static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        public static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                // getMethod finds only a public apply on the Editor interface; if none exists the
                // lookup returns null.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException ignored) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            // apply queues the write and returns at once; if the method is missing or the
            // reflective call throws one of the caught exceptions, control falls through to
            // commit, which writes synchronously.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
            }

            editor.commit();
        }
    }
}
