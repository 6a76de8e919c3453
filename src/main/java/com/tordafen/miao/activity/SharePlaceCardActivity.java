/*
 * Shows a card for a place passed in the "data" extra, with its name and, for a logged-in user,
 * the avatar from that user's first cached role. The header action opens a dialog of two string
 * choices backed by ListAdapter, and the back button closes the screen.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.model.QchatPlace;
import com.tordafen.miao.model.User;

import java.util.List;
import java.util.Map;

import unnamed.IdeaCipher;
import unnamed.ItemsConfigCallback;
import unnamed.JsonUtils;
import unnamed.ListAdapter;
import unnamed.MultiCallbackAdapter;
import unnamed.StringUtils2;
import unnamed.UserRoleCache;

public class SharePlaceCardActivity extends BaseActivity implements View.OnClickListener {
    public Button backButton;
    public ImageView avatarView;
    public View footerView;
    public ConstraintLayout cardLayout;
    public TextView actionText, titleText;
    public String[] items;
    public  QchatPlace place;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231458:
                finish();
                return;
            case 2131231460:
                ListAdapter adapter = new ListAdapter(this, items, -1, -1);
                // Item taps go to IdeaCipher with code 18, and the negative button is set up
                // through MultiCallbackAdapter.
                JsonUtils.createDialog(1.0F).setItems(adapter, new IdeaCipher(this, 18)).configItems(new ItemsConfigCallback(21)).setNegative(this.getString(2131755239), null).configNegative(new MultiCallbackAdapter(this, 2)).show(this.getSupportFragmentManager());
                return;
            default:
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(com.tordafen.miao.R.layout.activity_share_place_card);
        // The extra must be present, because place.name is read below without a null check and a
        // missing extra would throw NullPointerException.
        place =  this.getIntent().getParcelableExtra("data");
        this.items = new String[]{this.getString(2131755682), this.getString(2131755683)};
        this.backButton = findViewById(2131231458);
        this.titleText = findViewById(2131231463);
        this.actionText = findViewById(2131231460);
        this.backButton.setOnClickListener(this);
        this.titleText.setText(2131755663);
        this.actionText.setVisibility(View.VISIBLE);
        this.actionText.setText(2131755782);
        this.actionText.setOnClickListener(this);
        this.avatarView = (ImageView) this.findViewById(2131231564);
        ((TextView) this.findViewById(2131231738)).setText(place.name);
        this.footerView = findViewById(2131231039);
        this.cardLayout = (ConstraintLayout) this.findViewById(2131231026);
        if (User.currentUser() != null && User.currentUser().logined()) {
            // Stays empty when the role has no avatar_large value, and then the image load below
            // is skipped.
            String avatarUrl="";
            // Roles are looked up by the current user's id and only the first is used; a null or
            // empty result leaves avatarView untouched.
            List roles = UserRoleCache.getInstance().findRolesByHidAndUid(User.currentUser().user_id);
            if ( roles != null && roles.size()>0 ) {
                if (((Map) roles.get(0)).get("avatar_large") != null) {
                     avatarUrl = ((Map) roles.get(0)).get("avatar_large").toString();
                }

                if (!StringUtils2.isEmpty(avatarUrl)) {
                    ImageLoader.getInstance().displayImage(avatarUrl, this.avatarView);
                }
            }
        }
    }

}
