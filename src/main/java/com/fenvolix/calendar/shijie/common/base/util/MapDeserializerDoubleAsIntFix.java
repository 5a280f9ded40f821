/*
 * Turns a Gson tree into plain Java maps, lists, strings, booleans and numbers, recursing from
 * deserialize through read. Each JSON number is first read as a double. A whole value that fits an
 * int becomes Integer, a larger whole value becomes Long, and anything else stays Double. Objects
 * become LinkedHashMaps, so entries keep their JSON order at every level.
 */
package com.fenvolix.calendar.shijie.common.base.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把 JSON 解析成 Map&lt;String, Object&gt;，整数不再变成 double：整数值在 int 范围内为 Integer，否则为 Long，
 * 带小数的仍为 Double。嵌套的对象为 Map，数组为 List。
 */
public class MapDeserializerDoubleAsIntFix implements JsonDeserializer<Map<String, Object>> {

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The top-level element must be a JSON object for this cast to hold; an array would come
        // back from read as a List.
        return (Map<String, Object>) read(json);
    }

    private Object read(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(read(item));
            }
            return list;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), read(entry.getValue()));
            }
            return map;
        }
        // Only numbers are left at this point, because null, arrays and objects have already
        // returned and booleans and strings are handled next.
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        double number = primitive.getAsDouble();
        // rint(x) == x tests for a whole value: 3.0 becomes Integer 3, while 3.5 stays Double.
        // Infinity is excluded explicitly because rint leaves it unchanged, and NaN fails the
        // equality test.
        if (Math.rint(number) == number && !Double.isInfinite(number)) {
            if (number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                return (int) number;
            }
            // For example, 2147483648.0 is one past Integer.MAX_VALUE, so it skips the int branch
            // and is returned as a Long.
            if (number >= Long.MIN_VALUE && number <= Long.MAX_VALUE) {
                return primitive.getAsLong();
            }
        }
        return number;
    }
}
