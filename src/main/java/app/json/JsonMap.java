/*
 * String-keyed map that serializes itself as a JSON object through the json-smart map writer. Both
 * the instance methods and the static helpers end in writeMap. The methods without an options
 * argument read JsonRegistry.options on each call, which also forces JsonRegistry's static
 * initialization before the first write.
 */
package app.json;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minidev.json.reader.JsonWriter;

public final class JsonMap extends HashMap<String, Object> implements JsonConvertible, JsonOptionalAppendable {
    public static final int DEFAULT_FLAGS;

    static {
        // Because it is assigned in a static block rather than by a constant initializer,
        // DEFAULT_FLAGS is not a compile-time constant and is not inlined into other classes.
        DEFAULT_FLAGS = 0;
    }

    /**
     * Renders any string-keyed map, not only a JsonMap, into a new string. An IOException is
     * swallowed and the partial text is returned.
     */
    public static String toJson(Map<String, ? extends Object> map, JsonOptions jsonoptions) {
        StringBuilder sb = new StringBuilder();
        try {
            writeMap(map, sb, jsonoptions);
        }
        catch(IOException ioexception) { }
        return sb.toString();
    }

    /**
     * A null map produces the literal null, so callers never need their own null check before
     * writing.
     */
    public static void writeMap(Map map, StringBuilder appendable, JsonOptions jsonoptions) throws IOException {
        if(map == null) {
            appendable.append("null");
            return;
        }
        JsonWriter.JSONMapWriter.writeJSONString(map, appendable, jsonoptions);
    }

    @Override
    public final String toJson(JsonOptions jsonoptions) {
        StringBuilder sb;
        Map map;
        sb = new StringBuilder();
        map = this;
        // An IOException is dropped, so the returned string may be incomplete but never throws.
        try {
            writeMap(map, sb, jsonoptions);
        } catch (IOException e) {
        }
        return sb.toString();
    }

    @Override
    public final void appendJsonWithOptions(StringBuilder sb, JsonOptions jsonoptions) throws IOException {
        writeMap(this, sb, jsonoptions);
    }

    @Override
    public final String toJsonString() {
        StringBuilder sb;
        Map map;
        sb = new StringBuilder();
        map = this;

        try {
            writeMap(map, sb, JsonRegistry.options);
        } catch (IOException e) {
        }

        return sb.toString();
    }

    @Override
    public final void appendJson(StringBuilder sb) throws IOException {
        writeMap(this, sb, JsonRegistry.options);
    }

    /**
     * Uses the static helper with the registry options, giving the same text as toJsonString.
     */
    @Override
    public final String toString() {
        return toJson(this, JsonRegistry.options);
    }
}
