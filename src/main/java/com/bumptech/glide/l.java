package com.bumptech.glide;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's screen adapter (not Glide): sizes are given on a 1920x1080 design and scaled to the
 * real screen, whose width {@link #a}, height {@link #b} and scaled density {@link #c} the
 * activities set.
 */
public final class l {
    public static int a = 1920;
    public static int b = 1080;
    public static float c = 1f;

    private static final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /** Scales an x or width value; negative offsets scale too. */
    public static int b(int px) {
        return Math.round(px * a / 1920f);
    }

    /** Scales a y or height value. */
    public static int c(int px) {
        return Math.round(px * b / 1080f);
    }

    /** Scaled text size in px. */
    public static float a(float size) {
        return size * a / 1920f;
    }

    /** Scaled text size for a TextView, or for every TextView inside a group. */
    public static void a(View view, float size) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, a(size));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) a(group.getChildAt(i), size);
        }
    }

    /** Scaled width and height; MATCH_PARENT and WRAP_CONTENT pass through. */
    public static void a(View view, int w, int h) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) lp = new ViewGroup.MarginLayoutParams(0, 0);
        lp.width = w > 0 ? b(w) : w;
        lp.height = h > 0 ? c(h) : h;
        view.setLayoutParams(lp);
    }

    /** Scaled size with left and top margins. */
    public static void b(View view, int w, int h, int left, int top) {
        a(view, w, h);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = b(left);
            ((ViewGroup.MarginLayoutParams) lp).topMargin = c(top);
            view.setLayoutParams(lp);
        }
    }

    /** Scaled size with all four margins. */
    public static void a(View view, int w, int h, int left, int top, int right, int bottom) {
        a(view, w, h);
        c(view, left, top, right, bottom);
    }

    /** Scaled margins only. */
    public static void c(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(b(left), c(top), b(right), c(bottom));
            view.setLayoutParams(lp);
        }
    }

    /** Scaled padding. */
    public static void a(View view, int left, int top, int right, int bottom) {
        view.setPadding(b(left), c(top), b(right), c(bottom));
    }

    /**
     * Scales an inflated tree laid out on the design: sizes, margins, padding and text sizes.
     * Each view is scaled once, however often its tree is passed here.
     */
    public static void a(View view) {
        if (scaled.add(view)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                if (lp.width > 0) lp.width = b(lp.width);
                if (lp.height > 0) lp.height = c(lp.height);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.setMargins(b(mlp.leftMargin), c(mlp.topMargin), b(mlp.rightMargin), c(mlp.bottomMargin));
                }
                view.setLayoutParams(lp);
            }
            view.setPadding(b(view.getPaddingLeft()), c(view.getPaddingTop()), b(view.getPaddingRight()), c(view.getPaddingBottom()));
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, a(((TextView) view).getTextSize()));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) a(group.getChildAt(i));
        }
    }
}
