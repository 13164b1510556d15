/*
 * Pie data sets use the base contract fixed to PieEntry and add nothing.
 */
package chart.data;

import entries.PieEntry;

public interface PieDataSet extends DataSetBase<PieEntry> {
}
