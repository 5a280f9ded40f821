package com.fenvolix.common.base.shijie.topbar;

/**
 * MTTopbar 子 View 的位置；value() 与 attr MTTopbar_layout_gravity 的枚举值一致（left 0, right 1, middle 2）.
 */
public enum Layout {
    /**
     * UNKNOWN(-1) has no matching attr value and stands for "not set".
     */
    LEFT(0), RIGHT(1), MIDDLE(2), UNKNOWN(-1);

    private final int value;

    Layout(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * 未知的值（如未设置时的 -1）得到 UNKNOWN
     */
    public static Layout valueOf(int value) {
        for (Layout layout : values()) {
            if (layout.value == value) {
                return layout;
            }
        }
        // Unmatched values, such as -1, give UNKNOWN and never null.
        return UNKNOWN;
    }
}
