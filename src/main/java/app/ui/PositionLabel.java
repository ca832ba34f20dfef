package app.ui;

public final class PositionLabel {

    public final int level;

    public final String label;

    public final int position;

    /**
     * Parameter order is label, position, level, unlike the field order.
     */
    public PositionLabel(String label, int position, int level) {
        this.position = position;
        this.level = level;
        this.label = label;
    }
}
