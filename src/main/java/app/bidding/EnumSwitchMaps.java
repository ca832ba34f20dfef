/*
 * Maps each BonusRule and OrderingMode constant's ordinal to a case number starting at 1, for code
 * that switches on these enums. Each store sits in its own NoSuchFieldError catch, so a constant
 * absent at run time leaves its slot at 0 instead of stopping class initialization.
 */
package app.bidding;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$bidding$BonusRule = new int[BonusRule.values().length];
    public static final int[] $SwitchMap$app$bidding$OrderingMode;

    static {
        try {
            $SwitchMap$app$bidding$BonusRule[BonusRule.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bidding$BonusRule[BonusRule.BIDDER_WINS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$bidding$OrderingMode = new int[OrderingMode.values().length];
        try {
            $SwitchMap$app$bidding$OrderingMode[OrderingMode.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$bidding$OrderingMode[OrderingMode.ORDERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
