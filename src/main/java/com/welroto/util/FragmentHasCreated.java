package com.welroto.util;

import android.support.v4.app.Fragment;

/** An activity told by its fragments that they have been created (their views are ready). */
public interface FragmentHasCreated {

    void onFragmentCreated(Fragment fragment);
}
