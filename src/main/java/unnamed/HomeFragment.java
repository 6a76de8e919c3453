/*
 * Inflates fragment_home, then in onViewCreated fills its ListView with one label per board name
 * resource and handles taps itself. The order of the labels follows the AppConstants.holeNames
 * table, so a row's position is also its index there.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.HoleActivity;

/**
 * Page 0 of the home screen: the tree-hole boards, one row per entry of AppConstants.holeNames.
 * A tap opens HoleActivity with the row's index as "position".
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {
    public ListView holeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to parent
        // itself.
        return inflater.inflate(R.layout.fragment_home, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // names has the same length and order as AppConstants.holeNames, which keeps positions and
        // board indexes aligned.
        String[] names = new String[AppConstants.holeNames.length];
        for (int i = 0; i < names.length; i++) {
            // Each entry is a string resource id resolved through getString, followed by a fixed
            // suffix.
            names[i] = getString(AppConstants.holeNames[i]) + "树洞";
        }
        holeList = view.findViewById(R.id.hole_list);
        // Each row inflates item_home_hole, and its text goes into the tv_name view.
        holeList.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_home_hole, R.id.tv_name, names));
        holeList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), HoleActivity.class);
        // The list has no header rows, so position passes through unchanged as the board index.
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
