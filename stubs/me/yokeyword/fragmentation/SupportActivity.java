// Stand-in for Fragmentation(X)'s SupportActivity (not served): an AppCompatActivity that loads
// several root fragments into one container and shows one of them at a time.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        commit(ft);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null) {
            ft.hide((Fragment) hideFragment);
        }
        commit(ft);
    }

    private void commit(FragmentTransaction ft) {
        try {
            // A plain commit throws IllegalStateException once the activity state is saved.
            // Fragmentation commits with commitAllowingStateLoss and only reports that case to the
            // installed handler.
            ft.commit();
        } catch (IllegalStateException e) {
            if (Fragmentation.getDefault().getHandler() == null) {
                throw e;
            }
            Fragmentation.getDefault().getHandler().onException(e);
        }
    }
}
