package app.json;

import java.io.IOException;

import wb.JsonValueWriter;
import wb.JsonWriterRegistry;
import xb.JsonReader;

public final class JsonRegistry {
    public static final JsonWriterRegistry registry = new JsonWriterRegistry();
    public static JsonOptions options = JsonOptions.DEFAULT;

    static {
        new JsonReader();
    }

    public static void writeValue(Object obj, StringBuilder appendable, JsonOptions jsonoptions) throws IOException {
        if(obj == null) {
            appendable.append("null");
            return;
        }
        Class<?> class_ = obj.getClass();
        JsonValueWriter jsonwriter = registry.getWriter(class_);
        if(jsonwriter == null) {
            if(class_.isArray())
                jsonwriter = JsonWriterRegistry.arrayWriter;
            else {
                jsonwriter = registry.findWriter(obj.getClass());
                if(jsonwriter == null)
                    jsonwriter = JsonWriterRegistry.fallbackWriter;
            }
            registry.registerWriter(jsonwriter, class_);
        }
        jsonwriter.write(obj, appendable, jsonoptions);
    }
}
