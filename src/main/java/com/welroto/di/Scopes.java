package com.welroto.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Scopes used to annotate components */
public interface Scopes {

    /** Is used to annotate components that forms single Activity */
    @Retention(RetentionPolicy.RUNTIME)
    @interface ActivityScope {
    }

    /** Is used to annotate components that forms single Fragment */
    @Retention(RetentionPolicy.RUNTIME)
    @interface FragmentScope {
    }

    /** Is used to annotate components that forms single Fragment inside parent Fragment */
    @Retention(RetentionPolicy.RUNTIME)
    @interface ChildFragmentScope {
    }

    /** Is used to annotate components that forms single Service */
    @Retention(RetentionPolicy.RUNTIME)
    @interface ServiceScope {
    }

    /** Is used to annotate components that forms single Dialog fragment */
    @Retention(RetentionPolicy.RUNTIME)
    @interface DialogScope {
    }

    /** Is used to annotate components that forms single View or ViewHolder */
    @Retention(RetentionPolicy.RUNTIME)
    @interface ViewScope {
    }
}
