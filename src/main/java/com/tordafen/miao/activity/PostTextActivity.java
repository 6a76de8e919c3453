/*
 * Shows a topic and body passed as the "topic" and "content" extras in two text views, and hands
 * taps anywhere on the post layout to a BackClickListener built with this activity.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordafen.miao.R;

import unnamed.BackClickListener;

public class PostTextActivity extends BaseActivity {

    public ConstraintLayout postLayout;
    public String topic;
    public String content;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_post_text);
        topic = getIntent().getStringExtra("topic");
        content = getIntent().getStringExtra("content");
        postLayout = findViewById(R.id.postLayout);
        ((TextView)findViewById(R.id.hole_topic)).setText(topic);
        ((TextView)findViewById(R.id.hole_content)).setText(content);
        postLayout.setOnClickListener(new BackClickListener(this, 4));
    }
}
