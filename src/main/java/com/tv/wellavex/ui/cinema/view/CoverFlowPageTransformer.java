/*
 * Applies effects to each page based on its scroll position: 0 for the centred page, and -1 or 1
 * for pages one step to either side. The effects are a Y rotation capped by translationX, a scale
 * reduced by rotation and kept within 0.3 to 1, and an X shift of position times depth plus a
 * translation term capped at 50. Each effect is skipped when its factor is 0.
 */
package com.tv.wellavex.ui.cinema.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class CoverFlowPageTransformer implements ViewPager.PageTransformer
{
    private float rotation;
    private float depth;
    private float translation;
    private float translationX;

    public CoverFlowPageTransformer(float rotation, float depth, float translation,float translationX)
    {
        this.rotation = rotation;
        this.depth = depth;
        this.translation = translation;
        this.translationX = translationX;
    }

    @Override
    public void transformPage(View view, float position)
    {
        if (translationX !=0) {
            // For example, with translationX 30 and position -0.5 the angle is 15. With position 2
            // it would be 60, which is then capped at 30.
            float translationTime = Math.abs(translationX * position);
            translationTime = Math.min(translationX, translationTime);
            // Pages on the left get a positive angle and pages on the right get a negative one.
            if (position < 0) {
                ViewHelper.setRotationY(view,translationTime);
            } else {
                ViewHelper.setRotationY(view,-translationTime);
            }

        }
        if (this.rotation != 0.0F) {
            // For example, with rotation 0.2 a page at position 1 scales to 0.8. At position 4 it
            // would be 0.2, which is raised to the 0.3 floor.
            float scaleFactor = 1.0F - Math.abs(this.rotation * position);
            scaleFactor = clamp(scaleFactor, 0.3F, 1.0F);
            ViewHelper.setScaleX(view,scaleFactor);
            ViewHelper.setScaleY(view,scaleFactor);
        }
        if (this.depth != 0.0F) {
            // For example, with depth 100, translation 40 and position -0.5: the shift is -50, the
            // extra term is -20, and the result is -70.
            float transfact = position * this.depth;
            // The translation term is used only inside the depth branch, so with depth 0 it has no
            // effect.
            if (this.translation != 0.0F) {
                float translatefact = clamp(Math.abs(this.translation * position), 0.0F, 50.0F);
                if (position <= 0.0F) {
                    translatefact = -translatefact;
                }
                transfact += translatefact;
            }
            ViewHelper.setTranslationX(view ,transfact);
        }
    }
    /**
     * Limits position to the range from lambda to sigma. If lambda is above sigma, the result is
     * sigma.
     */
    private static float clamp(float position, float lambda, float sigma) {
        position = Math.max(lambda, position);
        position = Math.min(sigma, position);
        return position;
    }
}
