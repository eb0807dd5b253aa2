/*
 * Small working replacement of the sliding-menu library (stubs/; the library is not served in a
 * form that a Maven build can use): the menu lies behind the content, showMenu slides the content
 * aside by the screen width less the behind offset, and a tap on the slid content closes it.
 */
package lib;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public interface OnOpenListener {
        void onOpen();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private OnOpenListener onOpenListener;
    private boolean slidingEnabled;
    private int touchModeAbove;
    private int mode;
    private int behindOffset;
    private int shadowWidth;
    private int shadowDrawable;
    private float behindScrollScale;
    private float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        above = new FrameLayout(context);
        addView(behind, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(above, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public FrameLayout getBehind() {
        return behind;
    }

    public FrameLayout getAbove() {
        return above;
    }

    public void setSlidingEnabled(boolean slidingEnabled) {
        this.slidingEnabled = slidingEnabled;
    }

    /**
     * In this stub the touch mode is only stored; the library uses it to decide whether a drag on
     * the content opens the menu.
     */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = resId;
    }

    public void setBehindScrollScale(float behindScrollScale) {
        this.behindScrollScale = behindScrollScale;
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    public boolean isMenuShowing() {
        return behind.getVisibility() == VISIBLE;
    }

    /**
     * In this stub animate is ignored and the content jumps aside at once, unlike the library,
     * which slides it when animate is true.
     */
    public void showMenu(boolean animate) {
        behind.setVisibility(VISIBLE);
        above.setTranslationX(getResources().getDisplayMetrics().widthPixels - behindOffset);
        if (onOpenListener != null) {
            onOpenListener.onOpen();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isMenuShowing() && ev.getX() >= above.getTranslationX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isMenuShowing()) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            above.setTranslationX(0);
            behind.setVisibility(INVISIBLE);
        }
        return true;
    }
}
