/*
 * Maps slot numbers to custom rule sets and converts them to and from a JSON array of objects with
 * number, name, rules and enabled keys. fromJson builds each rules object through the given
 * factory from the string that toString writes with getCode.
 */
package androidx.lifecycle;

import app.game.rules.GameTypeFactory;
import options.CustomOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The saved custom rule sets by slot number, stored as JSON under "customOptions". Only kind 3
 * (the custom options) is used.
 */
public final class CustomOptions {
    public final int kind;
    /**
     * A HashMap, so toString writes entries in no fixed slot order; a repeated number in the JSON
     * keeps the last entry.
     */
    public final Map<Integer, CustomOption> byNumber = new HashMap<>();

    public CustomOptions(int kind) {
        this.kind = kind;
    }

    /**
     * Reads the stored JSON; null when there is none or it does not parse.
     */
    public static CustomOptions fromJson(GameTypeFactory factory, String json) {
        if (json == null) {
            return null;
        }
        try {
            CustomOptions options = new CustomOptions(3);
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                int number = item.getInt("number");
                options.byNumber.put(number, new CustomOption(number, item.getString("name"),
                        factory.create(item.getString("rules")), item.getBoolean("enabled")));
            }
            return options;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        JSONArray array = new JSONArray();
        try {
            for (CustomOption option : byNumber.values()) {
                JSONObject item = new JSONObject();
                item.put("number", option.number);
                item.put("name", option.name);
                item.put("rules", option.rules.getCode());
                item.put("enabled", option.enabled);
                array.put(item);
            }
        } catch (JSONException e) {
            // A JSONException while writing becomes an unchecked exception.
            throw new IllegalStateException(e);
        }
        return array.toString();
    }
}
