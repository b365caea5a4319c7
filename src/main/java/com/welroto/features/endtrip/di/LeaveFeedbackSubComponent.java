/*
 * Fragment-scoped injector whose single inject method fills a LeaveFeedbackFragment's
 * dependencies.
 */
package com.welroto.features.endtrip.di;

import com.welroto.di.Scopes;
import com.welroto.features.endtrip.presentation.LeaveFeedbackFragment;

@Scopes.FragmentScope
public abstract class LeaveFeedbackSubComponent {
    public abstract void inject(LeaveFeedbackFragment fragment);
}
