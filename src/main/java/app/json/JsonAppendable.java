/*
 * Contract for types that append their own JSON text to a StringBuilder.
 */
package app.json;

import java.io.IOException;

public interface JsonAppendable {
    void appendJson(StringBuilder sb) throws IOException;
}
