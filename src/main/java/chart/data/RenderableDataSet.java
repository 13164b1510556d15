/*
 * Drawing contract for data sets of plain Entry, built on ValueDataSet. It declares getters for
 * circle markers and their holes, a render mode, dash and fill settings, icon drawing and a
 * per-set EntryFormatter. It holds only abstract accessors, so each implementation supplies every
 * value.
 */
package chart.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import entries.Entry;
import entries.RenderMode;
import format.EntryFormatter;

public interface RenderableDataSet extends ValueDataSet<Entry> {
    public abstract int getCircleColor();
    public abstract int getCircleColorCount();
    public abstract float getCircleHoleRadius();
    public abstract float getCircleRadius();
    public abstract int getCircleHoleColor();
    public abstract RenderMode getMode();
    public abstract boolean isDrawCircleHole();
    public abstract DashPathEffect getDashPathEffect();
    public abstract Drawable getFillDrawable();
    public abstract int getFillColor();
    public abstract int getFillAlpha();
    public abstract float getFillLineWidth();
    public abstract EntryFormatter getFormatter();
    public abstract boolean isDrawFilled();
    public abstract boolean isDrawIcons();
    public abstract boolean isDashedLine();
    public abstract float getFormLineWidth();
}
