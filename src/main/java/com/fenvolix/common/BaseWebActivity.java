/*
 * Shows a page with a title bar and a WebView, both filled from the launching Intent's "title" and
 * "url" extras. View binding inflates the layout first, so the bound views exist before they are
 * used.
 */
package com.fenvolix.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvolix.common.databinding.ActivityBaseWebviewBinding;

/**
 * 通用网页页面（路由 /base/web）：标题栏显示 title，网页加载 url.
 */
@Route(path = "/base/web")
public class BaseWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBaseWebviewBinding binding = ActivityBaseWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.mab.setTitleStr(getIntent().getStringExtra("title"));
        binding.wv.loadUrl(getIntent().getStringExtra("url"));
    }
}
