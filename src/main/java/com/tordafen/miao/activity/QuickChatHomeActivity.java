/*
 * Shows a quick-chat home page for the user id passed in the "uid" extra: a header with a cover
 * image or video, avatar, nickname and wants, placed above a swipeable list. onCreate binds the
 * views and listeners and registers a receiver for four actions. When a user is logged in and the
 * uid is not empty, it also posts a "qchat_homepage" request whose callback handles the response.
 * Cover and video broadcasts from the editing screens write into the shared homePage record and
 * then call uploadHomePage, which posts any changed local files as multipart parts. Tapping the
 * cover toggles layoutMode, and updateLayout resizes the cover area and plays the video only in
 * the expanded mode.
 */
package com.tordafen.miao.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.QcHomePage;
import com.tordafen.miao.model.QcIndexEditor;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserRole;
import com.tordafen.miao.views.MyVideoView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActionListener;
import unnamed.ActivityWrapper;
import unnamed.ApiConfig;
import unnamed.ApiConfig2;
import unnamed.AppUtils;
import unnamed.BallPulseIndicator;
import unnamed.BroadcastListener;
import unnamed.DialogBuilder;
import unnamed.DialogConfigurator;
import unnamed.FileRequestBody;
import unnamed.FormBuilder;
import unnamed.GroupNotifier;
import unnamed.HomeItemsCallback;
import unnamed.IdeaCipher;
import unnamed.JsonUtils;
import unnamed.ListAdapter;
import unnamed.MediaType;
import unnamed.MediaTypeParser;
import unnamed.MultiRoleCallback;
import unnamed.QuickChatCallback;
import unnamed.QuickChatHomeAdapter;
import unnamed.QuickChatRef;
import unnamed.ReceiverRegistry;
import unnamed.Request;
import unnamed.ChannelOptions;
import unnamed.RequestBuilder;
import unnamed.ScrollAlphaListener;
import unnamed.SheetItemsConfig;
import unnamed.SlideStyle;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.UrlEncoder;
import unnamed.UserRoleCache;
import unnamed.VideoCompletionListener;
import unnamed.VideoPreparedListener;

public class QuickChatHomeActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
	/**
	 * Created and registered in onCreate for the four page actions, and unregistered in onDestroy.
	 */
	public MiaoBroadcastReceiver receiver;

	/**
	 * Page data read by bindHomePage, buildUserRole, updateLayout and uploadHomePage. No method
	 * here assigns it, and the broadcast handlers dereference it without a null check, so it must
	 * be set before a cover, video or role broadcast arrives.
	 */
	public QcHomePage homePage;
	/**
	 * Hold the most recent body and request, reused by both the initial load and uploadHomePage.
	 */
	public ChannelOptions formBody;
	public Request request;

	/**
	 * Reused for every screen this activity launches, so it always holds the last launch.
	 */
	public Intent launchIntent;
	public Intent intent;

	/**
	 * Id of the page owner. It is compared with the logged-in user's id to decide the owner-only
	 * controls: the edit button, the swipe menu and the role settings screen.
	 */
	public String userId;
	/**
	 * Built only by buildUserRole. While it is null, tapping the avatar on another user's page
	 * does nothing.
	 */
	public UserRole userRole;
	public Drawable genderIcon;
	/**
	 * Three labels for the more-button sheet. coverMenuItems holds the two labels for the edit
	 * sheet.
	 */
	public String[] roleMenuItems;
	public String[] coverMenuItems;
	public static final int DEFAULT_MODE = 0;// 默认显示模式
	/**
	 * 0 keeps the cover at 65% of the screen height; 1 expands it to 85% and enables video
	 * playback.
	 */
	public int layoutMode = DEFAULT_MODE;
	/**
	 * Cover height last applied by updateLayout.
	 */
	public int panelHeight;
	public int designWidth = 1080;
	public int designHeight = 1920;
	public final @NonNull
	String emptyText = "";

	public ConstraintLayout loadingLayout, coverLayout, headerView;
	public View statusBarSpace;
	public Button backButton, publishButton;
	public TextView editButton, nicknameView, subtitleView, wantsView;
	public RoundedImageView avatarView;
	public ImageView coverView, videoCover, wantsIcon;
	public MyVideoView videoView;
	public ImageButton moreButton;
	public SwipeRecyclerView recyclerView;
	public AVLoadingIndicatorView loadingIndicator;
	public QuickChatHomeAdapter adapter;

	/**
	 * Attached to the list only when the viewer owns the page, so other users get no swipe menu.
	 */
	public final @NonNull
	ActivityWrapper swipeMenuCreator = new ActivityWrapper(this);
	public final @NonNull
	QuickChatRef menuClickListener = new QuickChatRef(this);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_chat_home);

		// Null when the extra is absent; the login blocks below check it with isEmpty before using
		// it.
		this.userId = getIntent().getStringExtra("uid");
		this.roleMenuItems = new String[] {
				this.getString(R.string.info_set), this.getString(2131755056), this.getString(2131755055)
		};
		getString(R.string.set_face);
		getString(R.string.set_background);
		getString(R.string.shot_video);
		this.coverMenuItems = new String[] { getString(2131755186), getString(2131755187) };
		this.receiver = new MiaoBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_qcindex_update");
		filter.addAction("action_edit_qcindex_cover");
		filter.addAction("action_qcindex_video_clip");
		filter.addAction("action_role_sync");
		ReceiverRegistry.registerReceiver(this, receiver, filter);
		// The header is inflated with no parent, so its children are looked up on headerView
		// rather than on the activity. It is later added to the list as a header view.
		this.headerView = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.layout_qc_home_header, null);
		this.coverLayout = (ConstraintLayout) this.headerView.findViewById(R.id.layout_cover);
		this.videoView = (MyVideoView) this.headerView.findViewById(R.id.video_photo);
		this.coverView = (ImageView) this.headerView.findViewById(R.id.cover_image);
		this.videoCover = (ImageView) this.headerView.findViewById(R.id.video_cover);
		this.backButton = findViewById(R.id.btn_back);
		this.publishButton = (Button) findViewById(R.id.btn_publish);
		this.editButton = (TextView) this.headerView.findViewById(R.id.btn_edit);
		this.nicknameView = (TextView) this.headerView.findViewById(R.id.tv_nickname);
		this.subtitleView = (TextView) this.headerView.findViewById(R.id.tv_subtitle);
		this.wantsIcon = (ImageView) this.headerView.findViewById(R.id.iv_wants);
		this.wantsView = (TextView) this.headerView.findViewById(R.id.tv_wants);
		this.avatarView = (RoundedImageView) this.headerView.findViewById(R.id.iv_avatar);
		this.moreButton = (ImageButton) this.headerView.findViewById(R.id.btn_more);
		this.statusBarSpace = findViewById(R.id.status_bar_space);
		this.recyclerView = (SwipeRecyclerView) findViewById(R.id.recycler_view);
		ConstraintLayout.LayoutParams backLp = (ConstraintLayout.LayoutParams) this.backButton.getLayoutParams();
		int statusBarHeight = AppUtils.getStatusBarHeight(this);
		// Pushes the back button down by the status bar height so it sits below the status bar.
		backLp.setMargins(0, statusBarHeight, 0, 0);
		this.backButton.setLayoutParams(backLp);
		this.loadingLayout = (ConstraintLayout) findViewById(R.id.layout_loading);
		this.loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.loading_view);
		BallPulseIndicator indicator = new BallPulseIndicator();
		this.loadingIndicator.setIndicator(indicator);
		this.coverLayout.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.publishButton.setOnClickListener(this);
		this.editButton.setOnClickListener(this);
		this.moreButton.setOnClickListener(this);
		this.nicknameView.setOnClickListener(this);
		this.avatarView.setOnClickListener(this);
		// At startup layoutMode is 0 and homePage is null, so the cover gets its default height
		// without animation and both video views are hidden.
		this.updateLayout(false);
		// Gives each opened page a fresh, empty shared list before the adapter is created.
		QcIndexEditor.getDefault().qcIndexList = new ArrayList<>();
		this.adapter = new QuickChatHomeAdapter(this);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		this.recyclerView.addHeaderView(this.headerView);
		// The swipe menu and its click handler are attached only when the logged-in user is
		// viewing their own page.
		if (User.currentUser() != null && User.currentUser().logined() && !StringUtils2.isEmpty(this.userId)) {
			if (User.currentUser().user_id.equals(this.userId)) {
				this.recyclerView.setSwipeMenuCreator(this.swipeMenuCreator);
				this.recyclerView.setOnItemMenuClickListener(this.menuClickListener);
			}
		}
		this.recyclerView.setOnItemClickListener(new GroupNotifier(this, 28));
		// The spacer spans the screen width and covers the status bar plus a 44 dp bar. At density
		// 3 with a 72 px status bar, that is 72 + 132 = 204 px.
		ViewGroup.MarginLayoutParams lps = (ConstraintLayout.LayoutParams) this.statusBarSpace.getLayoutParams();
		lps.width = MiaoApplication.screenWidth;
		lps.height = AppUtils.getStatusBarHeight(this) + DensityUtils.dip2px(this, 44.0F);
		this.statusBarSpace.setLayoutParams(lps);
		this.recyclerView.addOnScrollListener(new ScrollAlphaListener(this));
		this.recyclerView.setAdapter(this.adapter);
		// The initial load runs only for a logged-in viewer with a non-empty uid, so in every
		// other case the header stays unbound.
		if (User.currentUser() != null && User.currentUser().logined() && !StringUtils2.isEmpty(this.userId)) {
			List<String> names = new ArrayList<String>();
			List<String> values = new ArrayList<String>();
			String value = User.currentUser().user_id;
			// Every name and value is percent-encoded with the same reserved-character set. names
			// receives user_id, access_token and uid, while values receives only the first two;
			// the encoded uid value is passed to buildParams as its own argument.
			names.add(UrlEncoder.encode("user_id", 0, 0, 0x5b, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
			values.add(UrlEncoder.encode(value, 0, 0, 0x5b, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
			value = User.currentUser().access_token;
			names.add(UrlEncoder.encode("access_token", 0, 0, 0x5b, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
			values.add(UrlEncoder.encode(value, 0, 0, 0x5b, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
			value = this.userId;
			names.add(UrlEncoder.encode("uid", 0, 0, 0x5b, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
			this.formBody = JsonUtils.buildParams(values, UrlEncoder.encode(value, 0, 0, 0x5b, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
			this.request = JsonUtils.buildRequest(new RequestBuilder(4), this.formBody, "qchat_homepage");
			// The second callback argument is 0 here for the load, and 1 in uploadHomePage for the
			// edit.
			OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new QuickChatCallback(this, 0)));
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from openPhotoPicker and request 2 from the video chooser. Each picked
		// path arrives in the "data" extra and is forwarded as "url" to the matching crop screen.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (data != null && !StringUtils2.isEmpty(data.getStringExtra("data"))) {
				Intent target = new Intent(this, UcropPhotoActivity.class);
				target.putExtra("url", data.getStringExtra("data"));
				this.startActivity(target);
			}
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			if (data != null && !StringUtils2.isEmpty(data.getStringExtra("data"))) {
				String path = data.getStringExtra("data");
				Intent target = new Intent(this, UcropVideoActivity.class);
				target.putExtra("url", path);
				startActivity(target);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
			// Opens a bottom sheet built from the two cover menu labels.
			case R.id.btn_edit: {
				ListAdapter adapter = new ListAdapter(this, this.coverMenuItems, -1, -1);
				JsonUtils.createDialog(1.0F).setItems(adapter, new ActivityWrapper(this)).configItems(new SheetItemsConfig(10, false)).setNegative(getString(R.string.cancel), null).configNegative(new HomeItemsCallback(this, 2)).show(getSupportFragmentManager());
				break;
			}
			// Opens a bottom sheet built from the three role menu labels.
			case R.id.btn_more: {
				ListAdapter adapter = new ListAdapter(this, this.roleMenuItems, -1, -1);
				JsonUtils.createDialog(1.0F).setItems(adapter, new MultiRoleCallback(this, 27)).configItems(new SheetItemsConfig(11, false)).setNegative(getString(R.string.cancel), null).configNegative(new HomeItemsCallback(this, 1)).show(getSupportFragmentManager());
				break;
			}
			case R.id.layout_cover:
				// Each tap flips between mode 0 and mode 1, and updateLayout then animates the
				// change.
				if (this.layoutMode == DEFAULT_MODE) {
					this.layoutMode = 0x01;
				} else {
					this.layoutMode = DEFAULT_MODE;
				}
				this.updateLayout(true);
				break;
			case R.id.tv_nickname:
			case R.id.iv_avatar:
				// The owner goes to role settings with hid "8" and the current userRole, which may
				// still be null. Any other viewer sees the full avatar, using avatar_large when it
				// is set and avatar otherwise, with a shared-element transition from the tapped
				// view.
				if (User.currentUser() != null && User.currentUser().logined() && this.userId.equals(User.currentUser().user_id)) {
					this.launchIntent = new Intent(this, RoleSettingActivity.class);
					this.launchIntent.putExtra("hid", "8");
					this.launchIntent.putExtra("data", this.userRole);
					this.startActivity(this.launchIntent);
				} else {
					if (this.userRole == null) {
						break;
					}
					this.launchIntent = new Intent(this, ChatFullPhotoActivity.class);
					String url = StringUtils2.isEmpty(this.userRole.avatar_large) ? this.userRole.avatar : this.userRole.avatar_large;
					this.launchIntent.putExtra("photo", url);
					this.startActivity(this.launchIntent, ActivityOptions.makeSceneTransitionAnimation(this, view, this.getString(R.string.transition_single_image)).toBundle());
				}
				break;
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// These codes mirror the pickers. On grant, 1 opens the photo picker and 2 opens the video
		// chooser with request 2, so onActivityResult sends its result to video cropping. A denial
		// shows the same photo_perm error in both cases.
		if (requestCode == 1) {
			if (AppUtils.isPermissionsGranted(permissions, grantResults)) {
				this.openPhotoPicker();
			} else {
				AppUtils.showSneakerMessage(this, String.format(getString(R.string.photo_perm), "相册"), 0, R.color.MiaoToastErrorColor);
			}
		} else if (requestCode == 2) {
			if (AppUtils.isPermissionsGranted(permissions, grantResults)) {
				this.launchIntent = new Intent(this, ChoseVideoActivity.class);
				startActivityForResult(this.launchIntent, 2);
			} else {
				AppUtils.showSneakerMessage(this, String.format(getString(R.string.photo_perm), "相册"), 0, R.color.MiaoToastErrorColor);
			}
		}
	}

	public final void openPhotoPicker() {
		this.launchIntent = new Intent(this, ChoseMultiPhotoActivity.class);
		// Request code 1 routes the chosen photo to UcropPhotoActivity in onActivityResult.
		this.launchIntent.putExtra("type", 2);
		startActivityForResult(this.launchIntent, 1);
	}

	@Override
	public final void onBroadcast(Intent intent) {
		String action = intent.getAction();
		if (!StringUtils2.isEmpty(action)) {
			switch (action) {
				case "action_qcindex_update":
					// Redraws the list from the adapter's current data without reloading it.
					this.adapter.notifyDataSetChanged();
					break;
				case "action_edit_qcindex_cover":// 修改主页封面
					String cover = intent.getStringExtra("url");
					if (!StringUtils2.isEmpty(cover)) {
						if (StringUtils.isExistingFile(cover)) {
							ImageLoader.getInstance().displayImage(JsonUtils.concat("file://", cover), this.coverView);
							this.homePage.cover = cover;
							// Clearing the video means the next upload sends only the new cover.
							this.homePage.video = "";
							this.editButton.setText(R.string.save);
							this.uploadHomePage();
						}
					}
					break;
				case "action_qcindex_video_clip":// 上传短视频
					String video = intent.getStringExtra("url");
					String photo = intent.getStringExtra("photo");
					// This branch checks only that the thumbnail photo exists; the video path is
					// stored as received and can be empty.
					if (StringUtils.isExistingFile(photo)) {
						ImageLoader.getInstance().displayImage(JsonUtils.concat("file://", photo), this.coverView);
						this.homePage.cover = photo;
						this.homePage.video = video;
						this.editButton.setText(R.string.save);
						this.uploadHomePage();
					}
					break;
				case "action_role_sync":
					// Takes the first cached role with hid "8". Any key missing from its map
					// becomes an empty string, and userRole and the header are then rebuilt from
					// the updated page.
					List data = UserRoleCache.getInstance().findRolesByHid("8");
					if (data != null && data.size() > 0) {
						Map first = (Map) data.get(0);
						this.homePage.rid = first.get("rid") != null ? first.get("rid").toString() : this.emptyText;
						this.homePage.avatar = first.get("avatar") != null ? first.get("avatar").toString() : this.emptyText;
						this.homePage.avatar_large = first.get("avatar_large") != null ? first.get("avatar_large").toString() : this.emptyText;
						this.homePage.nickname = first.get("nickname") != null ? first.get("nickname").toString() : this.emptyText;
						this.buildUserRole();
						this.bindHomePage();
					}
					break;
			}
		}
	}

	public final void uploadHomePage() {
		// Does nothing when no user is logged in.
		if (User.currentUser() != null && User.currentUser().logined()) {
			this.loadingLayout.setVisibility(View.VISIBLE);
			FormBuilder builder = new FormBuilder(6);
			// The parts list is taken before build and appended to directly, so fields come first,
			// then the cover, then the video.
			ArrayList parts = (ArrayList) builder.parts;
			builder.setType(ApiConfig2.FORM);
			builder.addField("user_id", User.currentUser().user_id);
			builder.addField("access_token", User.currentUser().access_token);
			builder.addField("uid", this.userId);
			// Values starting with "http" are already remote and are not uploaded again.
			if (!StringUtils2.isEmpty(homePage.cover) && !homePage.cover.startsWith("http")) {
				File cover = new File(homePage.cover);
				// The MIME type comes from the text after the last dot: "/sdcard/a/b.jpg" gives
				// "image/jpg". With no dot, lastIndexOf returns -1 and the whole path follows
				// "image/".
				String extension = homePage.cover.substring(homePage.cover.lastIndexOf(".") + 1);
				extension = "image/" + extension;
				if (cover.exists()) {
					MediaType coverType = null;
					try {
						// A type that cannot be parsed leaves coverType null, and the file is
						// still sent.
						coverType = MediaTypeParser.parse(extension);
					} catch (IllegalArgumentException e) {
						// 无法识别的类型按 null 上传
					}
					// The part is added only when the local cover file exists.
					parts.add(StringUtils2.filePart("cover", cover.getName(), new FileRequestBody(cover, coverType)));
				}
			}
			if (!StringUtils2.isEmpty(homePage.video) && !homePage.video.startsWith("http")) {
				File video = new File(homePage.video);
				MediaType videoType = null;
				try {
					videoType = MediaTypeParser.parse("video/*");
				} catch (IllegalArgumentException e) {
					// 无法识别的类型按 null 上传
				}
				parts.add(StringUtils2.filePart("video", video.getName(), new FileRequestBody(video, videoType)));
			}
			this.formBody = builder.build();
			RequestBuilder requestBuilder = new RequestBuilder(4);
			requestBuilder.url(ApiConfig.apiUrl("qchat_homepage_edit_v2"));
			requestBuilder.body(this.formBody);
			this.request = requestBuilder.build();
			OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new QuickChatCallback(this, 1)));
		}
	}

	public final void updateLayout(boolean withAnimation) {
		// The publish button is hidden on every call.
		this.publishButton.setVisibility(View.GONE);
		ConstraintLayout.LayoutParams lps = (ConstraintLayout.LayoutParams) this.coverLayout.getLayoutParams();
		// With a 1920 px screen, the default height is 1248 px and the expanded height is 1632 px.
		int defaultHeight = (int) (MiaoApplication.screenHeight * 0.65F);
		int expandedHeight = (int) (MiaoApplication.screenHeight * 0.85F);
		if (this.layoutMode == DEFAULT_MODE) {
			lps.height = defaultHeight;
			// The edit button is shown only in the default mode and only to the owner.
			if (User.currentUser() != null && User.currentUser().logined() && this.userId.equals(User.currentUser().user_id)) {
				this.editButton.setVisibility(View.VISIBLE);
			} else {
				this.editButton.setVisibility(View.GONE);
			}
		} else {
			lps.height = expandedHeight;
			this.editButton.setVisibility(View.GONE);
		}
		this.panelHeight = lps.height;
		lps.width = MiaoApplication.screenWidth;
		this.coverLayout.setLayoutParams(lps);
		// coverView is given the same params object as coverLayout, so both share one width and
		// height.
		this.coverView.setLayoutParams(lps);
		// The video view sits in a FrameLayout, so its own params are copied from the cover size.
		FrameLayout.LayoutParams vlps = (FrameLayout.LayoutParams) this.videoView.getLayoutParams();
		vlps.width = lps.width;
		vlps.height = lps.height;
		this.videoView.setLayoutParams(vlps);
		if (this.layoutMode == DEFAULT_MODE) {
			// Collapsing animates only when asked, which keeps the first layout in onCreate
			// static; expanding always animates.
			if (withAnimation) {
				StringUtils2.animateHeight(this.coverLayout, expandedHeight, defaultHeight);
			}
		} else {
			StringUtils2.animateHeight(this.coverLayout, defaultHeight, expandedHeight);
		}
		// The video plays only in the expanded mode with a non-empty video path. The current cover
		// drawable is copied into videoCover.
		if (this.homePage != null && !StringUtils2.isEmpty(this.homePage.video) && this.layoutMode == 0x01) {
			this.videoView.setVisibility(View.VISIBLE);
			this.videoCover.setVisibility(View.VISIBLE);
			this.videoCover.setImageDrawable(this.coverView.getDrawable());
			this.videoView.setVideoPath(this.homePage.video);
			this.videoView.setOnPreparedListener(new VideoPreparedListener(this, 0));
			this.videoView.setOnCompletionListener(new VideoCompletionListener(1));
		} else {
			this.videoView.setVisibility(View.GONE);
			this.videoCover.setVisibility(View.GONE);
		}
	}

	public final void bindHomePage() {
		// The large avatar wins over the small one. If both are empty, the avatar view is left as
		// it is.
		if (!StringUtils2.isEmpty(this.homePage.avatar_large)) {
			ImageLoader.getInstance().displayImage(this.homePage.avatar_large, this.avatarView);
		} else if (!StringUtils2.isEmpty(this.homePage.avatar)) {
			ImageLoader.getInstance().displayImage(this.homePage.avatar, this.avatarView);
		}
		if (!StringUtils2.isEmpty(this.homePage.nickname)) {
			// The male icon is the default, and only a gender of exactly "F" switches it to the
			// female icon.
			this.genderIcon = this.getDrawable(R.drawable.ic_male);
			if (!StringUtils2.isEmpty(this.homePage.gender)) {
				if (this.homePage.gender.equals("F")) {
					this.genderIcon = this.getDrawable(R.drawable.ic_female);
				}
			}
			// setCompoundDrawables draws with the drawable's own bounds, so a 10 dp square must be
			// set first.
			this.genderIcon.setBounds(0, 0, DensityUtils.dip2px(this, 10.0F), DensityUtils.dip2px(this, 10.0F));
			this.nicknameView.setText(this.homePage.nickname);
			this.nicknameView.setCompoundDrawables(null, null, this.genderIcon, null);
			this.nicknameView.setCompoundDrawablePadding(DensityUtils.dip2px(this, 4.0F));
		}
		// Wants codes are turned into text by IdeaCipher. An empty or null value hides both the
		// icon and the text.
		if (this.homePage.wants != null && this.homePage.wants.length() > 0) {
			this.wantsView.setText(IdeaCipher.getInstance().getWantsByCodes(this.homePage.wants));
		} else {
			this.wantsIcon.setVisibility(View.GONE);
			this.wantsView.setVisibility(View.GONE);
		}
	}

	public final void buildUserRole() {
		this.userRole = new UserRole();
		this.userRole.rid = this.homePage.rid;
		// The uid comes from the page owner's userId, not from homePage; every other field is
		// copied from homePage.
		this.userRole.uid = this.userId;
		this.userRole.hid = this.homePage.hid;
		this.userRole.avatar = this.homePage.avatar;
		this.userRole.avatar_large = this.homePage.avatar_large;
		this.userRole.nickname = this.homePage.nickname;
	}

	/**
	 * Builds a pop-style delete confirmation on the given activity. Its positive button runs the
	 * caller's listener.
	 */
	public static void showConfirmDialog(QuickChatHomeActivity activity, ActionListener listener) {
		DialogBuilder dialogBuilder = DialogBuilder.with(activity);
		dialogBuilder.title = activity.getString(R.string.info);
		dialogBuilder.titleColor = activity.getColor(R.color.app_text_color);
		dialogBuilder.message = activity.getString(R.string.dialog_delete_content);
		dialogBuilder.messageColor = activity.getColor(R.color.app_text_color3);
		dialogBuilder.negativeText = activity.getString(R.string.cancel);
		dialogBuilder.negativeColor = activity.getColor(R.color.MiaoImrColor);
		dialogBuilder.positiveText = activity.getString(R.string.delete);
		dialogBuilder.positiveColor = activity.getColor(2131034192);
		dialogBuilder.style = SlideStyle.POP;
		dialogBuilder.positiveListener = listener;
		dialogBuilder.negativeListener = new DialogConfigurator(11);
		dialogBuilder.build().show();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so broadcasts stop reaching this activity after
		// it is destroyed.
		unregisterReceiver(this.receiver);
	}
}
