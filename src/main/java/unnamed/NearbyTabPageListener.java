/*
 * Keeps the two-tab header of the nearby page in step with its ViewPager. On each page selection
 * it recolours the shop and map buttons and slides the bottom indicator line between them. The
 * fragment's current page is read before it is overwritten, so the direction of the slide depends
 * on which page the pager came from.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.TranslateAnimation;

import com.fenvero.microearn.activity.mall.MallNearbyFragment;

/**
 * 
 * <p> 翻页监听器 </p>
 */
public final class NearbyTabPageListener implements OnPageChangeListener {
	
    final MallNearbyFragment fragment; 

    public NearbyTabPageListener(MallNearbyFragment fragment) {
      this.fragment = fragment;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
      TranslateAnimation localTranslateAnimation = null;
      // Page 0 is the shop list. The line slides back from lineWidth to 0 only when coming from
      // page 1. Selecting page 0 while already on it only recolours the shop button and runs no
      // animation.
      if (position == 0) {
    	MallNearbyFragment.getShopButton(this.fragment).setTextColor(MallNearbyFragment.getBlackColor(this.fragment));
        if (MallNearbyFragment.getCurrentPage(this.fragment) == 1) {
          localTranslateAnimation = new TranslateAnimation(MallNearbyFragment.getLineWidth(this.fragment), 0.0F, 0.0F, 0.0F);
          MallNearbyFragment.getMapButton(this.fragment).setTextColor(MallNearbyFragment.getGrayColor(this.fragment));
        }
      } else if (position == 1) {
    	MallNearbyFragment.getMapButton(this.fragment).setTextColor(MallNearbyFragment.getBlackColor(this.fragment));
        // The map page shows the shops the list page has loaded.
        MallNearbyFragment.showShopsOnMap(this.fragment);
        if (MallNearbyFragment.getCurrentPage(this.fragment) == 0) {
          // Slides the line from x 0 to lineWidth. For example, with lineWidth 180 px it moves 180
          // px right over 300 ms.
          localTranslateAnimation = new TranslateAnimation(0.0F, MallNearbyFragment.getLineWidth(this.fragment), 0.0F, 0.0F); 
          MallNearbyFragment.getShopButton(this.fragment).setTextColor(MallNearbyFragment.getGrayColor(this.fragment));
        }
      }
      // This must come after the comparisons above, because they need the previous page.
      MallNearbyFragment.setCurrentPage(this.fragment, position);
      if (localTranslateAnimation != null) {
        // setFillAfter keeps the line at its end position, because a view animation does not move
        // the view itself.
        localTranslateAnimation.setFillAfter(true);
        localTranslateAnimation.setDuration(300L);
        MallNearbyFragment.getBottomLine(this.fragment).startAnimation(localTranslateAnimation);
      }
    }
}
