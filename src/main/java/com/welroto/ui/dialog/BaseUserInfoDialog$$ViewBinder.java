/*
 * Binds BaseUserInfoDialog's photo and name fields to views found in a source by id, and clears
 * them again. bind casts the target and delegates to createUnbinder. That builds an InnerUnbinder,
 * which looks up both views in its constructor. The returned Unbinder nulls the two fields and can
 * be used once.
 */
package com.welroto.ui.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class BaseUserInfoDialog$$ViewBinder<T extends BaseUserInfoDialog> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (T) target, source);
    }

    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    public static class InnerUnbinder<T extends BaseUserInfoDialog> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Both lookups are required and type-checked; the quoted string names the field for
            // the lookup's error message.
            target.vImageViewPhoto = finder.findRequiredViewAsType(source, R.id.imgview_user_info_photo, "field 'vImageViewPhoto'", ImageView.class);
            target.vTextViewName = finder.findRequiredViewAsType(source, R.id.txtview_user_info_name, "field 'vTextViewName'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call finds target already null and throws, so the bindings are cleared only
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.vImageViewPhoto = null;
            target.vTextViewName = null;

            this.target = null;
        }
    }
}
