/*
 * Wires RemoveFavouriteDialog to its inflated layout. bind passes straight to createUnbinder,
 * whose InnerUnbinder constructor looks up every required view in the source, stores four of them
 * in the dialog's package-visible fields and attaches debouncing click listeners that forward the
 * two button taps to the dialog's handler methods. The returned Unbinder keeps the target and both
 * button views, and unbind clears the dialog's fields and the buttons' listeners; it can succeed
 * only once.
 */
package com.welroto.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welroto.R;

public class RemoveFavouriteDialog$$ViewBinder<T extends RemoveFavouriteDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return createUnbinder(finder, target, source);
    }
    /**
     * The views are looked up and assigned inside the InnerUnbinder constructor, so the dialog is
     * fully bound as soon as this returns.
     */
    public Unbinder createUnbinder(Finder finder, T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RemoveFavouriteDialog> implements Unbinder {
        protected T target;

        /**
         * The button views are kept here because the dialog has no fields for them, and unbind
         * needs them to detach their listeners.
         */
        private View viewPositiveButton;
        private View viewNegativeButton;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each findRequired call throws when the id is absent from the source or the view is
            // not of the given type; the quoted text names the member in that exception's message.
            target.vProgressBar = finder.findRequiredViewAsType(source, R.id.progressbar_circular_remove_driver_favorite, "field 'vProgressBar'", ProgressBar.class);
            target.vContainerDialog = finder.findRequiredView(source, R.id.container_remove_driver_favorite_dialog, "field 'vContainerDialog'");
            target.vTxtTitleDialog = finder.findRequiredViewAsType(source, R.id.textview_title_dialog_remove_favorite, "field 'vTxtTitleDialog'", TextView.class);
            target.vTxtContentDialog = finder.findRequiredViewAsType(source, R.id.textview_content_dialog_remove_favorite, "field 'vTxtContentDialog'", TextView.class);
            viewPositiveButton = finder.findRequiredView(source, R.id.button_positive_remove_driver, "method 'onRemoveFromFavoriteClick'");
            // DebouncingOnClickListener drops clicks arriving in the same frame as one already
            // handled, so a quick double tap does not send two removal requests.
            viewPositiveButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onRemoveFromFavoriteClick();
                }
            });
            viewNegativeButton = finder.findRequiredView(source, R.id.button_negative_remove_driver, "method 'onNegativeClick'");
            viewNegativeButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onNegativeClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind sets target to null, so a second call lands here and throws instead
            // of touching already-cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.vProgressBar = null;
            target.vContainerDialog = null;
            target.vTxtTitleDialog = null;
            target.vTxtContentDialog = null;

            // The listeners are removed because each anonymous listener holds the target, and
            // leaving them would keep the dialog reachable from the buttons.
            viewPositiveButton.setOnClickListener(null);
            viewPositiveButton = null;
            viewNegativeButton.setOnClickListener(null);
            viewNegativeButton = null;

            this.target = null;
        }
    }
}
