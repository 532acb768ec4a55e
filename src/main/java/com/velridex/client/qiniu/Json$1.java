package com.velridex.client.qiniu;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Subclassing TypeToken captures the generic type Map<String, Object> so Gson can read it at
 * runtime.
 */
public final class Json$1 extends TypeToken<Map<String, Object>> {
}
