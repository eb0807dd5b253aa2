/*
 * Stand-in for the support library's CardView (stubs/; that library is not served on Maven
 * Central): a plain FrameLayout with the constructor that inflation needs.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws no rounded corners or shadow, unlike the support library's CardView.
 */
public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
