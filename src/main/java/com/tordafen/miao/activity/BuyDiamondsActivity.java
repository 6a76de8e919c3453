/*
 * Lists diamond products in a screen that slides up on open and down on close; tapping a product
 * opens PayModeActivity. The footer holds a help text whose last eight characters form a link,
 * plus a button that opens DocumentActivity with type 3. An action_buy_diamonds broadcast,
 * registered in onCreate and unregistered in onDestroy, closes the screen.
 */
package com.tordafen.miao.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.User;

import unnamed.BroadcastListener;
import unnamed.DiamondsAdapter;
import unnamed.HelpLinkSpan;
import unnamed.ReceiverRegistry;
import unnamed.SpannableBuilder;
import unnamed.StringUtils2;

public class BuyDiamondsActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, BroadcastListener {
    public ListView productList;
    public DiamondsAdapter adapter;
    public ConstraintLayout footerLayout;
    public TextView footerText;
    public ImageView backButton;
    public Intent launchIntent;
    public MiaoBroadcastReceiver receiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Slide-up entry animation, matched by the slide-down that finish sets.
        overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_diamonds);
        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_buy_diamonds");
        ReceiverRegistry.register(this, receiver, filter);
        // The control button and text are hidden, so the header shows only the title and the back
        // arrow.
        findViewById(R.id.btnControl).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.iap_type_diamond);
        ((TextView) findViewById(R.id.tvControl)).setVisibility(View.GONE);
        backButton = findViewById(R.id.btnBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.ic_arrow_down);
        // The back arrow is resized to 18 by 18 through DensityUtils.dip2px before the click
        // listener is set.
        ViewGroup.LayoutParams layoutParams = backButton.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(this, 18);
        layoutParams.width = DensityUtils.dip2px(this, 18);
        backButton.setLayoutParams(layoutParams);
        backButton.setOnClickListener(this);
        productList = findViewById(R.id.listProducts);
        footerLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_buy_diamonds_footer, null);
        footerText = footerLayout.findViewById(R.id.tvHelpTip);
        SpannableBuilder spannableBuilder = new SpannableBuilder();
        String tip = getString(R.string.need_help_tip);
        spannableBuilder.appendText(tip);
        // The last 8 characters of the tip act as a clickable link
        spannableBuilder.setSpan(new HelpLinkSpan(this, this), tip.length() - 8, tip.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod makes the span respond to taps, and the transparent highlight hides
        // the pressed color.
        footerText.setMovementMethod(LinkMovementMethod.getInstance());
        footerText.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        footerText.setText(spannableBuilder);
        footerLayout.findViewById(R.id.btnRecoverDiamond).setOnClickListener(this);
        User.currentUser();
        // The adapter gets its context by field assignment. The footer is added before setAdapter,
        // as older ListView versions need.
        adapter = new DiamondsAdapter();
        adapter.context = this;
        productList.addFooterView(footerLayout);
        productList.setAdapter(adapter);
        productList.setOnItemClickListener(this);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_no, R.anim.anim_slide_down);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnRecoverDiamond:
                launchIntent = new Intent(this, DocumentActivity.class);
                launchIntent.putExtra("type", 3);
                startActivity(launchIntent);
                break;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A ListView with a footer wraps its adapter in a HeaderViewListAdapter, which gives the
        // footer row id -1, so footer taps are skipped. For a product row the raw position goes to
        // PayModeActivity with type 4, started with a scene transition.
        int positionInt = (int) id;
        if (positionInt > -1) {
            launchIntent = new Intent(this, PayModeActivity.class);
            launchIntent.putExtra("type", 4);
            launchIntent.putExtra("position", position);
            ContextCompat.startActivity(this, launchIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        if (StringUtils2.isEmpty(action)) {
            return;
        }
        // action_buy_diamonds closes the screen, while action_pay_failed is matched but triggers
        // nothing.
        switch (action) {
            case "action_buy_diamonds":
                finish();
                break;
            case "action_pay_failed":
                break;
        }
    }

    @Override
    public final void onDestroy() {
        // Pairs with the register call in onCreate.
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
