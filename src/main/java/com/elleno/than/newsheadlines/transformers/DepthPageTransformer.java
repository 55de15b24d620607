package com.elleno.than.newsheadlines.transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Depth effect for the tab pager: a page left of the centre slides as usual, while the page right
 * of it stays in place behind, fading and shrinking as it moves away.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // off screen
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1 - position);
            // cancels the default slide, so the page stays behind the one coming in
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
