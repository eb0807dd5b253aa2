/*
 * Replaces an activity's next transition with the platform slide animations; call right after
 * startActivity or finish.
 */
package com.evvalin.freegiftcodegenerator;

import android.app.Activity;

public class MyAnimationUtils {

	public static void setActivityAnimation(Activity activity) {
		activity.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}
}
