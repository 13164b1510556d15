/*
 * Value data set fixed to Entry that adds highlight-color and minimum-entry counts.
 */
package chart.data;

import entries.Entry;

public interface IntDataSet extends ValueDataSet<Entry> {
    int getHighlightColorCount();

    int getMinEntryCount();
}
