/*
 * Handles responses for the quick-chat home screen, with mode choosing the path. Mode 0 parses the
 * home page and then queues a request for its items, and any other value handles the result of a
 * save. Both paths write and refresh shared activity fields such as homePage, editButton,
 * loadingLayout and adapter, so the activity must have set these up before a response arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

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

public final class QuickChatCallback implements ReqCallBack {
    public final int mode;
    public final QuickChatHomeActivity activity;

    public QuickChatCallback(QuickChatHomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReqFailed(Object result) {
        // Failures are cast to String. A failed save also restores the click listener and hides the
        // loading view. A non-String result throws ClassCastException.
        switch (this.mode) {
            case 0:
                // Mode 0 only casts the failure text and leaves the screen as it was.
                String source = (String) result;
                break;
            default:
                this.activity.editButton.setOnClickListener(this.activity);
                this.activity.loadingLayout.setVisibility(View.GONE);
                String response = (String) result;
                break;
        }
    }

    @Override
    public final void onReqSuccess(Object result) {
        switch (this.mode) {
            case 0:
                String homeJson = (String) result;
                // When StringUtils2.isEmpty reports the body as empty, the call ends with nothing
                // on screen changed.
                if (!StringUtils2.isEmpty(homeJson)) {
                    Type type = new QuickChatTypeToken().getType();
                    JSONResult homeResult = (JSONResult) JsonUtils.fromJson(homeJson, type);
                    // Null results, nonzero codes and missing data are all ignored without any
                    // message.
                    if (homeResult != null && homeResult.code == 0) {
                        Object data = homeResult.data;
                        if (data != null) {
                            activity.homePage = (QcHomePage) data;
                            // homePage is stored before these calls, and the subtitle code below
                            // reads it.
                            activity.buildUserRole();
                            activity.bindHomePage();
                            SpannableBuilder builder = new SpannableBuilder();
                            // The subtitle is the location, plus a second line of age, height and
                            // emotion when any of those is set; with no location it stays empty.
                            // For example, age 25, height 170 and emotion "single" give
                            // "25岁，170cm，single" under the location.
                            if (!StringUtils2.isEmpty(activity.homePage.location)) {
                                builder.append(activity.homePage.location);
                                if (activity.homePage.age > 0 || activity.homePage.height > 0 || !StringUtils2.isEmpty(activity.homePage.emotion)) {
                                    builder.append("\n");
                                    builder.append(activity.homePage.age + "岁，" + activity.homePage.height + "cm，" + activity.homePage.emotion);
                                }
                            }
                            activity.subtitleView.setText(builder);
                            if (!StringUtils2.isEmpty(activity.homePage.cover)) {
                                // The cover is fetched asynchronously through Universal Image
                                // Loader, and the edit button text switches to a string resource.
                                ImageLoader.getInstance().loadImage(activity.homePage.cover, new BitmapLoadListener(this, 0));
                                activity.editButton.setText(2131755245);
                            }
                            // The shared index list is reset before the items request, so entries
                            // from an earlier page do not linger.
                            QcIndexEditor.getDefault().qcIndexList = new ArrayList<>();
                            // The items request is made only for a logged-in user and carries that
                            // user's id and token; lasttime comes from activity.emptyText.
                            if (User.currentUser() != null && User.currentUser().logined()) {
                                ParamsBuilder paramsBuilder = new ParamsBuilder();
                                paramsBuilder.add("user_id", User.currentUser().user_id);
                                paramsBuilder.add("access_token", User.currentUser().access_token);
                                paramsBuilder.add("uid", activity.userId);
                                paramsBuilder.add("lasttime", activity.emptyText);
                                activity.formBody = paramsBuilder.build();
                                activity.request = JsonUtils.buildRequest(new RequestBuilder(4), activity.formBody, "qchat_homepage_items");
                                // The request is enqueued asynchronously, and HomeItemsCallback
                                // handles its result later.
                                OKHttpClientFactory.getAsyncHttpClient().newCall(activity.request).enqueue(new OKhttpCallback<>(new HomeItemsCallback(activity, 0)));
                            }
                            // This refresh runs right away, before the items request finishes.
                            activity.adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                }
                break;
            default:
                String saveJson = (String) result;
                // The click listener and loading view are restored before parsing, so they recover
                // on any response, even an empty or failed one.
                activity.editButton.setOnClickListener(activity);
                activity.loadingLayout.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(saveJson)) {
                    JSONResult saveResult = JSONCommonResult.fromJsonString(saveJson);
                    if (saveResult != null && saveResult.code == 0) {
                        // On code 0, a broadcast with action action_qcindex_saved tells receivers
                        // the index was saved, then a message is shown and the list refreshed.
                        activity.launchIntent = new Intent();
                        activity.launchIntent.setAction("action_qcindex_saved");
                        activity.sendBroadcast(activity.launchIntent);
                        AppUtils.showSneakerMessage(activity, activity.getString(2131755701), 2131034191, 2131034165);
                        activity.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                break;
        }
    }
}
