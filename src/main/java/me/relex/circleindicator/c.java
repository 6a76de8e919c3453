/*
 * A RecyclerView adapter observer that funnels every change, insert, move and removal into
 * onChanged, which relays it to the observer CircleIndicator3 returns from getAdapterDataObserver.
 * Range positions and counts are dropped, so every edit gets the same full refresh.
 */
package me.relex.circleindicator;

import androidx.recyclerview.widget.RecyclerView;

public final class c extends RecyclerView.AdapterDataObserver {
    public final CircleIndicator3 a;

    public c(CircleIndicator3 indicator) {
        this.a = indicator;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        // The observer is looked up from the indicator on every call rather than kept, so the
        // relay always follows whatever getAdapterDataObserver currently returns.
        this.a.getAdapterDataObserver().onChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        onChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        onChanged();
    }
}
