/*
 * Prize-claim page launched with id, name, image, type id and source extras; it displays the name,
 * id and source.
 */
package com.pritania.core.zero_bidding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pritania.BaseActivity;

/**
 * 领取奖品
 */
public class ZeroBiddingReceiveActivity extends BaseActivity {

    /**
     * The extra keys are plain literals shared with onCreate, so renaming a key on one side breaks
     * the other.
     */
    public static void start(Context context, String id, String name, String img, int typeId, String source) {
        Intent intent = new Intent(context, ZeroBiddingReceiveActivity.class)
                .putExtra("id", id)
                .putExtra("name", name)
                .putExtra("img", img)
                .putExtra("typeId", typeId)
                .putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing string extra appears as null in the displayed text.
        setContentText("领取 " + intent.getStringExtra("name") + "（" + intent.getStringExtra("id") + "）来源 "
                + intent.getStringExtra("source"));
    }
}
