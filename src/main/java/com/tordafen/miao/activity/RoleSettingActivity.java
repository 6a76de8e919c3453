/*
 * Creates a new role, or edits an existing one when hid is "8", by collecting a nickname and a
 * square-cropped avatar and posting them as a multipart form. onCreate reads the optional role
 * from the "data" extra and prefills the avatar and nickname from it. Tapping the avatar starts a
 * photo picker (request 0), and its result is cropped through MyUCropActivity (request 69), with
 * the crop output kept in cropUri. Submit checks the input in a fixed order and shows a warning
 * for the first failing check. If every check passes, it queues a "user_role_create" or
 * "user_role_edit" request. submitEnabled is cleared when submit starts and restored on each early
 * exit.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserRole;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.MediaType;
import unnamed.RequestBuilder;
import unnamed.AbstractBase;
import unnamed.StringUtils;
import unnamed.DispatchRunnable2;
import unnamed.FormBuilder;
import unnamed.ApiConfig;
import unnamed.MediaTypeParser;
import unnamed.ChannelPair;
import unnamed.ApiConfig2;
import unnamed.AppConstants;
import unnamed.StringUtils2;
import unnamed.IdeaCipher;
import unnamed.NatUtils;
import unnamed.ChannelOptions;
import unnamed.HttpRequest;

public class RoleSettingActivity extends BaseActivity implements View.OnClickListener {

    public Button backButton;
    public TextView titleText;
    public TextView saveButton;
    public RoundedImageView avatarImage;
    public EditText nicknameInput;
    public TextView hintText;
    public Intent pickerIntent;
    public User currentUser;
    /**
     * Holds the built form body of the last submit.
     */
    public ChannelOptions formBuilder;
    public String nicknameText;
    public String hid;
    public UserRole userRole;
    public HttpRequest request;
    /**
     * True unless the input equals the existing role's nickname; decided at submit.
     */
    public boolean nicknameChanged;
    /**
     * Guard against double submits: cleared when submit starts, and set back on every path that
     * returns without queueing a request.
     */
    public boolean submitEnabled;
    /**
     * Local URI of the cropped avatar; null means no new avatar was chosen on this screen.
     */
    public Uri cropUri;
    public Bitmap avatarBitmap;

    /**
     * Starts with no cropped avatar, the nickname counted as unchanged, and submit allowed.
     */
    public RoleSettingActivity() {
        this.cropUri = null;
        this.nicknameChanged = false;
        this.submitEnabled = true;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.backButton) {
            finish();
        } else if (id == R.id.commitTextView) {
            if (this.submitEnabled) {
                this.submitEnabled = false;
                // The checks below run in order, and each failure restores submitEnabled before
                // returning, so the user can fix the input and try again.
                this.nicknameText = this.nicknameInput.getText().toString();

                if (StringUtils2.isEmpty(nicknameText)) {
                    submitEnabled = true;
                    String text = this.getString(R.string.hint_input_role_nickname);
                    // With hid "8" the edit wording replaces the create wording of the same
                    // warning.
                    if (hid.equals("8")) {
                        text = this.getString(R.string.has_no_role);
                    }
                    AppUtils.showSneakerMessage(this, text, 0, R.color.tip_warning_yellow);
                    return;
                }
                // A 20-character nickname passes; 21 characters is rejected.
                if (nicknameText.length() > 20) {
                    submitEnabled = true;
                    AppUtils.showSneakerMessage(this, this.getString(R.string.mt_too_long_role_nickname), 0, R.color.tip_warning_yellow);
                    return;
                }
                // An avatar is required, either a new crop or an existing role avatar, so a new
                // role with no crop fails here.
                if (this.cropUri == null && (userRole == null || StringUtils2.isEmpty(userRole.avatar))) {
                    submitEnabled = true;
                    String text = this.getString(R.string.hint_add_role_avatar);
                    if (hid.equals("8")) {
                        text = this.getString(R.string.no_set_role);
                    }
                    AppUtils.showSneakerMessage(this, text, 0, R.color.tip_warning_yellow);
                    return;
                }
                // False only when a role exists with a non-empty nickname equal to the input; for
                // example, role nickname "Kit" and input "Kit" give false, while any other text,
                // or no role, gives true.
                this.nicknameChanged = !(userRole != null && !StringUtils2.isEmpty(userRole.nickname) && this.nicknameText.equals(this.userRole.nickname));

                // A new avatar alone, or a changed nickname alone, is enough to submit.
                if (this.cropUri == null && !this.nicknameChanged) {
                    this.submitEnabled = true;
                    AppUtils.showSneakerMessage(this, this.getString(R.string.hint_role_no_change), 0, R.color.tip_warning_yellow);
                    return;
                }

                // If no user is logged in, the request is skipped and the guard is restored below.
                if (this.currentUser != null && this.currentUser.logined()) {
                    final FormBuilder formBuilder = new FormBuilder(6);
                    formBuilder.setType(ApiConfig2.FORM);
                    formBuilder.addField("user_id", this.currentUser.user_id);
                    formBuilder.addField("access_token", this.currentUser.access_token);
                    formBuilder.addField("nickname", this.nicknameText);
                    // An empty or null hid is sent as "1".
                    formBuilder.addField("hid", !StringUtils2.isEmpty(this.hid) ? this.hid : "1");

                    final RequestBuilder requestBuilder = new RequestBuilder(4);
                    String method = "user_role_create";
                    // hid "8" selects the edit method; the same fields are sent either way.
                    if (hid.equals("8")) {
                        method = "user_role_edit";
                    }

                    if (this.cropUri != null) {
                        final String path = NatUtils.getPath(this, this.cropUri);
                        // File name and extension come from the path; for example,
                        // ".../cut_temp.jpg" gives name "cut_temp.jpg" and type "image/jpg".
                        final String name = path.substring(path.lastIndexOf("/") + 1);
                        final String extension = path.substring(path.lastIndexOf(".") + 1);
                        final String mimeType = "image/" + extension;
                        // The avatar part is attached only if the file exists; otherwise the form
                        // is sent without it.
                        if (StringUtils.fileExists(path)) {
                            final byte[] bytes = AbstractBase.getImageBytes(this.cropUri, extension, this);
                            MediaType mediaType = null;
                            try {
                                mediaType = MediaTypeParser.parse(mimeType);
                            } catch (IllegalArgumentException e) {
                                // unknown type: the avatar is sent without a media type
                            }
                            // The part goes under field name "avatar" with the parsed media type,
                            // or null when parsing threw.
                            final ChannelPair part = StringUtils2.createFormPart("avatar", name, ChannelOptions.create(bytes, mediaType));
                            ((ArrayList) formBuilder.parts).add(part);
                        }
                    }
                    // The form is built only after all parts are added, so the body includes the
                    // avatar when one was attached.
                    this.formBuilder = formBuilder.build();
                    requestBuilder.post(this.formBuilder);
                    requestBuilder.url(ApiConfig.apiUrl(method));
                    this.request = requestBuilder.build();
                    // Returns with submitEnabled still false, so further submit taps do nothing
                    // until it is set back to true.
                    OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new IdeaCipher(RoleSettingActivity.this, 16)));
                    return;
                }
                this.submitEnabled = true;
            }
        } else if (id == R.id.avatarImage) {
            // Request code 0 routes the picker result to the first branch of onActivityResult.
            this.pickerIntent = new Intent(this, ChoseListPhotoActivity.class);
            this.startActivityForResult(this.pickerIntent, 0);
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0) {
            // The picker returns its choice as a URI string in the "data" extra; without it
            // nothing happens.
            if (intent != null && !StringUtils2.isEmpty(intent.getStringExtra("data"))) {
                File file = new File(NatUtils.getPath(this, Uri.parse(intent.getStringExtra("data"))));
                // The file is exposed through the app's FileProvider authority so the crop screen
                // can read it.
                final Uri uriForFile = FileProvider.getUriForFile(this, AppConstants.fileProviderAuthority, file);
                final File cut_temp_file = new File(AppConstants.cacheDir, "cut_temp.jpg");
                // Any earlier crop output is removed, so the new crop writes to a fresh file of
                // the same name.
                if (cut_temp_file.exists()) {
                    cut_temp_file.delete();
                }
                final UCrop crop = UCrop.of(uriForFile, Uri.fromFile(cut_temp_file));
                final UCrop.Options options = new UCrop.Options();
                options.setAllowedGestures(1, 2, 3);
                options.setHideBottomControls(true);
                // A fixed 1:1 ratio with free-style cropping off makes the result square, at most
                // 1200 by 1200 pixels.
                options.withAspectRatio(1.0f, 1.0f);
                options.withMaxResultSize(1200, 1200);
                options.setToolbarColor(ContextCompat.getColor(this, R.color.black));
                options.setToolbarTitle("");
                options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
                options.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                options.setFreeStyleCropEnabled(false);
                crop.withOptions(options);
                final Intent intent2 = crop.getIntent(this);
                // The crop intent keeps the options UCrop put in it but is redirected to
                // MyUCropActivity.
                intent2.setClass(this, MyUCropActivity.class);
                this.startActivityForResult(intent2, 69);
            }
        } else if (requestCode == 69) {
            if (intent != null) {
                // cropUri is kept whether or not the bitmap below decodes.
                this.cropUri = UCrop.getOutput(intent);
                if (this.cropUri == null) {
                    return;
                }
                InputStream openInputStream = null;
                try {
                    openInputStream = this.getContentResolver().openInputStream(this.cropUri);
                    this.avatarBitmap = BitmapFactory.decodeStream(openInputStream);
                    if (this.avatarBitmap != null) {
                        // Posted to a Handler on this thread's looper, so it runs after
                        // onActivityResult returns.
                        new Handler().post(new DispatchRunnable2(RoleSettingActivity.this, 25));
                    }
                } catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                } finally {
                    // The stream is closed on every path, and a failure to close is ignored.
                    if (openInputStream != null) {
                        try {
                            openInputStream.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        } else if (resultCode == 96) {
            AppUtils.showSneakerMessage(this, "未设置分身头像", 0, R.color.tip_warning_yellow);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.forward_right_in, R.anim.backward_left_in);
        setContentView(R.layout.activity_role_setting);
        // A null role means a new one: nothing is prefilled, and submit requires a cropped avatar.
        this.userRole = this.getIntent().getParcelableExtra("data");
        this.hid = this.getIntent().getStringExtra("hid");
        this.backButton = (Button) this.findViewById(R.id.backButton);
        this.titleText = (TextView) this.findViewById(R.id.titleTextView);
        this.saveButton = (TextView) this.findViewById(R.id.commitTextView);
        this.saveButton.setText(R.string.navigation_next);
        this.backButton.setOnClickListener((View.OnClickListener) this);
        this.saveButton.setOnClickListener((View.OnClickListener) this);
        this.avatarImage = (RoundedImageView) this.findViewById(R.id.avatarImage);
        this.avatarImage.setOnClickListener((View.OnClickListener) this);
        this.nicknameInput = (EditText) this.findViewById(R.id.input);
        this.hintText = (TextView) this.findViewById(R.id.hint_input_role_nickname);
        // hid "8" means an existing role is edited
        boolean editing = this.hid.equals("8");
        int titleRes = R.string.action_set_role;
        final TextView titleText = this.titleText;
        if (editing) {
            titleRes = R.string.title_edit_role;
        }
        titleText.setText(titleRes);
        // The same editing flag also switches the hint under the nickname field.
        if (editing) {
            this.hintText.setText(R.string.hint_no_role_nickname);
        }
        if (this.userRole != null) {
            if (!StringUtils2.isEmpty(this.userRole.avatar)) {
                ImageLoader.getInstance().displayImage(this.userRole.avatar, this.avatarImage);
            }
            if (!StringUtils2.isEmpty(this.userRole.nickname)) {
                this.nicknameInput.setText((CharSequence) this.userRole.nickname);
                // Puts the cursor at the end of the prefilled nickname.
                this.nicknameInput.setSelection(this.userRole.nickname.length());
            }
        }
        // Read last; submit checks it for null and for a login before sending.
        this.currentUser = User.currentUser();
    }

    @Override
    public final void finish() {
        super.finish();
        // Applies the backward slide to every way this screen closes.
        this.overridePendingTransition(R.anim.backward_left_in, R.anim.backward_right_out);
    }
}
