/*
 * RecyclerView holder whose textView starts null, since the constructor never sets it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder3 extends RecyclerView.ViewHolder {

    public TextView textView;

    public TextViewHolder3(View itemView) {
        super(itemView);
    }

}
