package com.fenvolix.calendar.api.shijie.ad.enums;

/**
 * 开屏广告渠道，code 与 /ad/eye/app_start 返回的 data.type 比较
 */
public enum AdEyeChannelEnum {
    /**
     * 穿山甲
     */
    AdEyeChannelEnumPangolin("pangolin");

    /**
     * This string is what data.type is compared with, so changing it breaks the match with the
     * server.
     */
    private final String code;

    AdEyeChannelEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
