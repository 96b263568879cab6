// Stand-in for Fragmentation(X)'s SupportFragment (not served): an androidx Fragment that keeps
// its host in _mActivity; the host must be an ISupportActivity, as Fragmentation requires.
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof ISupportActivity)) {
            throw new RuntimeException(context.getClass().getSimpleName() + " must impl ISupportActivity!");
        }
        _mActivity = (FragmentActivity) context;
    }
}
