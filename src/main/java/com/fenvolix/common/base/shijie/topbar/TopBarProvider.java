/*
 * Operations a top bar exposes: adding views on each side, setting titles and icons, and
 * registering an ImageProvider class for URL icons.
 */
package com.fenvolix.common.base.shijie.topbar;

import android.view.View;

/**
 * MTTopbar 对外提供的操作.
 */
public interface TopBarProvider {

    /**
     * Setters return TopBarProvider so calls can be chained. The void methods at the end finish a
     * chain.
     */
    TopBarProvider addRightView(View rightView);

    TopBarProvider addLeftView(View leftView);

    TopBarProvider addMiddelView(View middleView);

    TopBarProvider setTitle(CharSequence title);

    TopBarProvider setRightSubTitle(CharSequence title, MTTopbar.OnClickListener onClickListener);

    TopBarProvider setLeftSubTitle(CharSequence title, MTTopbar.OnClickListener onClickListener);

    TopBarProvider setMiddleIcon(int iconRes);

    TopBarProvider setMiddleIcon(int iconRes, int width, int height);

    TopBarProvider setMiddleIcon(CharSequence url, int type);

    TopBarProvider setRightIcon(int iconRes, MTTopbar.OnClickListener onClickListener);

    TopBarProvider setLeftIcon(int iconRes, MTTopbar.OnClickListener onClickListener);

    TopBarProvider setDiviedLine(boolean visible);

    <T extends View> T getTopbarView(Layout layout, @MTTopbar.Type int type);

    void setStyle(int styleId);

    void setOnClickListener(MTTopbar.OnClickListener onClickListener);

    /**
     * Takes a class, not an instance, because ImageProvider implementations need a public
     * no-argument constructor.
     */
    void registerImageProvider(Class<? extends ImageProvider> clazz);
}
