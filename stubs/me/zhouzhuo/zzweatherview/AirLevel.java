/** Stand-in for the ZzWeatherView library's AirLevel: the air-quality grades shown at the foot of each day column (replacement written from this app's callers). */
package me.zhouzhuo.zzweatherview;

public enum AirLevel {
    EXCELLENT("优", 0xFF4CC35B),
    GOOD("良", 0xFFE6B422),
    LIGHT("轻度", 0xFFF88B39),
    MIDDLE("中度", 0xFFF25348),
    HIGH("重度", 0xFF9B3DB8),
    POISONOUS("严重", 0xFF7E1E2E);

    private final String text;
    private final int color;

    AirLevel(String text, int color) {
        this.text = text;
        this.color = color;
    }

    /**
     * 显示的文字，例如 优、轻度
     */
    String getText() {
        return text;
    }

    /**
     * 标签底色
     */
    int getColor() {
        return color;
    }
}
