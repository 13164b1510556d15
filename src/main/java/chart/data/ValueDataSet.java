/*
 * Adds line width, cubic drawing and dashed-line settings to EntryDataSet while staying generic
 * over the entry type.
 */
package chart.data;

import android.graphics.DashPathEffect;

import entries.Entry;

public interface ValueDataSet<T extends Entry> extends EntryDataSet<T> {
    DashPathEffect getFormLineDashPathEffect();

    boolean isDashedLineEnabled();

    boolean isDrawCubic();

    float getLineWidth();
}
