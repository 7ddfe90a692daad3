/*
 * Converts objects to and from JSON text through one shared Gson instance.
 */
package helper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for null, empty or unparsable JSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            // A parse failure is printed and turned into null, so callers test the result instead
            // of catching.
            e.printStackTrace();
            return null;
        }
    }
}
