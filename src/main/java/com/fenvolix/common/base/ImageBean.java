/*
 * Holds one image path, set once in the constructor and never changed.
 */
package com.fenvolix.common.base;

/**
 * 图片列表中的一项；path 为 "" 的是“添加图片”格.
 */
public class ImageBean extends BaseBean {

    private String path;

    public ImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
