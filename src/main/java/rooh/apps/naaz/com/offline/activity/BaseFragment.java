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

    /**
     * Detaches and re-attaches this tab so it is rebuilt. Fragment 1.3 skips a detach and an
     * attach made in one transaction, so the detach is committed on its own first.
     */
    final void reattach() {
        getFragmentManager().beginTransaction().detach(this).commitNow();
        getFragmentManager().beginTransaction().attach(this).commit();
    }
}
