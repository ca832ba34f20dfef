package app.ui;

public final class PositionLabel {

    public final int iconId;

    public final String packageName;

    public final int labelId;

    /**
     * Parameter order is packageName, labelId, iconId, unlike the field order.
     */
    public PositionLabel(String packageName, int labelId, int iconId) {
        this.labelId = labelId;
        this.iconId = iconId;
        this.packageName = packageName;
    }
}
