/*
 * Lets a signed-in user pick two reminder settings for a post and submit them to the
 * "hole_post_edit" endpoint: a span from leftArray and a frequency from rightArray. onCreate reads
 * the post id from the "pid" extra, preselects index 4 on the left and index 1 on the right, and
 * sends every tap to onClick. Tapping either side's title or value opens one shared bottom popup
 * with a wheel, and leftRightIndex records which side it is editing. The confirm button writes the
 * wheel position back into that side's value, index and label. Commit sends leftIndex and
 * rightIndex as they stand, not the label text.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.contrarywind.view.WheelView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import unnamed.MultiRoleCallback;
import unnamed.JsonUtils;
import unnamed.PopupDismissListener;
import unnamed.RequestBuilder;
import unnamed.MultiCallbackAdapter;
import unnamed.ParamsBuilder;
import unnamed.RequestParams;
import unnamed.HttpRequest;

public class RemindSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The index into this array is what gets submitted as wish_spend, so reordering or inserting
     * entries changes which number a given label sends; index 0 is the "无" entry.
     */
    public final String[] leftArray = {"无", "1个月", "3个月", "6个月", "1年", "2年", "3年", "4年", "5年", "6年", "7年", "8年", "9年", "10年", "11年", "12年",
            "13年", "14年", "15年", "16年", "17年", "18年", "19年", "20年"};

    /**
     * The index in this array is sent as wish_period; for example, picking "每周" sends "2".
     */
    public final String[] rightArray = {"无", "每月", "每周"};

    public Button backButton;
    public TextView commitTextView;
    public ConstraintLayout headerLayout;
    public TextView leftTextView;
    public TextView leftTextView1;
    public TextView rightTextView;
    public TextView rightTextView1;
    public PopupWindow pickWindow;
    public TextView cancelTextView;
    public TextView confirmTextView;
    public WheelView wheelView;
    public RequestParams params;
    public HttpRequest request;

    public String postId;
    public User user;
    /**
     * Labels currently shown for each side; onCreate replaces these empty defaults before any tap
     * can read them.
     */
    public String leftValue = "";
    public String rightValue = "";
    /**
     * Positions in leftArray and rightArray; these, not the labels, are what commit sends.
     */
    public int leftIndex = 0;
    public int rightIndex = 0;
    // 0 while the left value is picked, 1 while the right one is
    public int leftRightIndex = 0;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(View view) {
        // One listener serves the header buttons, all four picker labels and the two popup
        // buttons, so each case is keyed on the clicked view's id.
        switch (view.getId()) {
            case R.id.backButton:
                finishAfterTransition();
                break;
            case R.id.commitTextView:
                // Without a signed-in user the tap does nothing and no request is sent.
                if (user != null && user.logined()) {
                    ParamsBuilder builder = new ParamsBuilder();
                    builder.add("user_id", user.user_id);
                    builder.add("access_token", user.access_token);
                    builder.add("pid", postId);
                    // Indices go out as decimal strings: with the onCreate defaults this sends
                    // wish_spend "4" and wish_period "1".
                    builder.add("wish_spend", leftIndex + "");
                    builder.add("wish_period", rightIndex + "");
                    params = builder.build();
                    request = JsonUtils.buildRequest(new RequestBuilder(4), params, "hole_post_edit");

                    // The request is queued on the async client and its response goes to the
                    // wrapped callback; nothing here closes the activity.
                    OKHttpClientFactory.getAsyncHttpClient().newCall(request).enqueue(new OKhttpCallback<>(new MultiRoleCallback(RemindSettingActivity.this, 29)));
                }
                break;
            case R.id.left_textview_title:
            case R.id.left_textview_value:
            case R.id.right_textview_title:
            case R.id.right_textview_value:
                // A side's title and its value label open the same picker; only the recorded side
                // differs.
                if (view.getId() == R.id.left_textview_title || view.getId() == R.id.left_textview_value) {
                    leftRightIndex = 0;
                } else {
                    leftRightIndex = 1;
                }
                // The popup is built only on the first tap. The index lookup below runs only
                // then; each tap puts the wheel on the tapped side's index.
                if (pickWindow == null) {
                    View view2 = getLayoutInflater().inflate(R.layout.popwindow_choose, null, false);
                    pickWindow = new PopupWindow(view2);
                    pickWindow.setWidth(MiaoApplication.screenWidth);
                    // The popup is the full screen width and 350 dp tall, converted to pixels, and
                    // it is anchored to the bottom when shown.
                    pickWindow.setHeight(DensityUtils.dip2px(RemindSettingActivity.this, 350F));
                    pickWindow.setClippingEnabled(false);
                    // A focusable popup takes key input, such as Back, while it shows.
                    pickWindow.setFocusable(true);
                    pickWindow.setOnDismissListener(new PopupDismissListener(RemindSettingActivity.this, 5));

                    cancelTextView = (TextView) view2.findViewById(R.id.cancel_textview);
                    confirmTextView = (TextView) view2.findViewById(R.id.confirmTextView);
                    wheelView = (WheelView) view2.findViewById(R.id.wheelView);
                    wheelView.setDividerColor(ContextCompat.getColor(RemindSettingActivity.this, R.color.gray_dark2));
                    wheelView.setTextColorOut(ContextCompat.getColor(RemindSettingActivity.this, R.color.gray_dark2));
                    wheelView.setTextColorCenter(ContextCompat.getColor(RemindSettingActivity.this, R.color.gray_dark));
                    MultiCallbackAdapter adapter = new MultiCallbackAdapter(RemindSettingActivity.this, 0);
                    wheelView.setAdapter(adapter);
                    // Non-cyclic, so the wheel stops at its first and last entries instead of
                    // wrapping.
                    wheelView.setCyclic(false);
                    if (leftRightIndex == 1) {
                        for (int i = 0; i < rightArray.length; i++) {
                            if (rightValue.equals(rightArray[i])) {
                                rightIndex = i;
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < leftArray.length; i++) {
                            if (leftValue.equals(leftArray[i])) {
                                leftIndex = i;
                                break;
                            }
                        }
                    }
                    // These listeners are set once, since the popup's views are created only in
                    // this branch.
                    cancelTextView.setOnClickListener(this);
                    confirmTextView.setOnClickListener(this);
                }
                // Runs on every tap, so reopening the picker for the other side moves the wheel to
                // that side's saved index; for example, after choosing left index 2, tapping the
                // right side shows index 1.
                wheelView.setCurrentItem(leftRightIndex == 1 ? rightIndex : leftIndex);
                // An already showing window is not shown a second time.
                if (pickWindow != null && !pickWindow.isShowing()) {
                    pickWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.cancel_textview:
                if (pickWindow != null && pickWindow.isShowing()) {
                    pickWindow.dismiss();
                }
                break;
            case R.id.confirmTextView:
                // The wheel position is used as an index into the array of the side recorded in
                // leftRightIndex.
                int position = wheelView.getCurrentItem();
                if (leftRightIndex == 1) {
                    rightValue = rightArray[position];
                    rightIndex = position;
                    rightTextView1.setText(rightValue);
                } else {
                    leftValue = leftArray[position];
                    leftIndex = position;
                    leftTextView1.setText(leftValue);
                }
                // Confirm stores the choice and closes the popup; cancel only closes it, so the
                // values stay as they were.
                if (pickWindow != null && pickWindow.isShowing()) {
                    pickWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_setting);
        // Read once here and reused by every commit.
        postId = getIntent().getStringExtra("pid");
        headerLayout = (ConstraintLayout) findViewById(R.id.headerLayout);
        ConstraintLayout.LayoutParams headerParams = (ConstraintLayout.LayoutParams) headerLayout.getLayoutParams();
        // The header is stretched to the full screen height.
        headerParams.height = MiaoApplication.screenHeight;
        headerLayout.setLayoutParams(headerParams);

        backButton = (Button) findViewById(R.id.backButton);
        commitTextView = (TextView) findViewById(R.id.commitTextView);
        commitTextView.setText(R.string.navigation_next);
        leftTextView = (TextView) findViewById(R.id.left_textview_title);
        leftTextView1 = (TextView) findViewById(R.id.left_textview_value);
        rightTextView = (TextView) findViewById(R.id.right_textview_title);
        rightTextView1 = (TextView) findViewById(R.id.right_textview_value);
        // The defaults are left "1年" (index 4) and right "每月" (index 1); label and index are set
        // together so they stay in step.
        leftValue = leftArray[4];
        leftIndex = 4;
        rightValue = rightArray[1];
        rightIndex = 1;
        leftTextView1.setText(leftValue);
        rightTextView1.setText(rightValue);
        backButton.setOnClickListener(this);
        commitTextView.setOnClickListener(this);
        leftTextView.setOnClickListener(this);
        leftTextView1.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightTextView1.setOnClickListener(this);
        // Read once here; commit checks it for null and for a login before building a request.
        user = User.currentUser();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a showing popup here keeps it from outliving the activity's window.
        if (pickWindow != null && pickWindow.isShowing()) {
            pickWindow.dismiss();
        }
    }
}
