/*
 * An immutable value holding three required strings, a size, a bold flag, an optional weight and a
 * visible flag.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;

/**
 * line, detail and row must be non-null because Intrinsics.checkNotNullParameter checks each of them. weight may be null.
 */
public final class Row {
    public final String row;
    public final long sizeSp;
    public final String line;
    public final String detail;
    public final boolean bold;
    public final boolean visible;
    /**
     * A boxed Float, so it can be null, as the shorter constructor leaves it.
     */
    public final Float weight;

    public Row(String line, String detail, String row, long sizeSp, boolean bold, Float weight, boolean visible) {
        Intrinsics.checkNotNullParameter(line, "line");
        Intrinsics.checkNotNullParameter(detail, "detail");
        Intrinsics.checkNotNullParameter(row, "row");
        this.line = line;
        this.detail = detail;
        this.row = row;
        this.sizeSp = sizeSp;
        this.bold = bold;
        this.weight = weight;
        this.visible = visible;
    }

    /**
     * In the shorter constructor, weight defaults to null and visible to false.
     */
    public Row(String line, String detail, String row, long sizeSp, boolean bold) {
        this(line, detail, row, sizeSp, bold, null, false);
    }
}
