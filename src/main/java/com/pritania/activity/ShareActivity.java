/*
 * Page that only displays a fixed share text.
 */
package com.pritania.activity;

import android.os.Bundle;

import com.pritania.BaseActivity;

/**
 * 分享到圈子
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentText("分享到圈子");
    }
}
