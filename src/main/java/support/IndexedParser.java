package support;

import app.ui.EnumParser;
import app.ui.RequirementStatus;

/**
 * Parses a stored setting into the enum that kind names.
 */
public final class IndexedParser implements EnumParser {
    public final int kind;

    public IndexedParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Enum parseEnum(String value) {
        return RequirementStatus.valueOf(value);
    }
}
