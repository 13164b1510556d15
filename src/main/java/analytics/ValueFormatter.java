/*
 * Turns a value, including nested lists and maps, into a compact string that leaves out empty and
 * zero values. Scalars that are empty, zero or false format as an empty string; lists join their
 * elements with commas; maps list key=value pairs sorted by key and skip entries whose value
 * formats as empty. Brackets and braces appear only below the top level, and recursion stops past
 * a depth of 10.
 */
package analytics;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class ValueFormatter {
    public static String format(@Nullable Object obj) {
        return formatRecursive(obj, 0);
    }

    /**
     * level counts nesting depth; past 10 a fixed error string is returned instead of descending
     * further.
     */
    private static String formatRecursive(@Nullable Object obj, int level) {
        if (level > 10) {
            return "ERROR: Recursive toString calls";
        } else if (obj == null) {
            return "";
        } else {
            // Empty strings, zero numbers and false all format as "", which is what lets the map
            // branch drop those entries.
            if (obj instanceof String) {
                return TextUtils.isEmpty((String) obj) ? "" : obj.toString();
            } else if (obj instanceof Integer) {
                return (Integer) obj == 0 ? "" : obj.toString();
            } else if (obj instanceof Long) {
                return (Long) obj == 0L ? "" : obj.toString();
            } else if (obj instanceof Double) {
                return (Double) obj == 0.0D ? "" : obj.toString();
            } else if (obj instanceof Boolean) {
                return (Boolean) obj == false ? "" : obj.toString();
            } else {
                StringBuilder builder;
                if (obj instanceof List) {
                    builder = new StringBuilder();
                    // Only nested lists get brackets: a top-level list of 1 and 2 gives "1, 2",
                    // while the same list one level down gives "[1, 2]".
                    if (level > 0) {
                        builder.append("[");
                    }

                    int len = builder.length();
                    Iterator iterator = ((List) obj).iterator();

                    while (iterator.hasNext()) {
                        // The separator is added only once something has been written, so a
                        // top-level list of 0 and 5 gives "5": the empty first element adds
                        // nothing.
                        if (builder.length() > len) {
                            builder.append(", ");
                        }

                        builder.append(formatRecursive(iterator.next(), level + 1));
                    }

                    if (level > 0) {
                        builder.append("]");
                    }

                    return builder.toString();
                } else if (obj instanceof Map) {
                    builder = new StringBuilder();
                    int len = 0;
                    boolean block = true;
                    // Copying into a TreeMap sorts entries by key for a stable order; keys must be
                    // mutually comparable, and each is cast to String when appended.
                    Iterator iterator = (new TreeMap((Map) obj)).entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String formatted = formatRecursive(entry.getValue(), level + 1);
                        if (!TextUtils.isEmpty(formatted)) {
                            // The brace opens only at the first entry with a non-empty value, so a
                            // nested map with nothing to show adds nothing; at level 1, a map of
                            // b=0 and a=1 gives "{a=1}".
                            if (level > 0 && block) {
                                builder.append("{");
                                block = false;
                                len = builder.length();
                            }

                            if (builder.length() > len) {
                                builder.append(", ");
                            }

                            builder.append((String) entry.getKey()).append('=').append(formatted);
                        }
                    }

                    if (!block) {
                        builder.append("}");
                    }

                    return builder.toString();
                } else {
                    // Any other type uses its own toString, with no depth limit inside it.
                    return obj.toString();
                }
            }
        }
    }
}
