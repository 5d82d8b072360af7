/*
 * Custom View that draws one dot per ViewPager page and fills the dot for the current page. It
 * registers itself as the pager's page-change listener, so onPageSelected keeps currentPage up to
 * date and requests a redraw. The page count is read from the pager's adapter on every draw, so it
 * never goes stale. Colours and radius come from XML attributes, with resource defaults when an
 * attribute is absent.
 */
package com.ixtatia.minikacocuk.viewpagerindicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivotor.damlanindolabi.R;

/**
 * One circle a page, side by side and centred; the current page's circle is filled with
 * fillColor, the others with pageColor.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private int currentPage;

    /**
     * This is the constructor used when the view is inflated from a layout.
     */
    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
        fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, res.getColor(R.color.default_circle_indicator_fill_color)));
        pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, res.getColor(R.color.default_circle_indicator_page_color)));
        radius = a.getDimension(R.styleable.CirclePageIndicator_radius, res.getDimension(R.dimen.default_circle_indicator_radius));
        // The TypedArray must be recycled, and only after all of its values have been read.
        a.recycle();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaches from the previous pager so that it can no longer change currentPage.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int getPageCount() {
        // With no pager or no adapter the count is 0, and onDraw then draws nothing.
        return (viewPager == null || viewPager.getAdapter() == null) ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one dot plus vertical padding. For example, a radius of 3.5 with 4 of
        // padding top and bottom gives ceil(7) + 8 = 15. The width takes whatever the parent
        // offers.
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        // Centres are three radii apart, which leaves a gap of one radius between neighbouring
        // dots.
        float spacing = radius * 3;
        // This is the first centre, so the row is centred. With width 300, radius 4 and 3 pages,
        // spacing is 12 and x is (300 - 24) / 2 = 138, which gives centres at 138, 150 and 162.
        float x = (getWidth() - spacing * (count - 1)) / 2f;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * spacing, y, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The dot moves only when a page is selected. Scroll offsets are ignored, so nothing
        // animates in between.
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
