/*
 * Lets a registering user choose a gender from two equal-sized tiles, then writes the choice to
 * the shared RegUser and opens UserProfileActivity. Tapping a tile restyles that tile as selected
 * and the other as unselected, and gender records the last tile tapped. A receiver registered in
 * onCreate for action_user_register finishes this screen when that action is broadcast, and
 * onDestroy unregisters it.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.RegUser;

import unnamed.BroadcastListener;
import unnamed.ReceiverRegistry;
import unnamed.StringUtils2;

public class RegUserGenderActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    public MiaoBroadcastReceiver registerReceiver;
    public Button backButton;
    public View maleView;
    public ImageView maleIcon;
    public ImageView maleCheck;
    public TextView maleText;
    public View femaleView;
    public ImageView femaleIcon;
    public ImageView femaleCheck;
    public TextView femaleText;
    public TextView nextButton;
    /**
     * Starts as "F", so pressing done without tapping a tile stores "F".
     */
    public String gender = "F";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                this.finish();
                break;
            // The two tile branches mirror each other: background, check mark, icon tint and text
            // colour flip between selected and unselected.
            case R.id.male_view:
                gender = "M";
                this.maleView.setBackgroundResource(R.drawable.gender_selected);
                this.maleCheck.setVisibility(View.VISIBLE);
                this.maleIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
                this.maleText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));

                this.femaleView.setBackgroundResource(R.drawable.gender_bg);
                this.femaleCheck.setVisibility(View.GONE);
                this.femaleIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAuxiliary));
                this.femaleText.setTextColor(ContextCompat.getColor(this, R.color.colorAuxiliary));
                break;
            case R.id.female_view:
                gender = "F";
                this.femaleView.setBackgroundResource(R.drawable.gender_selected);
                this.femaleCheck.setVisibility(View.VISIBLE);
                this.femaleIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
                this.femaleText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));

                this.maleView.setBackgroundResource(R.drawable.gender_bg);
                this.maleCheck.setVisibility(View.GONE);
                this.maleIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAuxiliary));
                this.maleText.setTextColor(ContextCompat.getColor(this, R.color.colorAuxiliary));
                break;
            case R.id.button_done:
                // The choice goes into the RegUser singleton before the next screen starts. This
                // activity is not finished here and stays until the broadcast arrives or back is
                // pressed.
                RegUser.getRegUser().gender = this.gender;
                this.startActivity(new Intent(this, UserProfileActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        // The empty check also covers an intent with a null action before the switch on that
        // string.
        if (!StringUtils2.isEmpty(action)) {
            switch (action) {
                case "action_user_register":
                    this.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reg_user_gender);
        // The activity itself is the listener; broadcasts reach onBroadcast.
        this.registerReceiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_register");
        ReceiverRegistry.register(this, this.registerReceiver, filter);

        this.backButton = findViewById(R.id.back_button);
        this.maleView = findViewById(R.id.male_view);
        this.maleIcon = findViewById(R.id.male_icon);
        this.maleCheck = findViewById(R.id.male_check);
        this.maleText = findViewById(R.id.male_text);
        this.femaleView = findViewById(R.id.female_view);
        this.femaleIcon = findViewById(R.id.female_icon);
        this.femaleCheck = findViewById(R.id.female_check);
        this.femaleText = findViewById(R.id.female_text);
        this.nextButton = findViewById(R.id.button_done);

        ViewGroup.LayoutParams layoutParams = this.maleView.getLayoutParams();
        // The tile width is half of the screen width minus 40 dp, and the height keeps a 135:200
        // width-to-height ratio. For example, a 1080 px screen at density 3 gives (1080 - 120) / 2
        // = 480 wide and 480 * 600 / 405 = 711 high. Multiplying before dividing keeps integer
        // precision.
        layoutParams.width = (MiaoApplication.screenWidth - DensityUtils.dip2px(this, 40)) / 2;
        layoutParams.height = layoutParams.width * DensityUtils.dip2px(this, 200) / DensityUtils.dip2px(this, 135);
        this.maleView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = this.femaleView.getLayoutParams();
        // The female tile copies the male tile's size so both are identical.
        layoutParams2.width = layoutParams.width;
        layoutParams2.height = layoutParams.height;
        this.femaleView.setLayoutParams(layoutParams2);

        this.backButton.setOnClickListener(this);
        this.maleView.setOnClickListener(this);
        this.femaleView.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(this.registerReceiver);
    }
}
