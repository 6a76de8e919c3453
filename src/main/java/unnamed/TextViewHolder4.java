/*
 * RecyclerView holder whose textView the constructor leaves null, to be assigned after
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder4 extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextViewHolder4(View view) {
        super(view);
    }
}
