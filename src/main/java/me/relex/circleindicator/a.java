/*
 * A DataSetObserver that relays every onChanged from the adapter it is registered on to the
 * observer CircleIndicator returns from getDataSetObserver.
 */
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
        this.a.getDataSetObserver().onChanged();
    }
}
