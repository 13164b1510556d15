/*
 * Central JSON writer lookup for arbitrary objects. writeValue picks a writer for the object's
 * runtime class, falls back in a fixed order when none is registered, and caches the choice on the
 * shared registry. The options field holds the default style that the collection classes read.
 */
package app.json;

import java.io.IOException;

import net.minidev.json.reader.JsonWriterI;
import net.minidev.json.reader.JsonWriter;
import net.minidev.json.writer.JsonReader;

public final class JsonRegistry {
    public static final JsonWriter registry = new JsonWriter();
    public static JsonOptions options = JsonOptions.DEFAULT;

    static {
        // A JsonReader is constructed once during class initialization. The instance itself is not
        // kept.
        new JsonReader();
    }

    public static void writeValue(Object obj, StringBuilder appendable, JsonOptions jsonoptions) throws IOException {
        if(obj == null) {
            appendable.append("null");
            return;
        }
        Class<?> class_ = obj.getClass();
        // The lookup order is exact class, then the array writer, then an interface match, then
        // the ASM bean writer. For example, a plain bean class Foo misses every lookup and ends on
        // beansWriterASM.
        JsonWriterI jsonwriter = registry.getWrite(class_);
        if(jsonwriter == null) {
            if(class_.isArray())
                jsonwriter = JsonWriter.arrayWriter;
            else {
                jsonwriter = registry.getWriterByInterface(obj.getClass());
                if(jsonwriter == null)
                    jsonwriter = JsonWriter.beansWriterASM;
            }
            // Caching the writer for the exact class lets later calls for Foo succeed on the first
            // getWrite lookup.
            registry.registerWriter(jsonwriter, class_);
        }
        jsonwriter.writeJSONString(obj, appendable, jsonoptions);
    }
}
