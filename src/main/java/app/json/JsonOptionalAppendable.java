/*
 * Appendable JSON type that additionally accepts explicit JsonOptions when writing.
 */
package app.json;

import java.io.IOException;

public interface JsonOptionalAppendable extends JsonAppendable {
    void appendJsonWithOptions(StringBuilder sb, JsonOptions jsonoptions) throws IOException;
}
