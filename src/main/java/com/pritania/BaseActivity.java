/*
 * Shared base for these activities; setContentText fills the screen with a single TextView.
 */
package com.pritania;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    /**
     * 用一段文字作为页面内容
     */
    protected void setContentText(CharSequence text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        setContentView(textView);
    }
}
