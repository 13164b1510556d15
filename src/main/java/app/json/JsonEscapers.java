package app.json;

/** How JsonOptions decides a string needs quoting and escapes it into JSON. */
final class JsonEscapers {
    interface Checker {
        boolean needsEscape(String s);
    }

    interface Writer {
        void escapeInto(StringBuilder sb, String s);
    }

    /** Every string is quoted; null is written as the bare literal. */
    static final Checker DEFAULT_CHECKER = s -> s != null;

    /** Escapes quotes, backslashes and control characters. */
    static final Writer DEFAULT_WRITER = (sb, s) -> {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || (c >= 0x7F && c <= 0x9F) || (c >= 0x2000 && c <= 0x20FF)) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
    };

    private JsonEscapers() {
    }
}
