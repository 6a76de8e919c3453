/*
 * Shows a sectioned settings list in one of two modes, chosen by the "type" intent extra: mode 0
 * holds match-message options and mode 1 holds notification switches. The ExpandableAdapter calls
 * back into sectionCount, rowCount, sectionView, itemView and headerView, which read the current
 * User or the settings object at draw time. Switch taps go through onClick to toggleSetting, which
 * either opens a confirmation dialog or calls saveSetting to post one name/value pair. Sex rows
 * open a bottom wheel popup, whose confirm button posts the chosen wheel index to
 * "user_setting_edit".
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.contrarywind.view.WheelView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionHandler2;
import unnamed.AsyncCall;
import unnamed.AsyncHttpClient;
import unnamed.CallbackRouter;
import unnamed.ExpandableAdapter;
import unnamed.FormBuilder;
import unnamed.HttpRequest;
import unnamed.IdeaCipher;
import unnamed.ItemConfig;
import unnamed.JsonUtils;
import unnamed.ApiConfig;
import unnamed.ListAdapter;
import unnamed.MultiRoleCallback;
import unnamed.MultiRoleHelper;
import unnamed.NotificationCancelListener;
import unnamed.ParamsBuilder;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.SectionClickListener;
import unnamed.SectionDataSource;
import unnamed.SpannableBuilder;
import unnamed.UrlEncoder;

/**
 * Serves as its own section data source and section click listener, so initViews passes this twice
 * when it builds the adapter.
 */
public class MatchMsgSettingActivity extends BaseActivity implements View.OnClickListener, SectionClickListener, SectionDataSource {

    /**
     * Mode used when the intent has no "type" extra; any type other than 0 or 1 makes sectionCount
     * return 0, so the list is empty.
     */
    public static final int DEFAULT_TYPE = 0;

    public TextView titleView;
    public Button closeButton;
    public ListView listView;

    /**
     * Read by the mode 1 rows and the header; within this class it is never reassigned, only read.
     */
    public final UserSetting settings = new UserSetting();

    /**
     * Set once in onCreate before initViews; every data-source method branches on it.
     */
    public int type;
    public ExpandableAdapter adapter;

    public WheelView wheelView;
    public PopupWindow popupWindow;
    public TextView popupCancel;
    public TextView popupConfirm;
    /**
     * 1 means the wheel edits sex_first and 3 means qc_sex; showPopup sets it, and syncWheel and
     * the confirm button read it.
     */
    public int popupTarget = 1;
    /**
     * Decides how many rows section 1 has in mode 0; within this class it is assigned only in
     * initViews, from the logged-in user.
     */
    public int qcEnable = 1;

    /**
     * Wheel indexes sent as the "value" of the sex_first and qc_sex edits.
     */
    public int sexSelected;
    public int qcSexSelected;

    /**
     * Filled only in mode 0; showPopup builds its wheel from it and is reached only from mode 0
     * taps.
     */
    public String[] sexNames;

    @Override
    public final void onItemClick(int section, int row) {
        Log.d("MatchMsgSettingActivity", "onItemClick: " + section + ' ' + "row:" + row);

        if (type == DEFAULT_TYPE) {
            if (section == 0) {
                if (row == 1) {
                    showPopup(1, listView);
                }
            } else if (section == 1) {
                if (row == 1) {
                    showPopup(3, listView);
                } else if (row == 2) {
                    startActivity(new Intent(this, WantsActivity.class));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id: close button, popup cancel, popup confirm, or any row switch,
        // since all switches share one id and are told apart by their tag.
        switch (v.getId()) {
            case R.id.button_settings_close: {
                finish();
                break;
            }
            case R.id.text_settings_popup_cancel: {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            }
            case R.id.text_settings_popup_confirm: {
                // Copied into a final local so the response handler gets the target that was
                // active when confirm was pressed.
                final int target = popupTarget;
                // When no user is logged in, nothing is sent and the popup stays open.
                if (User.currentUser().logined()) {
                    RequestParams params = null;
                    if (target == 1) {
                        sexSelected = User.currentUser().sex_first;
                        // The value sent is the wheel position; picking the third name sends "2".
                        sexSelected = wheelView.getCurrentItem();
                        ParamsBuilder builder = new ParamsBuilder();
                        builder.put("user_id", User.currentUser().user_id);
                        builder.put("access_token", User.currentUser().access_token);
                        builder.put("name", "sex_first");
                        builder.put("value", "" + sexSelected);
                        params = builder.build();
                    } else if (target == 3) {
                        qcSexSelected = User.currentUser().qc_sex;
                        qcSexSelected = wheelView.getCurrentItem();
                        ParamsBuilder builder = new ParamsBuilder();
                        builder.put("user_id", User.currentUser().user_id);
                        builder.put("access_token", User.currentUser().access_token);
                        builder.put("name", "qc_sex");
                        builder.put("value", "" + qcSexSelected);
                        params = builder.build();
                    }
                    RequestBuilder builder = new RequestBuilder(4);
                    builder.setParams(params);
                    builder.setPath(ApiConfig.apiUrl("user_setting_edit"));

                    final HttpRequest request = builder.build();
                    AsyncHttpClient client = OKHttpClientFactory.getAsyncHttpClient();
                    AsyncCall call = new AsyncCall(client, request);
                    call.execute(new OKhttpCallback<>(new ActionHandler2(target, 7, this)));
                }
                break;
            }

            case R.id.switch_general: {
                // The tag is set in itemView and is also the setting name sent to the server.
                String tag = (String) v.getTag();
                Log.d("MatchMsgSettingActivity", "onClick: " + tag);
                if (type == DEFAULT_TYPE) {
                    if (tag.equals("qc_enable")) {
                        // CompoundButton flips its state before the click listener runs, so
                        // isChecked is already the new state. Negating it passes true when the
                        // switch was just turned off, for example qc_enable going off passes true.
                        toggleSetting(tag, !((SwitchCompat) v).isChecked());
                        return;
                    }
                    if (tag.equals("hidden")) {
                        toggleSetting(tag, !((SwitchCompat) v).isChecked());
                        return;
                    }
                } else if (type == 1) {
                    if (tag.equals("notification.enabled")) {
                        toggleSetting(tag, !((SwitchCompat) v).isChecked());
                        return;
                    } else if (tag.equals("notification.showdetail")) {
                        toggleSetting(tag, !((SwitchCompat) v).isChecked());
                        return;
                    } else if (tag.equals("msg.playsound")) {
                        toggleSetting(tag, !((SwitchCompat) v).isChecked());
                        return;
                    } else if (tag.equals("msg.playvibration")) {
                        toggleSetting(tag, !((SwitchCompat) v).isChecked());
                        return;
                    }
                }
                // Tags that don't belong to the current mode fall through here without sending any
                // request.
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_msg_setting);

        type = getIntent().getIntExtra("type", DEFAULT_TYPE);

        // The wheel names are built only in mode 0, which is the only mode that opens the wheel.
        if (type == DEFAULT_TYPE) {
            sexNames = new String[]{
                    getString(R.string.text_wheel_sex_0),
                    getString(R.string.text_wheel_sex_1),
                    getString(R.string.text_wheel_sex_2)
            };
        }
        initViews();
    }

    private void initViews() {
        closeButton = findViewById(R.id.button_settings_close);
        titleView = findViewById(R.id.text_settings_name);
        listView = findViewById(R.id.listView_Settings);

        closeButton.setOnClickListener(this);

        // Mode 0 rows read User directly, while mode 1 needs the settings fetched from the server.
        if (type == DEFAULT_TYPE) {
            titleView.setText(R.string.text_settings_name_match_msg);
            if (User.currentUser().logined()) {
                qcEnable = User.currentUser().qc_enable;
                Log.d("wsh", "initViews: " + qcEnable);
            }
        } else {
            titleView.setText(R.string.text_settings_name_notification);
            // 加载设置
            loadSettings();
        }
        // The adapter is created after type and qcEnable are set, because it asks the data-source
        // methods for counts.
        adapter = new ExpandableAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a still-showing popup from outliving its activity's window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /*
     * 从数据源填充UI,当其重新出现时
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Mode 0 rows bind User fields when drawn, so redrawing picks up changes made elsewhere,
        // such as wants edited in WantsActivity.
        if (type == DEFAULT_TYPE) {
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * 从服务器拉取设置
     */
    public final void loadSettings() {
        // Posts user_id and access_token to "user_settings"; the response goes to IdeaCipher(this,
        // 0). When no user is logged in, no request is made.
        if (User.currentUser().logined()) {
            ArrayList<String> list = new ArrayList<>();
            ArrayList<String> valueList = new ArrayList<>();
            String user_id = User.currentUser().user_id;
            // Names and values are URL-encoded with the same options before they are passed to
            // JsonUtils.buildParams.
            list.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            valueList.add(UrlEncoder.encode(user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            String access_token = User.currentUser().access_token;
            list.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            RequestParams params = JsonUtils.buildParams(valueList,
                    UrlEncoder.encode(access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), list, valueList);
            RequestBuilder builder = new RequestBuilder(4);
            builder.setPath(ApiConfig.apiUrl("user_settings"));
            builder.method("POST", params);

            HttpRequest request = builder.build();
            AsyncHttpClient client = OKHttpClientFactory.getAsyncHttpClient();
            AsyncCall call = new AsyncCall(client, request);
            call.execute(new OKhttpCallback<>(new IdeaCipher(this, 0)));
        }
    }

    /**
     * Posts one setting as name/value together with the user's credentials; FormBuilder gets the
     * same pair for the response. When no user is logged in, it does nothing.
     */
    public final void saveSetting(String name, String value) {
        if (User.currentUser().logined()) {
            ParamsBuilder builder = new ParamsBuilder();
            builder.put("user_id", User.currentUser().user_id);
            builder.put("access_token", User.currentUser().access_token);
            builder.put("name", name);
            builder.put("value", value);

            RequestParams params = builder.build();
            RequestBuilder builder2 = new RequestBuilder(4);
            builder2.method("POST", params);
            builder2.setPath(ApiConfig.apiUrl("user_setting_edit"));

            HttpRequest request = builder2.build();
            AsyncHttpClient client = OKHttpClientFactory.getAsyncHttpClient();
            AsyncCall call = new AsyncCall(client, request);
            call.execute(new OKhttpCallback<>(new FormBuilder(this, name, value)));
        }
    }

    /*
     * 关闭部分开关时先弹框确认，其余直接保存
     */
    public final void toggleSetting(String name, boolean checked) {
        // checked true maps to "0" and false maps to "1"; coming from onClick, true means the
        // switch was just turned off.
        String value = checked ? String.valueOf(0) : String.valueOf(1);
        if (value.equals("0")) {
            // Only turning off notification.enabled or notification.showdetail in mode 1, or
            // qc_enable in mode 0, asks for confirmation. Every other change, and every switch
            // turned on, is saved at once.
            if (type == 1) {
                if (name.equals("notification.enabled") || name.equals("notification.showdetail")) {
                    String[] actions = new String[]{
                            getString(R.string.text_dialog_editpass_confirm),
                            getString(R.string.text_notification_ignore)
                    };
                    if (name.equals("notification.showdetail")) {
                        // For showdetail the first action uses a different label, and the second
                        // action stays the "ignore" text.
                        actions[0] = getString(R.string.text_notification_show);
                    }
                    ListAdapter adapter = new ListAdapter(this, actions, 1, 0);
                    // The item handler gets the name and value, and the negative and cancel
                    // handlers get the name. Returning here means nothing is saved until the
                    // dialog is answered.
                    JsonUtils.createDialog(1.0f).setItems(adapter, new MultiRoleHelper(this, name, value)).configItems(new ItemConfig(1)).setNegative(getString(R.string.text_dialog_editpass_cancel), new CallbackRouter(10, this, name)).configNegative(new MultiRoleCallback(this, 21)).setOnCancelListener(new NotificationCancelListener(this, name)).show(getSupportFragmentManager());
                    return;
                }
            } else if (type == DEFAULT_TYPE) {
                if (name.equals("qc_enable")) {
                    String[] actions = new String[]{
                            getString(R.string.text_dialog_editpass_confirm),
                            getString(R.string.text_notification_ignore)
                    };
                    if (name.equals("qc_enable")) {
                        actions[0] = getString(R.string.text_match_msg_switch);
                    }
                    ListAdapter adapter = new ListAdapter(this, actions, 1, 0);
                    JsonUtils.createDialog(1.0f).setItems(adapter, new MultiRoleHelper(this, name, value)).configItems(new ItemConfig(1)).setNegative(getString(R.string.text_dialog_editpass_cancel), new CallbackRouter(10, this, name)).configNegative(new MultiRoleCallback(this, 21)).setOnCancelListener(new NotificationCancelListener(this, name)).show(getSupportFragmentManager());
                    return;
                }
            }
        }
        // Reached when turning any switch on, or turning off one that needs no confirmation.
        saveSetting(name, value);
    }

    public final void showPopup(int target, View parent) {
        // Stored before the wheel is built or synced, so syncWheel and confirm both see the new
        // target.
        popupTarget = target;

        // The popup is built once and reused; later calls only move the wheel to the current
        // value.
        if (popupWindow == null) {
            LayoutInflater inflater = getLayoutInflater();
            View popupView = inflater.inflate(R.layout.layout_main_dialog, null, false);
            popupWindow = new PopupWindow(popupView);
            // Full screen width, taken from MiaoApplication, and a fixed height of 350dp.
            popupWindow.setWidth(MiaoApplication.screenWidth);
            popupWindow.setHeight(DensityUtils.dip2px(this, 350));
            popupWindow.setClippingEnabled(false);
            popupWindow.setFocusable(true);

            popupCancel = popupView.findViewById(R.id.text_settings_popup_cancel);
            popupConfirm = popupView.findViewById(R.id.text_settings_popup_confirm);
            wheelView = popupView.findViewById(R.id.wheel_dialog);
            wheelView.setDividerColor(ContextCompat.getColor(this, R.color.concept_gray));
            wheelView.setTextColorOut(ContextCompat.getColor(this, R.color.concept_gray));
            wheelView.setTextColorCenter(ContextCompat.getColor(this, R.color.concept_black));
            // Wheel positions match the stored values, so position 0 is the first name in
            // sexNames.
            List<String> list = Arrays.asList(sexNames);
            IdeaCipher wheelAdapter = new IdeaCipher(5);
            wheelAdapter.target = list;
            wheelView.setAdapter(wheelAdapter);
            wheelView.setCyclic(false);
            // Must run after wheelView is assigned above, since syncWheel writes to it.
            syncWheel();
            popupCancel.setOnClickListener(this);
            popupConfirm.setOnClickListener(this);
        } else {
            syncWheel();
        }

        // 显示弹窗
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

    }

    public final void syncWheel() {
        // Preselects the user's stored value, so sex_first 2 selects the third name. When no user
        // is logged in, the wheel keeps its last position, and any target other than 1 uses
        // qc_sex.
        if (User.currentUser().logined()) {
            switch (popupTarget) {
                case 1:
                    wheelView.setCurrentItem(User.currentUser().sex_first);
                    break;
                default:
                    wheelView.setCurrentItem(User.currentUser().qc_sex);
                    break;
            }
        }
    }

    @Override
    public final int sectionCount() {
        // Mode 0 has a basic section and a QC section; mode 1 has notification, detail and message
        // sections.
        if (type == DEFAULT_TYPE) {
            return 2;
        } else if (type == 1) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public final boolean hasHeader(int section) {
        // Same condition headerView checks: the hint appears above the first mode 1 section only
        // while notifications are off.
        return type == 1 && section == 0 && settings.notification_enabled == 0;
    }

    @Override
    public final int rowCount(int section) {
        if (type == DEFAULT_TYPE) {
            if (section == 0) {
                return 2;
            } else if (section == 1) {
                // With QC off only the switch row shows; with it on, the sex row and the wants row
                // follow it.
                if (qcEnable > 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        } else if (type == 1) {
            if (section == 0) {
                return 1;
            } else if (section == 1) {
                return 1;
            } else if (section == 2) {
                return 2;
            }
        }
        // Any section or type not listed above has no rows.
        return 0;
    }

    @Override
    public final View sectionView(int section, View convertView) {
        // A new header is inflated on every call, and convertView is not reused.
        View view = getLayoutInflater().inflate(R.layout.layout_section_header, null);
        TextView textView = view.findViewById(R.id.text_section_header);
        if (type == DEFAULT_TYPE) {
            if (section == 0) {
                textView.setText(getString(R.string.text_section_basic));
                return view;
            }
            textView.setText(getString(R.string.text_section_qc));
            return view;
        }
        if (type == 1) {
            if (section == 0) {
                textView.setText(getString(R.string.text_section_notification));
                return view;
            }
            if (section == 1) {
                // The second mode 1 section shows no title text.
                textView.setVisibility(View.GONE);
                textView.setText("");
                return view;
            }
            if (section == 2) {
                textView.setText(getString(R.string.text_section_msg));
            }
        }
        return view;
    }

    @Override
    public final View itemView(ViewGroup parent, View convertView, int section, int row) {
        LayoutInflater inflater = getLayoutInflater();
        // Every call inflates a fresh row instead of reusing convertView, so each switch gets its
        // own tag, listener and checked state.
        View view = inflater.inflate(R.layout.layout_general_item, parent, false);
        TextView textView = view.findViewById(R.id.text_general_title);
        TextView textView2 = view.findViewById(R.id.text_general_content);
        SwitchCompat switchCompat = view.findViewById(R.id.switch_general);

        if (type == DEFAULT_TYPE) {
            if (section == 0) {
                if (row == 0) {
                    textView2.setVisibility(View.GONE);
                    // Two-line label: the title in black, then a gray hint at 13sp.
                    SpannableBuilder builder = new SpannableBuilder();
                    builder.appendSpan(getString(R.string.text_hide_settings), new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.concept_black)));
                    builder.append("\n");
                    builder.appendSpans(getString(R.string.text_hide_settings_hint), new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.concept_gray)), new AbsoluteSizeSpan(
                            DensityUtils.sp2px(this, 13)));
                    textView.setText(builder);
                    // The switch is set checked only when uflag is 1; other values leave the state
                    // the row was inflated with.
                    if (User.currentUser().uflag == 1) {
                        switchCompat.setChecked(true);
                    }
                    switchCompat.setTag("hidden");
                    switchCompat.setOnClickListener(this);
                    return view;
                } else if (row == 1) {
                    textView.setText(getString(R.string.text_wheel_sex));
                    switchCompat.setVisibility(View.GONE);
                    textView2.setText(User.genderName(User.currentUser().sex_first));
                    return view;
                }
            } else if (section == 1) {
                if (row == 0) {
                    textView.setText(getString(R.string.text_qc_enable));
                    switchCompat.setChecked(User.currentUser().qc_enable > 0);
                    switchCompat.setTag("qc_enable");
                    switchCompat.setOnClickListener(this);
                    return view;
                } else if (row == 1) {
                    switchCompat.setVisibility(View.GONE);
                    textView.setText(getString(R.string.text_wheel_sex));
                    textView2.setText(User.genderName(User.currentUser().qc_sex));
                    return view;
                } else if (row == 2) {
                    switchCompat.setVisibility(View.GONE);
                    Drawable drawable = getDrawable(R.drawable.icon_wants);
                    // setCompoundDrawables draws nothing unless bounds are set, so an 18dp square
                    // is set first.
                    drawable.setBounds(0, 0, DensityUtils.dip2px(this, 18), DensityUtils.dip2px(this, 18));
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setText(" " + getString(R.string.text_wants));
                    Log.d("MatchMsgSettingActivity", "itemViewOfListView: "
                            + IdeaCipher.getInstance().getWantsByCodes(User.currentUser().wants));
                    textView2.setText(IdeaCipher.getInstance().getWantsByCodes(User.currentUser().wants));
                    return view;
                }
            }
        } else if (type == 1) {
            UserSetting settings = this.settings;
            if (section == 0) {
                // 接收通知开关
                textView.setText(getString(R.string.text_settings_name_notification));
                switchCompat.setTag("notification.enabled");
                switchCompat.setOnClickListener(this);
                // Any value above 0 counts as on, and 0 or below as off.
                switchCompat.setChecked(settings.notification_enabled > 0);
                return view;
            } else if (section == 1) {
                // 通知栏显示消息详情
                textView.setText(getString(R.string.text_notification_show_details));
                switchCompat.setTag("notification.showdetail");
                switchCompat.setOnClickListener(this);
                switchCompat.setChecked(settings.notification_showdetail > 0);
                return view;
            } else if (section == 2) {
                if (row == 0) {
                    // 通知栏声音
                    textView.setText(getString(R.string.text_msg_notification_playsound));
                    switchCompat.setTag("msg.playsound");
                    switchCompat.setOnClickListener(this);
                    switchCompat.setChecked(settings.msg_playsound > 0);
                    return view;
                } else if (row == 1) {
                    // 通知栏震动
                    textView.setText(getString(R.string.text_msg_notification_playvibration));
                    switchCompat.setTag("msg.playvibration");
                    switchCompat.setOnClickListener(this);
                    switchCompat.setChecked(settings.msg_playvibration > 0);
                }
            }
        }
        // Rows not matched above come back with the layout's default text and switch.
        return view;
    }

    @Override
    public final View headerView(int section) {
        // Returns the gray hint view only for mode 1 section 0 while notification_enabled is 0;
        // every other case returns null.
        if (section == 0) {
            if (type == 1) {
                if (settings.notification_enabled == 0) { // 提示
                    LayoutInflater inflater = getLayoutInflater();
                    View view = inflater.inflate(R.layout.layout_section_header, null);
                    TextView textView = view.findViewById(R.id.text_section_header);
                    if (textView != null) {
                        SpannableBuilder builder = new SpannableBuilder();
                        builder.appendSpans(getString(R.string.text_notification_disabled_hint), new ForegroundColorSpan(
                                        ContextCompat.getColor(this, R.color.concept_gray)),
                                new AbsoluteSizeSpan(DensityUtils.dip2px(this, 12)));
                        textView.setText(builder);
                        // Adds 4dp of top padding so the hint doesn't touch the list edge.
                        view.setPadding(0, DensityUtils.dip2px(this, 4), 0, 0);
                        return view;
                    } else {
                        Log.d("MatchMsgSettingActivity", "headerViewOfListView: null");
                        return view;
                    }
                }
            }
        }
        return null;
    }
}
