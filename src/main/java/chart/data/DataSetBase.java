/*
 * Declares the contract that every chart data set in this package builds on, parameterised by
 * entry type T so that subinterfaces fix it to BarEntry, PieEntry or Entry. It declares lookups by
 * index and by x/y, color and highlight access, min, max and sum queries, and change notification.
 * It carries no implementation.
 */
package chart.data;

import java.util.ArrayList;
import java.util.List;

import axis.AxisDependency;
import entries.Entry;
import entries.EntryLookup;
import format.DataSetListener;
import formatters.Fill;
import formatters.Values;
import highlight.Highlight;

public interface DataSetBase<T extends Entry> {
    
    AxisDependency getAxisDependency();

    void calcMinMax();

    void clear();

    ArrayList getEntries();

    ArrayList getEntriesForXValue(float xValue);

    T getEntryForIndex(int index);

    T getEntryForXY(float x, float y);

    /**
     * There are two lookups by position: this form takes an explicit EntryLookup.Rounding, while
     * the two-argument form leaves that choice to the implementation.
     */
    T getEntryForXY(float x, float y, EntryLookup.Rounding roundingType);

    kotlinx.coroutines.scheduling.g_2 getCoroutineScheduler();

    int getColorForIndex(int index);

    int getColorCount();

    Fill.FillFormatter getFillFormatter();

    Highlight getHighlightAt(int index);

    float getHighlightSize();

    List<Highlight> getHighlights();

    String getLabel();

    float getFormSize();

    int getDataSetIndex(int index);
    int getEntryIndexOf(T entry);
    int getEntryCount();

    float getValueTextSize();
    float getXMax();
    float getYMax();
    float getYMin();
    float getYValueSum();

    Values.ValueFormatter getValueFormatter();

    boolean isEmpty();
    boolean isDrawValues();
    boolean isHighlightEnabled();
    boolean isStacked();
    boolean isVisible();

    void notifyDataSetChanged();

    void setListener(DataSetListener listener);
}
