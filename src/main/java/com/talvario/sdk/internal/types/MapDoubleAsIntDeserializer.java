/*
 * Gson deserializer that turns a JSON tree into plain Java values. Arrays become lists, objects
 * become LinkedTreeMaps that keep key order, and primitives become Boolean, String, Long or
 * Double. read calls itself for each child, so nested values get the same number handling.
 */
package com.talvario.sdk.internal.types;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapDoubleAsIntDeserializer implements JsonDeserializer<Map<String, Object>> {

  @SuppressWarnings("unchecked")
  public Object read(JsonElement in) {
    {
      if (in instanceof JsonArray) {
        List list = new ArrayList<>();
        for (JsonElement element : in.getAsJsonArray()) {
          // Recursion depth follows JSON nesting depth, one call per level.
          list.add(read(element));
        }
        return list;
      }
      if (in instanceof JsonObject) {
        // LinkedTreeMap keeps insertion order, so keys come out in the order the JSON listed them.
        LinkedTreeMap map = new LinkedTreeMap<String, Object>();
        for (Map.Entry<String, JsonElement> entry : in.getAsJsonObject().entrySet()) {
          map.put(entry.getKey(), read(entry.getValue()));
        }
        return map;
      }
      if (in instanceof JsonPrimitive) {
        JsonPrimitive prim = in.getAsJsonPrimitive();
        if (prim.isBoolean()) {
          return prim.getAsBoolean();
        } else if (prim.isString()) {
          return prim.getAsString();
        } else if (prim.isNumber()) {
          // Example: 3.0 becomes 3L, while 2.5 stays a Double of 2.5.
          Number num = prim.getAsNumber();
          // Whole numbers become longs, all others stay doubles
          if (num.doubleValue() == num.longValue()) {
            return num.longValue();
          } else {
            return num.doubleValue();
          }
        }
      }
    }
    // JsonNull, and a primitive matching none of the three kinds, falls through to null.
    return null;
  }

  @Override
  public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    // A top-level array or primitive throws ClassCastException at this cast, and JSON null yields
    // null.
    return (Map<String, Object>) read(json);
  }
}
