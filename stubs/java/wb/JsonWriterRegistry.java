// Stand-in for json-smart's JsonWriter (json-smart is not served): the writers app.json uses, looked up by class.
package wb;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.json.JsonAppendable;
import app.json.JsonOptionalAppendable;
import app.json.JsonOptions;
import app.json.JsonRegistry;

public class JsonWriterRegistry {
    public static final JsonValueWriter<Iterable<?>> iterableWriter = (value, out, options) -> {
        out.append('[');
        boolean first = true;
        for (Object item : value) {
            if (!first) out.append(',');
            first = false;
            JsonRegistry.writeValue(item, out, options);
        }
        out.append(']');
    };

    public static final JsonValueWriter<Object> arrayWriter = (value, out, options) -> {
        out.append('[');
        for (int i = 0, n = Array.getLength(value); i < n; i++) {
            if (i > 0) out.append(',');
            JsonRegistry.writeValue(Array.get(value, i), out, options);
        }
        out.append(']');
    };

    public static final JsonValueWriter<Map<?, ?>> mapWriter = (value, out, options) -> {
        out.append('{');
        boolean first = true;
        for (Iterator<? extends Map.Entry<?, ?>> it = value.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<?, ?> entry = it.next();
            if (!first) out.append(',');
            first = false;
            options.writeEscaped(out, String.valueOf(entry.getKey()));
            out.append(':');
            JsonRegistry.writeValue(entry.getValue(), out, options);
        }
        out.append('}');
    };

    public static final JsonValueWriter<Object> fallbackWriter =
            (value, out, options) -> options.writeEscaped(out, value.toString());

    private static final JsonValueWriter<Object> plainWriter = (value, out, options) -> out.append(value);

    private final Map<Class<?>, JsonValueWriter> writers = new LinkedHashMap<>();
    private final Map<Class<?>, JsonValueWriter> interfaceWriters = new LinkedHashMap<>();

    public JsonWriterRegistry() {
        registerWriter((JsonValueWriter<Object>) (value, out, options) -> options.writeEscaped(out, (String) value), String.class);
        registerWriter(plainWriter, Integer.class, Long.class, Short.class, Byte.class, Double.class, Float.class, Boolean.class);
        interfaceWriters.put(JsonOptionalAppendable.class,
                (JsonValueWriter<JsonOptionalAppendable>) (value, out, options) -> value.appendJsonWithOptions(out, options));
        interfaceWriters.put(JsonAppendable.class, (JsonValueWriter<JsonAppendable>) (value, out, options) -> value.appendJson(out));
        interfaceWriters.put(Map.class, mapWriter);
        interfaceWriters.put(Iterable.class, iterableWriter);
        interfaceWriters.put(Number.class, plainWriter);
    }

    public JsonValueWriter getWriter(Class<?> type) {
        return writers.get(type);
    }

    public JsonValueWriter findWriter(Class<?> type) {
        for (Map.Entry<Class<?>, JsonValueWriter> entry : interfaceWriters.entrySet()) {
            if (entry.getKey().isAssignableFrom(type)) return entry.getValue();
        }
        return null;
    }

    public void registerWriter(JsonValueWriter writer, Class<?>... types) {
        for (Class<?> type : types) writers.put(type, writer);
    }
}
