package app.download;

/**
 * line, detail and row must be non-null because f4.j_2.e checks each of them. weight may be null.
 */
public final class Row {
    public final String row;
    public final long sizeSp;
    public final String line;
    public final String detail;
    public final boolean bold;
    public final boolean visible;
    public final Float weight;

    public Row(String line, String detail, String row, long sizeSp, boolean bold, Float weight, boolean visible) {
        f4.j_2.e(line, "line");
        f4.j_2.e(detail, "detail");
        f4.j_2.e(row, "row");
        this.line = line;
        this.detail = detail;
        this.row = row;
        this.sizeSp = sizeSp;
        this.bold = bold;
        this.weight = weight;
        this.visible = visible;
    }

    /**
     * Leaves weight null and visible false.
     */
    public Row(String line, String detail, String row, long sizeSp, boolean bold) {
        this(line, detail, row, sizeSp, bold, null, false);
    }
}
