package com.fenvolix.common.base.shijie.topbar;

import android.content.Context;
import android.widget.ImageView;

/**
 * MTTopbar 中间图标按 url 加载图片；实现类需要 public 无参构造（MTTopbar 反射创建）.
 */
public interface ImageProvider {

    /**
     * The result goes into imageView. Nothing is returned, so loading may finish later.
     */
    void loadMiddleIcon(Context context, String url, int type, ImageView imageView);
}
