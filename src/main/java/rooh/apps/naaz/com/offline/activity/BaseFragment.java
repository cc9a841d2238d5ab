package rooh.apps.naaz.com.offline.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** The base of every tab fragment: activity is the MainActivity the tab is attached to. */
public class BaseFragment extends Fragment {

    protected MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }
}
