/*
 * Handles network responses for the post-detail screen: mode 0 loads the post, and any other mode
 * handles a report request. In mode 0 the JSON is parsed into a JSONResult whose data is stored on
 * the activity as a PostDetail. That data then drives the views: pronoun-based button texts, a
 * location title, the list header, footer and adapter, and the author block. Result code 14
 * instead shows a tip and hides the action layout, while other codes and empty or unparsable
 * bodies leave the screen unchanged. In the report mode, a success code marks the activity as
 * reported and shows a message. Failures are received and ignored in both modes.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.activity.TruthDetailActivity;
import com.tordafen.miao.model.AddressPoi;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.PostDetail;
import com.tordafen.miao.model.ReqCallBack;

import java.lang.reflect.Type;

public final class TruthDetailCallback implements ReqCallBack {
    /**
     * 0 selects post-detail handling; every other value takes the report path in both callbacks.
     */
    public final int mode;
    public final TruthDetailActivity activity;

    public TruthDetailCallback(TruthDetailActivity truthDetailActivity, int mode) {
        this.mode = mode;
        this.activity = truthDetailActivity;
    }

    @Override // com.tordafen.miao.model.ReqCallBack
    public final void onReqFailed(Object obj) {
        // Both branches cast the failure to String and drop it, so no view changes on failure.
        switch (this.mode) {
            case 0:
                String message = (String) obj;
                return;
            default:
                String error = (String) obj;
                return;
        }
    }

    @Override // com.tordafen.miao.model.ReqCallBack
    public final void onReqSuccess(Object obj) {
        String location;
        String sex;
        int mode = this.mode;
        TruthDetailActivity truthDetailActivity = this.activity;
        switch (mode) {
            case 0:
                String response = (String) obj;
                // An empty body returns at once, leaving the screen as it was.
                if (!StringUtils2.isEmpty(response)) {
                    // PostDetailToken supplies the reflected type for parsing; a null result
                    // returns without changes.
                    JSONResult jsonResult = (JSONResult) JsonUtils.fromJson(response, new PostDetailToken().getType());
                    if (jsonResult != null) {
                        int code = jsonResult.code;
                        // Code 0 fills the screen, code 14 shows the tip, and any other code
                        // returns silently.
                        if (code == 0) {
                            Object data = jsonResult.data;
                            // Success with null data also returns without touching any view.
                            if (data != null) {
                                truthDetailActivity.postDetail = (PostDetail) data;
                                PostDetail postDetail = truthDetailActivity.postDetail;
                                // The post's pid is copied to the activity before any view is
                                // changed.
                                truthDetailActivity.pid = postDetail.pid;
                                // Pronoun texts apply only to page types above 1; type 1 goes
                                // straight to the location and list setup.
                                if (truthDetailActivity.pageType > 1) {
                                    String gender = postDetail.gender;
                                    // Only the exact string "M" selects 他; null or any other value
                                    // falls back to 她.
                                    if (gender != null && gender.equals("M")) {
                                        sex = "他";
                                    } else {
                                        sex = "她";
                                    }
                                    truthDetailActivity.pronoun = sex;
                                    int pageType = truthDetailActivity.pageType;
                                    // Button texts are set for page type 3, or for type 2 when
                                    // myFlag is 0; type 2 with myFlag 1 keeps the existing texts.
                                    if (pageType == 3 || (pageType == 2 && truthDetailActivity.myFlag == 0)) {
                                        truthDetailActivity.likeButton.setText(String.format(truthDetailActivity.getString(2131755594), truthDetailActivity.pronoun));
                                        SpannableBuilder spannableBuilder = new SpannableBuilder();
                                        // The super-like label has two lines: the pronoun text at
                                        // 13dp, then the user's super-like count, colored, at
                                        // 12dp.
                                        spannableBuilder.appendSpan(String.format(truthDetailActivity.getString(2131755817), truthDetailActivity.pronoun), new AbsoluteSizeSpan(DensityUtils.dip2px(truthDetailActivity, 13.0f)));
                                        spannableBuilder.append("\n");
                                        spannableBuilder.appendSpans(String.format(truthDetailActivity.getString(2131755818), "" + truthDetailActivity.user.superlike), new ForegroundColorSpan(ContextCompat.getColor(truthDetailActivity, 2131034165)), new AbsoluteSizeSpan(DensityUtils.dip2px(truthDetailActivity, 12.0f)));
                                        truthDetailActivity.superLikeButton.setText(spannableBuilder);
                                        truthDetailActivity.wechatButton.setText(String.format(truthDetailActivity.getString(2131755454), truthDetailActivity.pronoun));
                                    }
                                    // like_flag is a numeric string, and a value such as "1" sets
                                    // the header text. A non-numeric value makes parseDouble throw
                                    // NumberFormatException.
                                    if (!StringUtils2.isEmpty(truthDetailActivity.postDetail.like_flag) && Double.parseDouble(truthDetailActivity.postDetail.like_flag) > 0.0d) {
                                        truthDetailActivity.headerText.setText(String.format(truthDetailActivity.getString(2131755460), truthDetailActivity.pronoun));
                                    }
                                }
                                // plocation holds JSON for an AddressPoi. When it is present, an
                                // 18dp icon is placed left of the title and the POI's name becomes
                                // the title text.
                                if (!StringUtils2.isEmpty(truthDetailActivity.postDetail.plocation)) {
                                    Drawable drawable = truthDetailActivity.getDrawable(2131165504);
                                    drawable.setBounds(0, 0, DensityUtils.dip2px(truthDetailActivity, 18.0f), DensityUtils.dip2px(truthDetailActivity, 18.0f));
                                    truthDetailActivity.itemTitle.setCompoundDrawables(drawable, null, null, null);
                                    Type type = new AddressPoiToken().getType();
                                    AddressPoi addressPoi = (AddressPoi) new Gson().fromJson(truthDetailActivity.postDetail.plocation, type);
                                    truthDetailActivity.itemTitle.setText(addressPoi.name);
                                }
                                // Each successful load builds a new adapter.
                                truthDetailActivity.adapter = new PostDetailAdapter(truthDetailActivity);
                                // Same like_flag test, but this one decides whether the header
                                // view is added, and it runs for every page type, not only those
                                // above 1.
                                if (!StringUtils2.isEmpty(truthDetailActivity.postDetail.like_flag) && Double.parseDouble(truthDetailActivity.postDetail.like_flag) > 0.0d) {
                                    truthDetailActivity.listView.addHeaderView(truthDetailActivity.headerView);
                                }
                                // The footer is always added, and the adapter is set after the
                                // header and footer.
                                truthDetailActivity.listView.addFooterView(truthDetailActivity.itemLayout);
                                truthDetailActivity.listView.setAdapter(truthDetailActivity.adapter);
                                // Page type 1 hides the author block (8 is View.GONE) and stops
                                // here.
                                if (truthDetailActivity.pageType == 1) {
                                    truthDetailActivity.itemContent.setVisibility(8);
                                    return;
                                }
                                // Other page types show the block (0 is View.VISIBLE) and fill
                                // avatar, name and location only when each is present.
                                truthDetailActivity.itemContent.setVisibility(0);
                                if (!StringUtils2.isEmpty(truthDetailActivity.postDetail.avatar)) {
                                    ImageLoader.getInstance().displayImage(truthDetailActivity.postDetail.avatar, truthDetailActivity.itemImage);
                                }
                                if (!StringUtils2.isEmpty(truthDetailActivity.postDetail.nickname)) {
                                    truthDetailActivity.itemName.setText(truthDetailActivity.postDetail.nickname);
                                }
                                if (StringUtils2.isEmpty(truthDetailActivity.postDetail.location)) {
                                    // A missing location sets an empty subtitle rather than
                                    // leaving the earlier text.
                                    location = "";
                                } else {
                                    location = "" + truthDetailActivity.postDetail.location;
                                }
                                truthDetailActivity.itemSubtitle.setText(location);
                                // The activity itself receives clicks on the action item.
                                truthDetailActivity.itemAction.setOnClickListener(truthDetailActivity);
                                return;
                            }
                            return;
                        } else if (code == 14) {
                            // Code 14 shows the tip text and hides the action layout (8 is
                            // View.GONE).
                            truthDetailActivity.tipText.setVisibility(0);
                            truthDetailActivity.actionLayout.setVisibility(8);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                String result = (String) obj;
                if (!StringUtils2.isEmpty(result)) {
                    // On the report path, only a non-null result with code 0 counts as success;
                    // anything else returns silently.
                    JSONResult commonResult = JSONCommonResult.fromJsonString(result);
                    if (commonResult != null && commonResult.code == 0) {
                        // reported is set before the confirmation message is shown.
                        truthDetailActivity.reported = true;
                        AppUtils.showSneakerMessage(truthDetailActivity, truthDetailActivity.getString(2131755740), 2131034191, 2131034165);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
