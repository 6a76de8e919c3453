/*
 * Lets the user create a new place, or view and edit an existing one passed in as the "data"
 * extra, and saves it through the "qchat_place_edit" API. Name and cipher fields are not typed
 * into directly: clicking them opens the address picker or the topic screen, and the results come
 * back as the broadcasts handled in onBroadcast. refreshUi switches the screen between a new-place
 * form, a read-only view of an existing place and its edit form, using place and state_upd.
 * submitPlace reads the fields, restores a cipher shown truncated to its full value and posts the
 * form asynchronously.
 */
package com.tordafen.miao.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.R;
import com.tordafen.miao.model.AddressPoi;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.LatLng;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.QchatPlace;
import com.tordafen.miao.model.User;

import java.lang.reflect.Type;

import unnamed.ChannelOptions;
import unnamed.AbstractBase;
import unnamed.ApiConfig;
import unnamed.ApiConfig2;
import unnamed.BackClickListener;
import unnamed.BroadcastListener;
import unnamed.CodeWatcher;
import unnamed.DialogBuilder;
import unnamed.TaskDispatcher;
import unnamed.DispatchRunnable2;
import unnamed.DividerConfigurator;
import unnamed.FormBuilder;
import unnamed.HttpRequest;
import unnamed.ItemConfig;
import unnamed.JsonUtils;
import unnamed.ListAdapter;
import unnamed.LocationCache;
import unnamed.MultiCallback;
import unnamed.MultiRoleCallback;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.RequestSource;
import unnamed.SlideStyle;
import unnamed.SpannableBuilder;
import unnamed.StringUtils2;
import unnamed.ItemsConfigSingle;

/**
 * Listens for its own clicks and for the broadcasts registered in onCreate; the receiver
 * registered there is unregistered in onDestroy.
 */
public class AddBellActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    public Button backButton;
    public TextView actionText;
    public TextView titleView;
    public EditText nameInput;
    public EditText cipherInput;
    public Group detailGroup;
    public SwitchCompat enableSwitch;
    public Group mapGroup;
    public TextView shareView;

    public MiaoBroadcastReceiver receiver;
    public Intent intent;

    /**
     * Set only from a location broadcast; when non-null its JSON is sent as "info" on a full save.
     */
    public AddressPoi addressPoi;
    /**
     * Place being viewed or edited; null means a new place is being created.
     */
    public QchatPlace place;
    /**
     * Full cipher text; the cipher field may show only its first 16 characters plus "...", so
     * saving reads this value rather than the field.
     */
    public String cipher;
    /**
     * True while an existing place is in edit mode; it has no effect when place is null.
     */
    public boolean state_upd = false;
    public static final int defaultValue;
    /**
     * Sent as "same" when an existing place is saved; it starts at 1 and drops to 0 once a new
     * location arrives by broadcast.
     */
    public int sameValue = 1;

    static {
        defaultValue = 0;
    }

    public String placeData = "";

    public HttpRequest request;
    public ChannelOptions body;

    /**
     * Labels for the dialog shown when an existing cipher is clicked, with edit first and delete
     * second.
     */
    public String[] stringArray;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_modify);
        Intent intent = getIntent();
        // Null when no "data" extra was passed, which puts the screen in create mode.
        this.place = intent.getParcelableExtra("data");
        stringArray = new String[]{getString(R.string.edit_label), getString(R.string.delete_label)};
        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_cipher_add");
        intentFilter.addAction("action_set_place_location");
        // Registered before any view is set up, so the fields must exist before a broadcast can be
        // delivered to onBroadcast.
        ReceiverRegistry.register(this, receiver, intentFilter);
        backButton = (Button) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_name);
        actionText = (TextView) findViewById(R.id.action_name);
        backButton.setOnClickListener(this);
        StringBuilder stringBuilder = new StringBuilder(getString(R.string.my_space_text));
        // Shows the string resource without its first character.
        titleView.setText(stringBuilder.substring(1));
        nameInput = (EditText) findViewById(R.id.name_input);
        cipherInput = (EditText) findViewById(R.id.cipher_input);
        detailGroup = (Group) findViewById(R.id.detail_group);
        enableSwitch = (SwitchCompat) findViewById(R.id.switch_compat);
        mapGroup = (Group) findViewById(R.id.map_group);
        shareView = (TextView) findViewById(R.id.share_text);
        Drawable d = this.getDrawable(R.drawable.share_icon);
        d.setBounds(0, 0, DensityUtils.dip2px(this, 16), DensityUtils.dip2px(this, 16));
        shareView.setCompoundDrawables(d, null, null, null);
        // The action button starts dimmed at 65% opacity with no click listener.
        actionText.setAlpha(0.65F);
        actionText.setOnClickListener(null);
        // Index 0 is passed to the watcher along with this activity.
        nameInput.addTextChangedListener(new CodeWatcher(AddBellActivity.this, 0));
        // Prefills the name and switch from an existing place; the name is left blank if the place
        // has none.
        if (place != null) {
            actionText.setText(R.string.edit_label);
            if (!StringUtils2.isEmpty(place.name))
                nameInput.setText(place.name);
            if (place.enable == 1)
                enableSwitch.setChecked(true);
            else
                enableSwitch.setChecked(false);
        } else {
            actionText.setText(R.string.save_label);
        }
        // Sets click listeners and group visibility for the current mode; without this call the
        // name and cipher fields have no click handling.
        this.refreshUi();
    }

    @Override
    public final void onBroadcast(Intent data) {
        // Broadcasts without an action are ignored.
        String action = data.getAction();
        if (!StringUtils2.isEmpty(action)) {
            switch (action) {
                case "action_cipher_add":
                    this.cipher = data.getStringExtra("cipher");
                    if (!StringUtils2.isEmpty(this.cipher)) {
                        // A cipher longer than 16 characters is shown cut down, e.g. 20 characters
                        // become the first 16 followed by "...", 19 characters in all.
                        cipherInput.setText(this.cipher.length() > 16 ? this.cipher.substring(0, 16) + "..." : this.cipher);
                    }
                    break;
                case "action_set_place_location":
                    this.placeData = data.getStringExtra("data");
                    // Clearing the old point first means a missing or empty "data" extra leaves no
                    // location to send.
                    addressPoi = null;
                    sameValue = 0;
                    if (!StringUtils2.isEmpty(placeData)) {
                        Type type = new TypeToken<AddressPoi>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Parses the JSON extra into an AddressPoi, then copies its nested
                        // location's lat and lng into its own fields and uses its name as the
                        // place name.
                        addressPoi = gson.fromJson(placeData, type);
                        if (addressPoi != null) {
                            LatLng location = addressPoi.location;
                            addressPoi.lat = location.lat;
                            addressPoi.lng = location.lng;
                            nameInput.setText(addressPoi.name);
                        }

                    }
                    break;
            }
        }
    }

    //点击事件监听
    @Override
    public void onClick(View v) {
        // Views reach this method only while refreshUi or onCreate has given them this listener.
        switch (v.getId()) {
            case R.id.back_button: {
                // Back in edit mode of an existing place cancels the edit: it restores the saved
                // name and returns to the read-only view instead of closing.
                if (place != null && state_upd) {
                    state_upd = false;
                    nameInput.setText(place.name);
                    refreshUi();
                    break;
                } else {
                    finish();
                    break;
                }
            }
            case R.id.action_name: {
                // The first tap on an existing place only enters edit mode; a tap in edit mode or
                // on a new place saves every field.
                if (place != null && !state_upd) {
                    state_upd = true;
                    refreshUi();
                    break;
                } else {
                    submitPlace("all");
                    break;
                }
            }
            case R.id.share_text: {
                if (place != null) {
                    intent = new Intent(this, SharePlaceCardActivity.class);
                    intent.putExtra("data", place);
                    startActivity(intent);
                }
                break;
            }
            case R.id.cipher_input: {
                // An empty cipher field opens the topic screen with type 1 and sub 1; a non-empty
                // one opens the edit/delete list instead.
                String cipher = "";
                if (cipherInput.getText() != null) {
                    cipher = cipherInput.getText().toString();
                }
                if (StringUtils2.isEmpty(cipher)) {
                    intent = new Intent(this, PostTopicActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("sub", 1);
                    startActivity(intent);
                } else {
                    ListAdapter listAdapter = new ListAdapter(this, this.stringArray, -1, -1);
                    // Builds the bottom list dialog from stringArray, passing the current cipher
                    // text to the item handler, with a cancel button, and shows it on the fragment
                    // manager.
                    JsonUtils.createDialog(1.0f).setItems(listAdapter, new TaskDispatcher(4, this, cipher)).configItems(new ItemsConfigSingle(7)).setNegative(this.getString(R.string.cancel_label), null).configNegative(new MultiRoleCallback(this, 11)).show(getSupportFragmentManager());
                }
                break;
            }
            case R.id.name_input: {
                // Either coarse or fine location permission is enough to go straight to the
                // address picker.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    AbstractBase.enableLocation(this);
                    this.startPostAddress();
                } else {
                    // Without permission a prompt is shown first; its positive button is handed to
                    // a callback built with this activity and 8.
                    MultiCallback multiCallback = new MultiCallback(this, 8);
                    DialogBuilder dialogBuilder = DialogBuilder.with(this);
                    dialogBuilder.title = this.getString(R.string.permission_title);
                    dialogBuilder.titleColor = this.getColor(R.color.colorBlackBg);
                    dialogBuilder.message = this.getString(R.string.permission_message);
                    dialogBuilder.messageColor = this.getColor(R.color.colorWhite);
                    dialogBuilder.negativeText = this.getString(R.string.cancel_label);
                    dialogBuilder.negativeColor = this.getColor(R.color.colorRed);
                    dialogBuilder.positiveText = this.getString(R.string.ensure_label);
                    dialogBuilder.positiveColor = this.getColor(R.color.colorLightGray);
                    dialogBuilder.style = SlideStyle.POP;
                    dialogBuilder.positiveListener = multiCallback;
                    dialogBuilder.negativeListener = new DividerConfigurator(7);
                    dialogBuilder.build().show();
                }
                break;
            }
        }
    }

    //定位权限申请回调
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 is the only one handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // Location is enabled only when at least two results came back and the first two were
            // both granted.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                AbstractBase.enableLocation(this);
            }
            // The follow-up runs 100 ms later on the current thread's looper, whatever the
            // permission result.
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new DispatchRunnable2(this, 1), 100);
        }
    }

    //刷新界面UI
    public final void refreshUi() {
        // New place: both fields clickable, map hidden, details shown. Existing place in edit
        // mode: fields clickable, map and details hidden, action reads save. Existing place in
        // view mode: fields not clickable, map and details shown, share and switch become active.
        if (this.place != null) {
            if (this.state_upd) {
                nameInput.setOnClickListener(this);
                cipherInput.setOnClickListener(this);
                // Reloads the cipher from the saved place, which discards any cipher chosen
                // earlier in the screen.
                if (!StringUtils2.isEmpty(place.cipher)) {
                    this.cipher = this.place.cipher;
                    cipherInput.setText(this.cipher.length() > 16 ? this.cipher.substring(0, 16) + "..." : this.cipher);
                } else {
                    cipherInput.setText("");
                }
                actionText.setText(R.string.save_label);
                mapGroup.setVisibility(View.GONE);
                detailGroup.setVisibility(View.GONE);
            } else {
                // Removing the listeners makes the fields inert while the place is only being
                // viewed.
                nameInput.setOnClickListener(null);
                cipherInput.setOnClickListener(null);
                actionText.setText(R.string.edit_label);
                mapGroup.setVisibility(View.VISIBLE);
                shareView.setOnClickListener(this);
                if (!StringUtils2.isEmpty(place.cipher)) {
                    this.cipher = this.place.cipher;
                    cipherInput.setText(this.cipher.length() > 16 ? this.cipher.substring(0, 16) + "..." : this.cipher);
                } else {
                    int color = ContextCompat.getColor(this, R.color.colorGray);
                    // With no cipher, a grey one-character placeholder is shown, spanning index 0
                    // to 1.
                    SpannableBuilder spannableBuilder = new SpannableBuilder("无");
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    spannableBuilder.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                    spannableBuilder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cipherInput.setText(spannableBuilder);
                }
                detailGroup.setVisibility(View.VISIBLE);
                // The switch reacts to clicks only in view mode of an existing place.
                enableSwitch.setOnClickListener(new BackClickListener(this, 0));
            }
        } else {
            nameInput.setOnClickListener(this);
            cipherInput.setOnClickListener(this);
            mapGroup.setVisibility(View.GONE);
            detailGroup.setVisibility(View.VISIBLE);
        }
    }

    //保存
    public final void submitPlace(final String fields) {
        // Saves the form; with fields equal to "enable" only the switch state is sent, any other
        // value sends name, cipher, switch, location and address too.
        String name = "";
        if (nameInput.getText() != null) {
            name = nameInput.getText().toString();
        }
        int enable = (enableSwitch.isChecked()) ? 1 : 0;
        String cipher = "";
        if (cipherInput.getText() != null) {
            cipher = cipherInput.getText().toString();
        }
        // Keeps the stored full cipher when the field still shows its truncated form; e.g. a
        // 20-character cipher shown as its first 16 characters plus "..." matches and is kept,
        // while any other field text replaces it.
        if (this.cipher == null || this.cipher.length() <= 16 || !cipher.equals(this.cipher.substring(0, 16) + "...")) {
            this.cipher = cipher;
        }
        // Nothing is sent, and no message is shown, when no user is logged in or the name is
        // empty.
        if (User.currentUser() != null && User.currentUser().logined() && !StringUtils2.isEmpty(name)) {
            FormBuilder formBuilder = new FormBuilder(6);
            formBuilder.setType(ApiConfig2.FORM);
            formBuilder.put("user_id", User.currentUser().user_id);
            formBuilder.put("access_token", User.currentUser().access_token);
            if (fields.equals("enable")) {
                formBuilder.put("enable", "" + enable);
            } else {
                formBuilder.put("name", name);
                formBuilder.put("cipher", this.cipher == null ? "" : this.cipher);
                formBuilder.put("enable", "" + enable);
                // Coordinates are sent only if latitude or longitude is above zero; a point where
                // both are zero or negative is left out.
                if (LocationCache.lat > 0.0 || LocationCache.lng > 0.0) {
                    formBuilder.put("lat", "" + LocationCache.lat);
                    formBuilder.put("lng", "" + LocationCache.lng);
                }
                if (addressPoi != null) {
                    Gson gson = new Gson();
                    formBuilder.put("info", gson.toJson(addressPoi));
                }
            }
            // Only an existing place with a non-empty place_id is sent as an update; otherwise the
            // request has no place_id.
            if (this.place != null && !StringUtils2.isEmpty(place.place_id)) {
                formBuilder.put("place_id", this.place.place_id);
                formBuilder.put("same", "" + this.sameValue);
            }
            this.body = formBuilder.build();
            RequestBuilder requestBuilder = new RequestBuilder(4);
            requestBuilder.setBody(this.body);
            requestBuilder.setUrl(ApiConfig.apiUrl("qchat_place_edit"));
            this.request = requestBuilder.build();
            // The request is queued asynchronously, and its result goes to a handler built with
            // the sent enable flag and name.
            OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new RequestSource(this, enable, name, 1)));
        }
    }

    //跳转到地址选择页面
    public final void startPostAddress() {
        // Type 1 is passed to the address picker, which opens with a shared scene transition.
        this.intent = new Intent(this, PostAddressActivity.class);
        this.intent.putExtra("type", 1);
        ContextCompat.startActivity(this, this.intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate so no broadcast reaches this destroyed
        // activity.
        unregisterReceiver(receiver);
    }
}
