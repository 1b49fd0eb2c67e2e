package app.videolist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;
import androidx.fragment.app.s_2;

import java.util.ArrayList;

/**
 * Pages follow the order of addFragment calls, and m throws for a position outside 0 to size minus
 * one.
 */
public class FragmentListPagerAdapter extends s_2 {
    ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(n_2 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public Fragment m(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }
}
