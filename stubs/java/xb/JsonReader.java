// Stand-in for json-smart's JsonReader (json-smart is not served): the reader registry app.json.JsonRegistry creates
// once; this stand-in parses nothing.
package xb;

public class JsonReader {
    public JsonReader() {
    }
}
