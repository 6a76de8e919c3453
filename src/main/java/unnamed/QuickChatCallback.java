package unnamed;

import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.QcHomePage;
import com.tordafen.miao.model.QcIndexEditor;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Request callback for the quick chat home screen. Mode 0 handles the home page response, and any
 * other mode handles the save response.
 */
public final class QuickChatCallback implements ReqCallBack {
    public final int mode;
    public final QuickChatHomeActivity activity;

    public QuickChatCallback(QuickChatHomeActivity context, int mode) {
        this.mode = mode;
        this.activity = context;
    }

    @Override
    public final void onReqFailed(Object result) {
        // Failures are cast to String. A failed save also restores the click listener and hides the
        // loading view. A non-String result throws ClassCastException.
        switch (this.mode) {
            case 0:
                String source = (String) result;
                break;
            default:
                this.activity.editButton.setOnClickListener(this.activity);
                this.activity.loadingLayout.setVisibility(8);
                String response = (String) result;
                break;
        }
    }

    @Override
    public final void onReqSuccess(Object result) {
        switch (this.mode) {
            case 0:
                String s = (String) result;
                // An empty response, a non-zero code or missing data all end without any change to
                // the screen.
                if (!StringUtils2.isEmpty(s)) {
                    Type type = new QuickChatTypeToken().getType();
                    JSONResult jSONResult = (JSONResult) JsonUtils.fromJson(s, type);
                    if (jSONResult != null && jSONResult.code == 0) {
                        Object obj = jSONResult.data;
                        if (obj != null) {
                            QuickChatHomeActivity qCActivity = this.activity;
                            qCActivity.homePage = (QcHomePage) obj;
                            qCActivity.buildUserRole();
                            qCActivity.bindHomePage();
                            SpannableBuilder builder = new SpannableBuilder();
                            // Location comes first. The second line is added only when a location
                            // is present and age, height or emotion is set.
                            if (!StringUtils2.isEmpty(qCActivity.homePage.location)) {
                                builder.append(qCActivity.homePage.location);
                                if (qCActivity.homePage.age > 0 || qCActivity.homePage.height > 0 || !StringUtils2.isEmpty(qCActivity.homePage.emotion)) {
                                    builder.append("\n");
                                    // For example, age 25, height 170 and emotion "single" gives
                                    // 25岁，170cm，single. A zero or empty field still prints.
                                    builder.append(qCActivity.homePage.age + "岁，" + qCActivity.homePage.height + "cm，" + qCActivity.homePage.emotion);
                                }
                            }
                            // Always set, so an empty builder clears the text.
                            qCActivity.subtitleView.setText(builder);
                            if (!StringUtils2.isEmpty(qCActivity.homePage.cover)) {
                                ImageLoader.getInstance().loadImage(qCActivity.homePage.cover, new BitmapLoadListener(this, 0));
                                qCActivity.editButton.setText(2131755245);
                            }
                            // The index list is reset before the items are requested again.
                            QcIndexEditor.getDefault().qcIndexList = new ArrayList<>();
                            // The item request uses the user's id and token, so users who are not
                            // logged in skip it.
                            if (User.currentUser() != null && User.currentUser().logined()) {
                                ParamsBuilder paramsBuilder = new ParamsBuilder();
                                paramsBuilder.add("user_id", User.currentUser().user_id);
                                paramsBuilder.add("access_token", User.currentUser().access_token);
                                paramsBuilder.add("uid", qCActivity.userId);
                                paramsBuilder.add("lasttime", qCActivity.emptyText);
                                qCActivity.formBody = paramsBuilder.build();
                                qCActivity.request = JsonUtils.buildRequest(new RequestBuilder(4), qCActivity.formBody, "qchat_homepage_items");
                                OKHttpClientFactory.getAsyncHttpClient().newCall(qCActivity.request).enqueue(new OKhttpCallback<>(new HomeItemsCallback(qCActivity, 0)));
                            }
                            // Refreshes the list whether or not the item request was sent.
                            qCActivity.adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                }
                break;
            default:
                String str = (String) result;
                QuickChatHomeActivity activity2 = this.activity;
                // The click listener and loading view are restored first, so they recover even on
                // an empty or failed save.
                activity2.editButton.setOnClickListener(activity2);
                activity2.loadingLayout.setVisibility(8);
                if (!StringUtils2.isEmpty(str)) {
                    JSONResult jSONCommonResult = JSONCommonResult.fromJsonString(str);
                    if (jSONCommonResult != null && jSONCommonResult.code == 0) {
                        // On success, other screens are notified through the action_qcindex_saved
                        // broadcast.
                        activity2.launchIntent = new Intent();
                        activity2.launchIntent.setAction("action_qcindex_saved");
                        activity2.sendBroadcast(activity2.launchIntent);
                        AppUtils.showSneakerMessage(activity2, activity2.getString(2131755701), 2131034191, 2131034165);
                        int i = QuickChatHomeActivity.DEFAULT_MODE;
                        activity2.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                break;
        }
    }
}
