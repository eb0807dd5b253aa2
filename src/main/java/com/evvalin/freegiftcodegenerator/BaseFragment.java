/*
 * Empty subclass of the support Fragment; it adds no fields or methods.
 */
package com.evvalin.freegiftcodegenerator;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
