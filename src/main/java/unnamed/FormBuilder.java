/*
 * Plays one of several roles, chosen by constructor and recorded in kind. It can be a multipart
 * body builder, the reply callback of a setting edit, a reader of the push settings preferences, a
 * keyboard helper on an activity, or a holder for a view binding's three parts. Each role uses
 * only its own fields, so calling a method of another role meets nulls.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.tordafen.miao.activity.MatchMsgSettingActivity;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;

import java.util.ArrayList;

/**
 * Builds a multipart body: text fields and the parts added to {@link #parts}. Other roles: a
 * keyboard helper, a view binding ({@link #first}..{@link #third}), the push settings store of
 * {@link #create(Context)} and the reply callback of a user_setting_edit.
 */
public class FormBuilder implements ReqCallBack<String> {
    /**
     * Each constructor sets it: 0 for a plain builder, 2 for the setting callback, 3 for the
     * preferences reader and -1 for the keyboard helper. The binding constructor takes it as
     * given.
     */
    public final int kind;
    /** The parts in order, each a {@link ChannelPair}. */
    public final ArrayList<ChannelPair> parts = new ArrayList<>();
    /**
     * While this is null, build keeps okhttp's default multipart type, multipart/mixed.
     */
    private MediaType type;

    public FormBuilder(int kind) {
        this.kind = kind;
    }

    public FormBuilder() {
        this(0);
    }

    /** Binding role: the root, its list and the top bar's binding. */
    public Object first;
    public Object second;
    public Object third;

    public FormBuilder(Object root, int kind, Object list, Object topBar) {
        this.kind = kind;
        this.first = root;
        this.second = list;
        this.third = topBar;
    }

    private MatchMsgSettingActivity settingActivity;
    private String name;
    private String value;
    private SharedPreferences preferences;

    /** Callback of the user_setting_edit of {@code name} to {@code value}. */
    public FormBuilder(MatchMsgSettingActivity activity, String name, String value) {
        this.kind = 2;
        this.settingActivity = activity;
        this.name = name;
        this.value = value;
    }

    /** Push settings read from the "mipush_extra" preferences. */
    public static FormBuilder create(Context context) {
        FormBuilder settings = new FormBuilder(3);
        // Mode 0 is Context.MODE_PRIVATE.
        settings.preferences = context.getSharedPreferences("mipush_extra", 0);
        return settings;
    }

    public boolean getBoolean(String key, boolean fallback) {
        // This works only on an instance from create; in other roles preferences is null and the
        // call throws.
        return preferences.getBoolean(key, fallback);
    }

    public int getInt(String key, int fallback) {
        return preferences.getInt(key, fallback);
    }

    public static String getDeviceId(Context context) {
        // Returns the platform's ANDROID_ID for this device and app signing key.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** On success the new value is shown; the list is redrawn in every case. */
    @Override
    public void onReqSuccess(String json) {
        // An empty reply is treated like a failed one: result stays null and nothing changes.
        JSONResult result = StringUtils2.isEmpty(json) ? null : JSONCommonResult.fromJsonString(json);
        if (result != null && result.code == 0) {
            // Code 0 means success. value must then be a decimal integer, or parseInt throws
            // NumberFormatException before the list is redrawn.
            int number = Integer.parseInt(value);
            User user = User.currentUser();
            switch (name) {
                case "hidden":
                    // The setting name "hidden" is kept in the user's uflag field.
                    user.uflag = number;
                    break;
                case "qc_enable":
                    user.qc_enable = number;
                    break;
                case "notification.enabled":
                    settingActivity.settings.notification_enabled = number;
                    break;
                case "notification.showdetail":
                    settingActivity.settings.notification_showdetail = number;
                    break;
                case "msg.playsound":
                    settingActivity.settings.msg_playsound = number;
                    break;
                case "msg.playvibration":
                    settingActivity.settings.msg_playvibration = number;
                    break;
                // Unknown names change nothing but still reach the redraw.
                default:
            }
        }
        // Redrawing after every outcome makes the list show the stored values, whether or not they
        // changed.
        settingActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReqFailed(String error) {
        settingActivity.adapter.notifyDataSetChanged();
    }

    /** Keyboard helper role: the activity (a WeakReference) and its KeyboardLayoutListener. */
    public Object reference;
    public Object payload;
    /** Told the keyboard height; listener is the same role under another name. */
    public InsetsListener callback;
    public InsetsListener listener;

    /** A keyboard helper on the activity's content view. */
    public FormBuilder(android.app.Activity activity) {
        this.kind = -1;
        // A WeakReference lets the activity be collected even while this helper is alive.
        this.reference = new java.lang.ref.WeakReference<>(activity);
        KeyboardLayoutListener layoutListener = new KeyboardLayoutListener(activity, this);
        this.payload = layoutListener;
        // The listener is registered on the content view's tree observer and stays there until
        // someone removes it.
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public FormBuilder setType(MediaType type) {
        this.type = type;
        return this;
    }

    public FormBuilder addFormDataPart(String name, String value) {
        // Each field becomes a part without a file name. Its body is the text with no content
        // type.
        parts.add(StringUtils2.createFormPart(name, null, new ChannelOptions(okhttp3.RequestBody.create(value, null))));
        return this;
    }

    public FormBuilder add(String name, String value) {
        // This method and the next four are aliases that add the same kind of text part.
        return addFormDataPart(name, value);
    }

    public FormBuilder put(String name, String value) {
        return addFormDataPart(name, value);
    }

    public FormBuilder addPart(String name, String value) {
        return addFormDataPart(name, value);
    }

    public FormBuilder addParam(String name, String value) {
        return addFormDataPart(name, value);
    }

    public FormBuilder addField(String name, String value) {
        return addFormDataPart(name, value);
    }

    public ChannelOptions build() {
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();
        if (type != null) {
            builder.setType(type.mediaType);
        }
        // Parts go into the body in the order they were added, each with its own headers.
        for (ChannelPair part : parts) {
            builder.addPart(okhttp3.Headers.of(part.headers.namesAndValues), part.options.body);
        }
        return new ChannelOptions(builder.build());
    }
}
