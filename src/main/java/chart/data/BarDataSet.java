/*
 * Bar-chart data set contract over BarEntry that adds border, shadow and stacked-bar queries.
 */
package chart.data;

import entries.BarEntry;

public interface BarDataSet extends EntryDataSet<BarEntry> {
    int getBarBorderColor();

    int getBarShadowColor();

    boolean isShadowEnabled();

    String[] getStackLabels();

    int getStackSize();

    void calcStackSize();
}
