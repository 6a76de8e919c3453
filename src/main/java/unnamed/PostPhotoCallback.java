/*
 * Handles the responses of a two-step photo post and the date-wheel selections for
 * PostRealPhotoActivity. In mode 0 it reads a "pid" from the JSON data, then either sends a
 * "hole_item_delete" request for the activity's deleted ids or, with none pending, starts
 * uploadItems at once. The delete request's response comes back to a new instance in mode 1 (any
 * non-zero mode), which starts uploadItems when the result code is 0. Failed requests, empty
 * responses, unparseable results and non-zero codes end with hideProgress.
 */
package unnamed;

import com.contrarywind.listener.OnItemSelectedListener;
import com.tordafen.miao.activity.PostRealPhotoActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.ReqCallBack;

import java.util.ArrayList;
import java.util.Map;

public final class PostPhotoCallback implements ReqCallBack, OnItemSelectedListener {
    /**
     * 0 selects the handling of the first response; any other value takes the default branch,
     * which expects a plain result from the delete request.
     */
    public final int mode;
    public final PostRealPhotoActivity activity;

    public PostPhotoCallback(PostRealPhotoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Ignores the index and re-reads all three wheels before syncWheelsToSelected, so a change on
     * any one wheel also picks up the current items of the other two.
     */
    @Override
    public void onItemSelected(int index) {
        PostRealPhotoActivity activity = this.activity;
        activity.selectedYear = activity.yearWheel.getCurrentItem();
        activity.selectedMonth = activity.monthWheel.getCurrentItem();
        activity.selectedDay = activity.dayWheel.getCurrentItem();
        PostRealPhotoActivity.syncWheelsToSelected(activity);
    }

    @Override
    public void onReqFailed(Object obj) {
        // On failure both modes do the same thing: they only hide the progress.
        switch(mode) {
            case 0: {
                String response = (String) obj;
                PostRealPhotoActivity.hideProgress(activity);
                return;
            } default: {
                String response = (String) obj;
                PostRealPhotoActivity.hideProgress(activity);
                return;
            }
        }
    }

    @Override
    public void onReqSuccess(Object obj) {
        switch(mode) {
            case 0: {
                String response = (String) obj;
                // An empty body counts as failure and hides the progress in the else branch below.
                if (!StringUtils2.isEmpty(response)) {
                    // The type from MapResultTypeToken tells fromJson to parse the data as a map
                    // keyed by strings.
                    JSONResult<Map<String, Object>> result = JsonUtils.fromJson(
                            response, new MapResultTypeToken().getType()
                    );
                    if (result == null || result.code != 0) {
                        PostRealPhotoActivity.hideProgress(activity);
                    }
                    else {
                        if (result.data != null) {
                            // A missing pid becomes an empty string, which the next check treats
                            // as failure; if data is null, pid keeps whatever value it held
                            // before.
                            activity.pid = result.data.get("pid") == null ? "" : result.data.get("pid").toString();
                        }
                        if (StringUtils2.isEmpty(activity.pid)) {
                            PostRealPhotoActivity.hideProgress(activity);
                        }
                        else {
                            // With deletions pending, they are sent to the server first and the
                            // upload continues from the mode 1 callback; with none, the upload
                            // starts here.
                            if (activity.deletedIds != null && activity.deletedIds.size() > 0) {
                                String deletedIdStr = String.join(",", activity.deletedIds);
                                // The request carries the user's id and access token, so it is
                                // built only for a logged-in user.
                                if (!StringUtils2.isEmpty(deletedIdStr) && activity.user.logined()) {
                                    ArrayList<String> signKeyList = new ArrayList<>();
                                    ArrayList<String> signValueList = new ArrayList<>();
                                    // Every key and value passes through UrlEncoder.encode with the same
                                    // arguments, and both lists are appended in matching order.
                                    signKeyList.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                                    signValueList.add(UrlEncoder.encode(activity.user.user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                                    signKeyList.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                                    signValueList.add(UrlEncoder.encode(activity.user.access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                                    signKeyList.add(UrlEncoder.encode("item_ids", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                                    // The key list has three entries and the value list two; the
                                    // encoded, comma-joined ids are passed to buildParams as a
                                    // separate argument.
                                    activity.requestBody = JsonUtils.buildParams(signValueList,
                                            UrlEncoder.encode(deletedIdStr, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"),
                                            signKeyList, signValueList);
                                    // The built call is kept on the activity before it is
                                    // enqueued.
                                    activity.call = JsonUtils.buildRequest(new RequestBuilder(4), activity.requestBody, "hole_item_delete");
                                    OKHttpClientFactory.getAsyncHttpClient().newCall(activity.call).enqueue(
                                            new OKhttpCallback<String>(new PostPhotoCallback(activity, 1))
                                    );
                                }
                            } else {
                                // Reached when nothing needs deleting; a successful mode 1
                                // response ends with the same three steps.
                                activity.uploadsFinished = true;
                                activity.progressBar.setProgress(2);
                                activity.uploadItems();
                            }
                        }
                    }
                } else {
                    PostRealPhotoActivity.hideProgress(activity);
                }
                return;
            } default: {
                String response = (String) obj;
                if (!StringUtils2.isEmpty(response)) {
                    // The delete response is parsed without a typed payload; only its code is
                    // checked.
                    JSONResult<?> result = JSONCommonResult.fromJsonString(response);
                    if (result != null && result.code == 0) {
                        activity.uploadsFinished = true;
                        activity.progressBar.setProgress(2);
                        activity.uploadItems();
                    } else {
                        PostRealPhotoActivity.hideProgress(activity);
                    }
                } else {
                    PostRealPhotoActivity.hideProgress(activity);
                }
                return;
            }
        }
    }
}
