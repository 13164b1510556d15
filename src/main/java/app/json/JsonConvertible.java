/*
 * JSON value that can also render itself under caller-supplied output options.
 */
package app.json;

public interface JsonConvertible extends JsonValue {
    String toJson(JsonOptions jsonoptions);
}
