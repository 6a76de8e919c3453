/*
 * One adapter backs six different lists, and viewType chooses which host object in data supplies
 * the rows and which row layout is inflated. getCount and getView both cast data to the host type
 * that matches viewType and read that host's public arrays, lists and selection fields, so a
 * viewType that disagrees with data fails with a ClassCastException. getItem returns null and
 * getItemId returns the position, so rows are identified only by index. Each row reuses
 * convertView through a holder kept in the view's tag. Selection and enabled state are read from
 * the host on every bind, so a change appears only when rows are bound again.
 */
package unnamed;

import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tordafen.miao.activity.AboutMiaoActivity;
import com.tordafen.miao.activity.AccountSafeActivity;
import com.tordafen.miao.activity.BaseActivity;
import com.tordafen.miao.activity.BellClockActivity;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.activity.TruthIncomeActivity;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.QchatClock;
import com.tordafen.miao.model.QchatPlace;
import com.tordafen.miao.model.User;

import java.util.List;

/** @noinspection all*/

public final class ActivityListAdapter extends BaseAdapter {
	
	/**
	 * Host whose fields supply the rows. Its runtime type must match viewType: the fragment for 4,
	 * the matching activity subclass otherwise.
	 */
	public final Object data;
	/**
	 * Context used to inflate rows and resolve colours and strings. With the fragment constructor
	 * it is fragment.getActivity(), which is null if the fragment is not attached.
	 */
	public final FragmentActivity activity;
	/**
	 * 0 is a plain menu list, 1 is account rows, 2 is clocks or places, 3 and 4 are single-choice
	 * radio lists, and any other value is the income options list.
	 */
	public final int viewType;

	/**
	 * Fragment hosts always use viewType 4, the list of sexOptions.
	 */
	public ActivityListAdapter(RoleSettingFragment fragment) {
		super();
		this.viewType = 4;
		this.data = fragment;
		this.activity = fragment.getActivity();
	}

	/**
	 * The caller must pair viewType with the right activity subclass, for example 3 with a
	 * HoleActivity or 1 with an AccountSafeActivity.
	 */
	public ActivityListAdapter(BaseActivity activity, int viewType) {
		super();
		this.viewType = viewType;
		this.data = activity;
		this.activity = activity;
	}


	@Override
	public final int getCount() {
		int type = this.viewType;
		int count = 0;
		Object source = this.data;

		// Only cases 0 and 2 guard against null and report 0 rows. Cases 1, 3 and 4 assume their
		// array exists. The default case ignores data and counts the static
		// AppConstants.incomeOptions.
		switch(type) {
			case 0: {
				String[] items = ((AboutMiaoActivity)source).menuItems;
				return items != null ? items.length : count;
			}
			case 1:
				return ((AccountSafeActivity)source).menuItems.length;
			case 2: {
				BellClockActivity clockActivity = (BellClockActivity)source;
				// type 1 lists clocks and any other type lists places. getView makes the same
				// test, so both methods agree on the source list.
				if(clockActivity.type == 1) {
					List clocks = clockActivity.clocks;
					if(clocks != null) {
						count = clocks.size();
					}
				} else {
					List places = clockActivity.places;
					if(places != null) {
						count = places.size();
					}
				}

				return count;
			}
			case 3:
				return ((HoleActivity)source).tabTitles.length;
			case 4:
				return ((RoleSettingFragment)source).sexOptions.length;
			default:
				return AppConstants.incomeOptions.length;
		}
	}

	@Override
	public final Object getItem(int position) {
		// Every branch returns null, so callers cannot fetch row objects through the adapter.
		switch(this.viewType) {
			case 0:
				return null;
			case 1:
				return null;
			case 2:
				return null;
			case 3:
				return null;
			case 4:
				return null;
			default:
				return null;
		}
	}

	@Override
	public final long getItemId(int position) {
		// Every branch returns the position, so an id is just the row index.
		switch(this.viewType) {
			case 0:
				return (long)position;
			case 1:
				return (long)position;
			case 2:
				return (long)position;
			case 3:
				return (long)position;
			case 4:
				return (long)position;
			default:
				return (long)position;
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup group) {
		int type = this.viewType;
		FragmentActivity host = this.activity;
		Object source = this.data;

		switch(type) {
			case 0: {
				TextViewHolder2 holder;
				if(convertView == null) {
					convertView = LayoutInflater.from((AboutMiaoActivity)host).inflate(2131427491, group, false);
					holder = new TextViewHolder2();
					holder.title = convertView.findViewById(2131231727);
					convertView.findViewById(2131231264);
					convertView.setTag(holder);
				} else {
					holder = (TextViewHolder2)convertView.getTag();
				}

				// menuItems is not null-checked here, but when it is null getCount returns 0 and
				// no row is requested.
				holder.title.setText(((AboutMiaoActivity)source).menuItems[position]);
				return convertView;
			}
			case 1: {
				AccountSafeActivity safeActivity = (AccountSafeActivity)source;
				UserInfoViewHolder holder;
				if(convertView == null) {
					convertView = LayoutInflater.from((AccountSafeActivity)host).inflate(2131427491, group, false);
					holder = new UserInfoViewHolder();
					holder.title = convertView.findViewById(2131231727);
					holder.value = convertView.findViewById(2131231264);
					convertView.setTag(holder);
				} else {
					holder = (UserInfoViewHolder)convertView.getTag();
				}

				TextView titleView = holder.title;
				TextView valueView = holder.value;
				titleView.setText(safeActivity.menuItems[position]);
				// The value is cleared first because a recycled row may still show the phone
				// number from row 0.
				valueView.setText("");
				// Only row 0 shows a value, and only when a logged-in user has a non-empty
				// mobile_phone.
				if(position == 0) {
					User user = safeActivity.user;
					if(user != null && user.logined() && !StringUtils2.isEmpty(safeActivity.user.mobile_phone)) {
						valueView.setText(safeActivity.user.mobile_phone);
					}
				}

				return convertView;
			}
			case 2: {
				// host and source are the same BellClockActivity with the activity constructor.
				// host is used for inflating and colours, source for the data.
				BellClockActivity clockActivity = (BellClockActivity)host;
				ClockViewHolder holder;
				if(convertView == null) {
					convertView = LayoutInflater.from(clockActivity).inflate(2131427465, group, false);
					holder = new ClockViewHolder();
					holder.content = convertView.findViewById(2131231273);
					holder.status = convertView.findViewById(2131231270);
					convertView.setTag(holder);
				} else {
					holder = (ClockViewHolder)convertView.getTag();
				}

				BellClockActivity owner = (BellClockActivity)source;
				if(owner.type == 1) {
					QchatClock clock = (QchatClock)owner.clocks.get(position);
					SpannableBuilder builder = new SpannableBuilder();
					// The name is drawn in one colour at 16dp converted to pixels. A second,
					// smaller 13dp line is added only when time is non-empty.
					builder.appendSpanned(clock.name, new ForegroundColorSpan(ContextCompat.getColor(clockActivity, 2131034165)), new AbsoluteSizeSpan(DensityUtils.dip2px(clockActivity, 16.0F)));
					if(!StringUtils2.isEmpty(clock.time)) {
						builder.appendText("\n");
						builder.appendSpanned(clock.time, new ForegroundColorSpan(ContextCompat.getColor(clockActivity, 2131034182)), new AbsoluteSizeSpan(DensityUtils.dip2px(clockActivity, 13.0F)));
					}

					holder.content.setText(builder);
					int enable = clock.enable;
					TextView statusView = holder.status;
					// Only enable == 1 picks the first status string. Any other value, including 0
					// or -1, picks the second.
					if(enable == 1) {
						statusView.setText(2131755814);
					} else {
						statusView.setText(2131755867);
					}
				} else {
					QchatPlace place = (QchatPlace)owner.places.get(position);
					SpannableBuilder builder = new SpannableBuilder();
					builder.appendSpanned(place.name, new ForegroundColorSpan(ContextCompat.getColor(clockActivity, 2131034165)), new AbsoluteSizeSpan(DensityUtils.dip2px(clockActivity, 16.0F)));
					// The second line is a fixed prefix followed by the cipher, and it appears
					// only when the cipher is non-empty.
					if(!StringUtils2.isEmpty(place.cipher)) {
						builder.appendText("\n");
						builder.appendSpanned("\u63a5\u5934\u6697\u53f7\uff1a" + place.cipher, new ForegroundColorSpan(ContextCompat.getColor(clockActivity, 2131034182)), new AbsoluteSizeSpan(DensityUtils.dip2px(clockActivity, 13.0F)));
					}

					holder.content.setText(builder);
					int enable = place.enable;
					TextView statusView = holder.status;
					if(enable == 1) {
						statusView.setText(2131755814);
					} else {
						statusView.setText(2131755867);
					}
				}

				return convertView;
			}
			case 3: {
				HoleActivity holeActivity = (HoleActivity)source;
				HoleViewHolder holder;
				if(convertView == null) {
					convertView = LayoutInflater.from((HoleActivity)host).inflate(2131427479, group, false);
					holder = new HoleViewHolder();
					holder.label = convertView.findViewById(2131231280);
					holder.radio = convertView.findViewById(2131231279);
					convertView.setTag(holder);
				} else {
					holder = (HoleViewHolder)convertView.getTag();
				}

				holder.label.setText(holeActivity.tabTitles[position]);
				// Each bind sets the radio explicitly. When sexFirst is a valid index exactly one
				// row is checked; when it is out of range, for example -1, none is.
				int selected = holeActivity.sexFirst;
				CompoundButton radio = holder.radio;
				if(selected == position) {
					radio.setChecked(true);
				} else {
					radio.setChecked(false);
				}
				return convertView;
			}
			case 4: {
				RoleSettingFragment fragment = (RoleSettingFragment)source;
				ChoiceViewHolder holder;
				if(convertView == null) {
					convertView = LayoutInflater.from(host).inflate(2131427479, group, false);
					holder = new ChoiceViewHolder();
					holder.label = convertView.findViewById(2131231280);
					holder.radio = convertView.findViewById(2131231279);
					convertView.setTag(holder);
				} else {
					holder = (ChoiceViewHolder)convertView.getTag();
				}

				holder.label.setText(fragment.sexOptions[position]);
				int sexIndex = fragment.sexIndex;
				CompoundButton radio = holder.radio;
				// Same single-choice rule against the fragment's sexIndex, for example sexIndex 1
				// checks only row 1.
				if(sexIndex == position) {
					radio.setChecked(true);
				} else {
					radio.setChecked(false);
				}
				return convertView;
			}
			default: {
				TruthIncomeActivity incomeActivity = (TruthIncomeActivity)source;
				IncomeViewHolder holder;
				if(convertView == null) {
					convertView = LayoutInflater.from((TruthIncomeActivity)host).inflate(2131427479, group, false);
					holder = new IncomeViewHolder();
					holder.label = convertView.findViewById(2131231280);
					holder.radio = convertView.findViewById(2131231279);
					convertView.setTag(holder);
				} else {
					holder = (IncomeViewHolder)convertView.getTag();
				}

				// Row 3 adds a second string after the formatted amount. It counts as checked when
				// selectedCost is 0 or 7, so a cost of 0 also selects row 3.
				if(position == 3) {
					TextView labelView = holder.label;
					CompoundButton radio = holder.radio;
					labelView.setText(String.format(incomeActivity.getString(2131755848), Integer.valueOf(AppConstants.incomeOptions[position])) + incomeActivity.getString(2131755849));
					int photoCost = incomeActivity.selectedCost;
					if(photoCost != 0 && photoCost != 7) {
						radio.setChecked(false);
					} else {
						radio.setChecked(true);
					}
				} else {
					TextView labelView = holder.label;
					String format = incomeActivity.getString(2131755848);
					int[] options = AppConstants.incomeOptions;
					// Other rows format their option value. They are checked only when
					// selectedCost equals that value exactly, for example selectedCost 3 checks
					// the row whose option is 3.
					labelView.setText(String.format(format, new Object[]{options[position]}));
					int photoCost = incomeActivity.selectedCost;
					int option = options[position];
					CompoundButton radio = holder.radio;
					if(photoCost == option) {
						radio.setChecked(true);
					} else {
						radio.setChecked(false);
					}
				}
				return convertView;
			}
		}
	}
}
