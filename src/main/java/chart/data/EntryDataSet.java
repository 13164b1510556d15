/*
 * Adds a maximum entry count to the base data set contract.
 */
package chart.data;

import entries.Entry;

public interface EntryDataSet<T extends Entry> extends DataSetBase<T> {
    int getMaxEntryCount();
}
