/*
 * Serves the pages of a view pager from the list returned by
 * ExchangedFragment.getFragments(fragment). The list is read on every call, so position indexes
 * straight into it and the page count is its size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvero.microearn.activity.ExchangedFragment;

public class ExchangedPagerAdapter extends FragmentPagerAdapter
{
    final ExchangedFragment fragment;

    public ExchangedPagerAdapter(ExchangedFragment fragment, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.fragment = fragment;
    }
    public int getCount()
    {
        // The fragment list has to exist before the pager first asks for its count.
        return ExchangedFragment.getFragments(fragment).size();
    }
    public Fragment getItem(int position)
    {
        return (Fragment)ExchangedFragment.getFragments(fragment).get(position);
    }
}
