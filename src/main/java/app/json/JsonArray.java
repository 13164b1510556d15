/*
 * List of arbitrary values that serializes itself as a JSON array through the json-smart iterable
 * writer. Every rendering method ends in writeIterable. The string-returning methods build a fresh
 * StringBuilder, while the append methods write into the caller's builder. Variants without a
 * JsonOptions argument read JsonRegistry.options at call time, so reassigning that field changes
 * later output.
 */
package app.json;

import java.io.IOException;
import java.util.ArrayList;

import net.minidev.json.reader.JsonWriter;

public final class JsonArray extends ArrayList<Object> implements JsonConvertible, JsonOptionalAppendable {
    /**
     * A null list writes the literal null and never reaches the library writer.
     */
    public static void writeIterable(Iterable list, StringBuilder appendable, JsonOptions jsonoptions) throws IOException {
        if(list == null) {
            appendable.append("null");
            return;
        }
        JsonWriter.JSONIterableWriter.writeJSONString(list, appendable, jsonoptions);
    }

    @Override
    public final String toJson(JsonOptions jsonoptions) {
        StringBuilder sb;
        Iterable iterable;
        sb = new StringBuilder();
        iterable = this;
        // Any IOException is dropped here, and whatever was appended before it is still returned.
        try {
            writeIterable(iterable, sb, jsonoptions);
        } catch (IOException e) {
        }

        return sb.toString();
    }

    @Override
    public final void appendJsonWithOptions(StringBuilder sb, JsonOptions jsonoptions) throws IOException {
        writeIterable(this, sb, jsonoptions);
    }

    @Override
    public final String toJsonString() {
        StringBuilder sb;
        Iterable iterable;
        JsonOptions jsonoptions = JsonRegistry.options;
        sb = new StringBuilder();
        iterable = this;
        try {
            writeIterable(iterable, sb, jsonoptions);
        } catch (IOException e) {
        }
        return sb.toString();
    }

    @Override
    public final void appendJson(StringBuilder sb) throws IOException {
        writeIterable(this, sb, JsonRegistry.options);
    }

    /**
     * Because toString yields JSON text, string concatenation or logging of the list prints it as
     * JSON under the registry options.
     */
    @Override
    public final String toString() {
        return toJsonString();
    }
}
