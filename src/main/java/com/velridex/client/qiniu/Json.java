/*
 * Holds a Gson TypeToken capturing Map<String, Object> as a reflective Type.
 */
package com.velridex.client.qiniu;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Json 格式化工具
 */
public final class Json {
    private static final Type MAP_TYPE = new TypeToken<Map<String, Object>>() {
    }.getType();
}
