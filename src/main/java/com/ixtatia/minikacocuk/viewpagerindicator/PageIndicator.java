package com.ixtatia.minikacocuk.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {
    /**
     * Implementations attach to the pager and follow its current page.
     */
    public void setViewPager(ViewPager view);
}
