package me.relex.circleindicator;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerAdapter;

public final class a extends DataSetObserver {
    public final CircleIndicator a;

    public a(CircleIndicator indicator) {
        this.a = indicator;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        CircleIndicator indicator = this.a;
        if (indicator.k != null) {
            PagerAdapter adapter = indicator.k.getAdapter();
            int count = adapter != null ? adapter.getCount() : 0;
            if (count != indicator.getChildCount()) {
                if (indicator.j < count) {
                    indicator.j = indicator.k.getCurrentItem();
                } else {
                    indicator.j = -1;
                }
                indicator.e();
            }
        }
    }
}
