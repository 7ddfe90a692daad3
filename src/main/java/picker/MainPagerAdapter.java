/*
 * Supplies ViewPager2 with two fragment pages: MainFragment at position 0 and MeFragment at
 * position 1.
 */
package picker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import home.MainFragment;
import home.MeFragment;

public class MainPagerAdapter extends FragmentStateAdapter {
    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) return new MainFragment();
        if (position == 1) return new MeFragment();
        // Not reached while getItemCount returns 2, since ViewPager2 only asks for positions below
        // that count.
        return null;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

}
