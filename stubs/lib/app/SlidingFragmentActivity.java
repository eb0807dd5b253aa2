/*
 * Small working replacement of the sliding-menu library's activity (stubs/): the screen's layout
 * goes above, the behind layout below it, both in the window so that findViewById and the
 * FragmentManager find their views.
 */
package lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Appends to earlier content, whereas the library's call replaces it.
        getLayoutInflater().inflate(layoutResID, slidingMenu.getAbove(), true);
    }

    public void setBehindContentView(int layoutResID) {
        getLayoutInflater().inflate(layoutResID, slidingMenu.getBehind(), true);
    }
}
