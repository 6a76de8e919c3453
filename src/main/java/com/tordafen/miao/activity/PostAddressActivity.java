/*
 * Lets the user view, search for or clear the location attached to a post. When the intent carries
 * a non-blank "location" JSON string, the detail panel shows that POI's name and joined address.
 * It offers buttons to open the POI in a map app or web page, to relocate, or to clear it.
 * Otherwise the search panel is shown and searchPois posts the keyword, current coordinates and
 * saved region to the poi_search_v2 endpoint. A choice leaves through sendResult, which broadcasts
 * resultStr (a POI JSON or an empty string) under an action picked by type and then closes the
 * screen. On open the user is prompted for location permission unless it is already held, in which
 * case LocationHelper.startLocating runs at once.
 */
package com.tordafen.miao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.tordafen.miao.R;
import com.tordafen.miao.model.AddressPoi;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.LatLng;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ChannelOptions;
import unnamed.ApiConfig2;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.DialogBuilder;
import unnamed.DialogConfigurator;
import unnamed.EditorActionListener;
import unnamed.EmotionAdapter;
import unnamed.FormBuilder;
import unnamed.HttpRequest;
import unnamed.ItemClickHandler;
import unnamed.LocationHelper;
import unnamed.MultiCallback;
import unnamed.MultiRoleCallback;
import unnamed.RequestBuilder;
import unnamed.SlideStyle;
import unnamed.SpannableBuilder;
import unnamed.StringUtils;
import unnamed.StringUtils2;

public class PostAddressActivity extends BaseActivity implements
        View.OnClickListener{

    public View rootView;
    public ConstraintLayout searchPanel, detailPanel;
    public EditText searchInput;
    public TextView cancelText, footerEmptyText;
    public TextView addPoiButton;
    public Group footerGroup;
    public ListView listView;
    public ConstraintLayout footerView;

    public EmotionAdapter adapter;
    /**
     * requestBody and call hold the most recent search request, and each searchPois call replaces
     * both.
     */
    public ChannelOptions requestBody;
    public HttpRequest call;

    public User user;
    public List<AddressPoi> poiList = new ArrayList<>();
    public Intent result;
    /**
     * Read from the "type" intent extra, default 0; a value of 4 hides relocate and clear, and a
     * value of 1 selects the place-location broadcast action in sendResult.
     */
    public int type;
    /**
     * Saved region from the "userinfo" preferences, falling back to AppConstants.DEFAULT_REGION;
     * it is sent with a search only when it is not blank.
     */
    public String region;
    /**
     * Search text read by searchPois and by the add-POI footer; when it is blank, a search relies
     * on position alone.
     */
    public String keyword;

    /**
     * Parsed from poiStr only in the detail branch of onCreate, and the map-button cases read its
     * name and coordinates.
     */
    public AddressPoi poi;

    public TextView addressText, relocateButton;
    public ImageView amapButton, baiduButton, tencentButton, clearButton;

    public String resultStr = "";// 返回给发布页的 poi json 字符串
    public String poiStr = ""; // poi字符串对象

    /**
     * Chooses the panel by whether poiStr is blank, then wires the search views in both cases, so
     * they are ready when relocate switches to the search panel.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_address);

        poiStr = getIntent().getStringExtra("location");
        type = getIntent().getIntExtra("type", 0);
        region = getSharedPreferences("userinfo", MODE_PRIVATE).getString("region", AppConstants.DEFAULT_REGION);

        rootView = findViewById(R.id.pa_root);
        searchPanel = findViewById(R.id.pa_search_panel);
        detailPanel = findViewById(R.id.pa_detail_panel);

        if (!StringUtils2.isBlank(poiStr)) { // 如果有地址详情，直接显示地址详情
            detailPanel.setVisibility(View.VISIBLE);
            searchPanel.setVisibility(View.GONE);

            // Stretches the panel to the screen height recorded by MiaoApplication so that it
            // fills the layout.
            ConstraintLayout.LayoutParams dp = (ConstraintLayout.LayoutParams) detailPanel.getLayoutParams();
            dp.height = MiaoApplication.screenHeight;
            detailPanel.setLayoutParams(dp);

            // 返回按钮
            ImageView backButton = findViewById(R.id.pa_back);
            backButton.setOnClickListener(this);

            addressText = findViewById(R.id.pa_pdp_address);

            Type addressPoiType = new AddressPoiTypeToken2().getType();
            poi = new Gson().fromJson(poiStr, addressPoiType);

            // Builds a two-line label: the name at 16dp in the 50 shade, then the joined address
            // at 12dp in the 30 shade.
            SpannableBuilder spb = new SpannableBuilder();
            spb.append(poi.name, new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_black_50)),
                    new AbsoluteSizeSpan(DensityUtils.dip2px(this, 16)));

            // Non-blank parts are joined with no separator; for example, province "P", a blank
            // city and district "D" give "PD". If every part is blank, both the newline and the
            // second line are left out.
            String address = "";
            if (!StringUtils2.isBlank(poi.province))
                address += poi.province;
            if (!StringUtils2.isBlank(poi.city))
                address = StringUtils.builder(address).append(poi.city).toString();
            if (!StringUtils2.isBlank(poi.district))
                address = StringUtils.builder(address).append(poi.district).toString();
            if (!StringUtils2.isBlank(poi.address))
                address = StringUtils.builder(address).append(poi.address).toString();
            if (!StringUtils2.isBlank(address)) {
                spb.appendText("\n");
                spb.append(address, new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_black_30)),
                        new AbsoluteSizeSpan(DensityUtils.dip2px(this, 12)));
            }
            addressText.setText(spb);

            relocateButton = findViewById(R.id.pa_relocate);
            amapButton = findViewById(R.id.pa_amap);
            baiduButton = findViewById(R.id.pa_baidu);
            tencentButton = findViewById(R.id.pa_tencent);
            clearButton = findViewById(R.id.pa_clear);

            amapButton.setOnClickListener(this);
            baiduButton.setOnClickListener(this);
            tencentButton.setOnClickListener(this);

            // For type 4 the relocate and clear buttons are hidden and never get listeners; every
            // other type wires both.
            if (type == 4) {
                clearButton.setVisibility(View.GONE);
                relocateButton.setVisibility(View.GONE);
            } else {
                relocateButton.setOnClickListener(this);
                clearButton.setOnClickListener(this);
            }
        } else {
            detailPanel.setVisibility(View.GONE);
            searchPanel.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams dp = (ConstraintLayout.LayoutParams) searchPanel.getLayoutParams();
            dp.height = MiaoApplication.screenHeight;
            searchPanel.setLayoutParams(dp);
        }

        // These search views are set up even when the detail panel is showing, because relocate
        // can reveal the search panel later.
        ImageView searchBack = findViewById(R.id.worldwide_back);
        searchBack.setOnClickListener(this);

        searchInput = findViewById(R.id.search_keyword);
        searchInput.setHint(R.string.hint_search_location);

        cancelText = findViewById(R.id.search_do_cancel);
        cancelText.setVisibility(View.VISIBLE);
        cancelText.setOnClickListener(this);

        listView = findViewById(R.id.location_list);

        // The footer is inflated without a parent and stays hidden here; it carries the add-POI
        // button.
        footerView = (ConstraintLayout) getLayoutInflater().inflate(R.layout.footer_post_address, null);

        addPoiButton = footerView.findViewById(R.id.ll_pfw_add_poi);
        addPoiButton.setOnClickListener(this);

        footerGroup = footerView.findViewById(R.id.fpa_grp);
        footerEmptyText = footerView.findViewById(R.id.fpa_empty);
        footerView.setVisibility(View.GONE);

        adapter = new EmotionAdapter(this, 1);

        // The footer is added before setAdapter, which older platform versions require for
        // ListView footers.
        listView.addFooterView(footerView);

        listView.setAdapter(adapter);

        user = User.currentUser();
        // Only the search mode runs a search on open; in the detail mode, the search waits until
        // relocate is tapped.
        if (StringUtils2.isBlank(poiStr)) searchPois();

        searchInput.setOnEditorActionListener(new EditorActionListener(this, 2));
        listView.setOnItemClickListener(new ItemClickHandler(this, 4));

        searchInput.requestFocus();

        // 请求定位权限
        if (ContextCompat.checkSelfPermission(PostAddressActivity.this, "android.permission.ACCESS_COARSE_LOCATION")
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(PostAddressActivity.this, "android.permission.ACCESS_FINE_LOCATION")
                        != PackageManager.PERMISSION_GRANTED) {
            // The prompt appears only when neither coarse nor fine location is granted. Holding
            // either one skips the dialog and goes straight to startLocating.
            MultiCallback listener = new MultiCallback(PostAddressActivity.this, 17);
            DialogBuilder dialogBuilder = DialogBuilder.with(PostAddressActivity.this);
            dialogBuilder.title = getString(R.string.perm_tip);
            dialogBuilder.titleColor = getColor(R.color.text_black_100);
            dialogBuilder.message = getString(R.string.perm_tip_location);
            dialogBuilder.messageColor = getColor(R.color.text_black_60);
            dialogBuilder.negativeText = getString(R.string.cancel);
            dialogBuilder.negativeColor = getColor(R.color.text_black_50);
            dialogBuilder.positiveText = getString(R.string.confirm);
            dialogBuilder.positiveColor = getColor(R.color.text_black_80);
            dialogBuilder.style = SlideStyle.POP;
            dialogBuilder.positiveListener = listener;
            dialogBuilder.negativeListener = new DialogConfigurator(5);
            dialogBuilder.build().show();
        } else { // 定位
            LocationHelper.startLocating(this);
        }
    }

    /**
     * Starts locating only for requestCode 2, when the first result or, if present, the second one
     * is granted. For example, results [DENIED, GRANTED] still start locating, while an empty
     * array is ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 定位
        if (requestCode == 2 && grantResults.length > 0 &&
                (grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
            LocationHelper.startLocating(this);
        }
    }

    /**
     * Asks the input method to show the keyboard for searchInput on every resume, and does nothing
     * if the service is null.
     */
    @Override
    public final void onResume() {
        super.onResume();
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(searchInput, 0);
    }

    /**
     * Sends one asynchronous POI search and returns at once; the response is handed to a
     * MultiRoleCallback built with this activity.
     */
    public final void searchPois() {
        // Without a current user or a user_id, no request is built.
        if (user == null || StringUtils2.isBlank(user.user_id)) return;

        // A search needs a keyword or a position. With a blank keyword and LAT and LNG both 0 or
        // below, nothing is sent; LAT 30 with LNG 0 passes and sends both coordinates.
        if (StringUtils2.isBlank(keyword) && !(AppConstants.LNG > 0 || AppConstants.LAT > 0)) return;

        FormBuilder formBuilder = new FormBuilder(6);

        formBuilder.setType(ApiConfig2.FORM);
        formBuilder.addField("user_id", user.user_id);
        formBuilder.addField("access_token", user.access_token);

        if (!StringUtils2.isBlank(keyword))
            formBuilder.addField("keyword", keyword);
        // Both coordinates are sent together whenever either one is positive.
        if (AppConstants.LNG > 0 || AppConstants.LAT > 0) {
            formBuilder.addField("lat", AppConstants.LAT + "");
            formBuilder.addField("lng", AppConstants.LNG + "");
        }

        if (!StringUtils2.isBlank(region))
            formBuilder.addField("region", region);

        requestBody = formBuilder.build();
        RequestBuilder requestBuilder = new RequestBuilder(4);
        requestBuilder.body(requestBody);
        requestBuilder.url(ApiConfig.apiUrl("poi_search_v2"));
        call = requestBuilder.build();

        OKHttpClientFactory.getAsyncHttpClient().newCall(call)
                .enqueue(new OKhttpCallback<>(new MultiRoleCallback(this, 23)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back and cancel controls all close the screen without sending a result.
            case R.id.pa_back:
            case R.id.worldwide_back:
            case R.id.search_do_cancel:
                finishAfterTransition();
                break;
            case R.id.pa_relocate: // 重新定位
                // Relocate switches to the search panel, stretched as in onCreate, and searches
                // again with the current keyword and position.
                searchPanel.setVisibility(View.VISIBLE);
                detailPanel.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams dp = (ConstraintLayout.LayoutParams) searchPanel.getLayoutParams();
                dp.height = MiaoApplication.screenHeight;
                searchPanel.setLayoutParams(dp);

                searchPois();
                break;
            // Each map button targets that provider's app package with a geo URI when the package
            // is installed. If it is not installed, the button opens the provider's web marker
            // page through any handler of the same intent action.
            case R.id.pa_amap:
                Intent intent = new Intent(AppConstants.MAP_ACTION);
                Uri url = null;

                // 如果手机安装了相关客户端，则调用客户端接口执行操作
                if (AppUtils.isPackageInstalled(this, AppConstants.AMAP_PACKAGE)) {
                    intent.setPackage(AppConstants.AMAP_PACKAGE);
                    url = Uri.parse("geo:" + poi.lng + "," + poi.lat + "?q=" + poi.name);
                } else {
                    // 系统没有安装高德客户端，打开网页版本
                    url = Uri.parse("https://uri.amap.com/marker?position=" + poi.lng + "," + poi.lat + "&name=" + poi.name);
                }

                if (url != null) {
                    intent.setData(url);
                    startActivity(intent);
                }
                break;
            case R.id.pa_baidu:
                Intent bIntent = new Intent(AppConstants.MAP_ACTION);
                Uri baiduUrl = null;

                // 如果手机安装了相关客户端，则调用客户端接口执行操作
                if (AppUtils.isPackageInstalled(this, AppConstants.BAIDU_PACKAGE)) {
                    bIntent.setPackage(AppConstants.BAIDU_PACKAGE);
                    baiduUrl = Uri.parse("geo:" + poi.lat + "," + poi.lng + "?q=" + poi.name);
                } else {
                    // 系统没有安装百度地图客户端，打开网页版本
                    baiduUrl = Uri.parse("http://api.map.baidu.com/marker?location=" + poi.lat + "," + poi.lng + "&title=" + poi.name +
                            "&content=" + poi.name + "&output=html&src=webapp.baidu.openAPIdemo ");
                }

                if (baiduUrl != null) {
                    bIntent.setData(baiduUrl);
                    startActivity(bIntent);
                }
                break;
            case R.id.pa_tencent:
                Intent tencentIntent = new Intent(AppConstants.MAP_ACTION);
                Uri tencentUrl = null;

                // 如果手机安装了相关客户端，则调用客户端接口执行操作
                if (AppUtils.isPackageInstalled(this, AppConstants.TENCENT_PACKAGE)) {
                    tencentIntent.setPackage(AppConstants.TENCENT_PACKAGE);
                    tencentUrl = Uri.parse("geo:" + poi.lat + "," + poi.lng + "?q=" + poi.name);
                } else {
                    // 系统没有安装腾讯地图客户端，打开网页版本
                    tencentUrl = Uri.parse("https://apis.map.qq.com/uri/v1/marker?marker=coord:" +
                            poi.lat + "," + poi.lng + ";title:" + poi.name + ";addr:" + poi.name + "&referer=myapp");
                }

                if (tencentUrl != null) {
                    tencentIntent.setData(tencentUrl);
                    startActivity(tencentIntent);
                }
                break;
            case R.id.pa_clear:
                // An empty resultStr is broadcast, so the result carries a blank "data" string.
                resultStr = "";
                sendResult();
                break;
            case R.id.ll_pfw_add_poi:
                // Builds a POI named by the typed keyword, standing where the screen searched
                // around. A blank keyword does nothing.
                if (!StringUtils2.isBlank(keyword)) {
                    AddressPoi newPoi = new AddressPoi();
                    newPoi.name = keyword;
                    newPoi.location = new LatLng();
                    newPoi.location.lat = AppConstants.LAT;
                    newPoi.location.lng = AppConstants.LNG;
                    resultStr = new Gson().toJson(newPoi);
                    sendResult();
                }
                break;
        }
    }

    /**
     * Broadcasts resultStr as the "data" extra, using action "action_set_place_location" when type
     * is 1 and "action_set_plocation" for any other type, then closes. Callers must set resultStr
     * before calling.
     */
    public final void sendResult() {
        result = new Intent();
        if (type == 1) result.setAction("action_set_place_location");
        else result.setAction("action_set_plocation");

        result.putExtra("data", resultStr);
        this.sendBroadcast(result);
        finishAfterTransition();
    }
}
