/*
 * Shows the match screen after two users like each other. On creation it broadcasts
 * action_like_eachother with the other user's role, loads both avatars, picks the gender wording
 * and slides the two avatars in from opposite sides. The chat button builds a ChatSession from
 * that role and opens ChatMsgActivity, and both buttons then finish this page.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.R;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.UserRole;

import unnamed.AppConstants;
import unnamed.AnimationEndListener;
import unnamed.StringUtils2;

public class LikeEachOtherActivity extends BaseActivity implements View.OnClickListener {
    public TextView continueButton; // 继续发现按钮
    public TextView chatButton; // 沟通按钮
    public RoundedImageView myAvatar; // 左边的头像
    public RoundedImageView otherAvatar; // 右边的头像
    public ImageView heartImage; // 爱心
    public ImageView squareImage; // 方块
    public TextView guidanceText; // 喜欢他的文案提示
    public UserRole otherRole;
    public String myRid, myAvatarUrl, genderText;
    /**
     * Reused: it first holds the broadcast in onCreate and is then replaced by the chat intent in
     * onClick.
     */
    public Intent intent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_each_other);
        otherRole = getIntent().getParcelableExtra("data");
        myRid = getIntent().getStringExtra("my_rid");
        myAvatarUrl = getIntent().getStringExtra("avatar");
        // The broadcast is sent on every creation, so a recreated activity announces the match
        // again.
        intent = new Intent();
        // 通知刷新列表
        intent.setAction("action_like_eachother");
        intent.putExtra("data", otherRole);
        sendBroadcast(intent);
        continueButton = findViewById(R.id.textview_wait2);
        chatButton = findViewById(R.id.textview_continue_sth);
        myAvatar = findViewById(R.id.user_avator);
        otherAvatar = findViewById(R.id.bf_avator);
        heartImage = findViewById(R.id.iv_heart);
        squareImage = findViewById(R.id.iv_square);
        guidanceText = findViewById(R.id.textview_guidance);
        chatButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // 自己的头像
        if (!StringUtils2.isEmpty(myAvatarUrl)) {
            ImageLoader.getInstance().displayImage(myAvatarUrl, myAvatar);
        }

        // Defaults to the man string; only a gender of exactly F switches to woman, and a null
        // role or empty gender keeps the default.
        String sex = getString(R.string.man);
        genderText = sex;
        UserRole bfUser = this.otherRole;
        if (bfUser != null) {
            // 头像
            if (!StringUtils2.isEmpty(bfUser.avatar)) {
                ImageLoader.getInstance().displayImage(this.otherRole.avatar, otherAvatar);
            }
            // 性别
            if (!StringUtils2.isEmpty(this.otherRole.gender)) {
                sex = this.otherRole.gender.equals("F") ? getString(R.string.woman) : getString(R.string.man);
                genderText = sex;
            }
        }
        // The chosen word fills the placeholder in guidance_info2.
        guidanceText.setText(String.format(getString(R.string.guidance_info2), genderText));

        // 左边头像动画 - 向右移
        Animation left = new TranslateAnimation(-MiaoApplication.screenWidth / 2, 0, 0, 0);
        left.setDuration(500);
        left.setFillEnabled(true);
        left.setFillAfter(true);
        // Only the left animation carries the end listener, and both animations share the same 500
        // ms duration.
        Animation.AnimationListener listener = new AnimationEndListener(this);
        left.setAnimationListener(listener);
        myAvatar.setAnimation(left);
        left.startNow();

        // 右边头像动画 - 向左移
        Animation right = new TranslateAnimation(MiaoApplication.screenWidth / 2, 0, 0, 0);
        right.setDuration(500);
        right.setFillEnabled(true);
        right.setFillAfter(true);
        otherAvatar.setAnimation(right);
        right.startNow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_continue_sth:
                ChatSession session = new ChatSession();
                session.my_rid = this.myRid;
                session.rid = this.otherRole.rid;
                session.hid = this.otherRole.hid;
                session.uid = this.otherRole.uid;
                session.nickname = this.otherRole.nickname;
                session.gender = this.otherRole.gender;
                session.avatar = this.otherRole.avatar;
                // role_index stays 0 when hid is null or is not among the first 8 roleIds entries;
                // a hid equal to roleIds[3], for example, sends position 3. The loop reads indexes
                // 0 to 7, so roleIds needs at least 8 entries.
                int role_index = 0;
                int index = 0;
                while (true) {
                    String[] roleIds = AppConstants.roleIds;
                    if (index >= 8) {
                        break;
                    } else if (this.otherRole.hid != null && roleIds[index].equals(this.otherRole.hid)) {
                        role_index = index;
                        break;
                    } else {
                        index++;
                    }
                }

                intent = new Intent(this, ChatMsgActivity.class);
                intent.putExtra("data", session);
                intent.putExtra("position", role_index);
                // This extra carries this user's own avatar URL, while the other user's avatar
                // travels inside the session.
                intent.putExtra("avatar", myAvatarUrl);
                startActivity(intent);
                // 打开聊天后同样关闭本页面
            case R.id.textview_wait2:
                // finishAfterTransition reverses a shared-element entry transition, if there was
                // one, before the page closes.
                finishAfterTransition();
                break;
        }
    }
}
