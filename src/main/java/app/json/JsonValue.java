/*
 * Root contract for objects that render themselves as JSON strings.
 */
package app.json;

public interface JsonValue {
    String toJsonString();
}
