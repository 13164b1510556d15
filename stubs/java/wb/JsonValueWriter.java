// Stand-in for json-smart's JsonWriterI (json-smart is not served): writes one value as JSON.
package wb;

import java.io.IOException;

import app.json.JsonOptions;

public interface JsonValueWriter<T> {
    void write(T value, StringBuilder out, JsonOptions options) throws IOException;
}
