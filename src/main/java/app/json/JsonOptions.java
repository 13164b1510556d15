/*
 * Output style passed to the json-smart writers. It holds the checkers that decide whether a
 * string needs quoting and the writer that performs the escaping. A shared DEFAULT instance is
 * created once at class load.
 */
package app.json;

import java.io.IOException;

public final class JsonOptions extends net.minidev.json.JSONStyle {
    public static final JsonOptions DEFAULT;
    private boolean pretty = false;
    private JsonEscapers.Checker valueEscaper;
    private JsonEscapers.Checker keyEscaper;
    private JsonEscapers.Writer stringWriter;

    static {
        DEFAULT = new JsonOptions();
    }

    public JsonOptions() {
        valueEscaper = JsonEscapers.DEFAULT_CHECKER;
        // Keys and values start with the same checker, so needsEscape and writeEscaped agree until
        // one of the fields is replaced.
        keyEscaper = valueEscaper;
        stringWriter = JsonEscapers.DEFAULT_WRITER;
    }

    public final void escapeInto(StringBuilder sb, String s) {
        stringWriter.escapeInto(sb, s);
    }

    public final boolean isPretty() {
        return pretty;
    }

    /**
     * This check uses the key checker, while writeEscaped uses the value checker.
     */
    public final boolean needsEscape(String s) {
        return keyEscaper.needsEscape(s);
    }

    /**
     * Text that the value checker accepts is appended bare, with no quotes. Otherwise it is
     * wrapped in double quotes and passed through the string writer. If the checker flags a null,
     * the output is just two quote characters.
     */
    public final void writeEscaped(StringBuilder sb, String s) throws IOException {
        if (!valueEscaper.needsEscape(s)) {
            sb.append(s);
        } else {
            sb.append('"');
            // Reading the field makes sure JsonRegistry is initialized.
            JsonOptions registryOptions = JsonRegistry.options;
            if (s != null) {
                escapeInto(sb, s);
            }
            sb.append('"');
        }
    }
}
