/*
 * Sets the contract the presenter uses for the my-drivers screen, covering list contents, empty
 * and error states, loading indicators, the select-mode panel and the share action. Two int
 * constants name the list modes, and the source-retained MyDriversListMode annotation lets lint
 * limit setDriverListMode to those values. EMPTY is a do-nothing implementation of every method,
 * and it returns null from getLifecycle and false from isRestored.
 */
package com.welroto.features.mydrivers.presentation;

import android.arch.lifecycle.Lifecycle;
import android.support.annotation.IntDef;

import com.welroto.features.mydrivers.presentation.dto.MyDriver;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.base.BaseViewState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface MyDriversView extends BaseView, BaseViewState.NavigationSupport {

    /**
     * Stored by the interactor and mirrored in the view; in this mode the action button opens
     * add-driver and back closes the screen.
     */
    int MODE_DEFAULT = 0;
    /**
     * Shows the selection panel and count; the action button shares the selected drivers, and back
     * returns to default mode.
     */
    int MODE_SELECT = 1;

    void showDrivers(List<MyDriver> drivers);

    void addDriver(MyDriver driver);

    void showEmptyListMessage();

    void hideEmptyListMessage();

    void hideDrivers();

    void showLoadDriversError();

    void hideLoadDriversError();

    void navigateToAddDriverView();

    void showDriversLoadingProgress();

    void hideDriversLoadingProgress();

    /**
     * Rows are matched by driver id, so any MyDriver instance with that id removes the row.
     */
    void removeDriverById(long id);

    void showRemoveDriverFromFavoriteErrorMessage();

    void setShareFeatureEnabled(boolean enabled);

    /**
     * Accepts only the mode constants above, as the annotation marks.
     */
    void setDriverListMode(@MyDriversListMode int mode);

    /**
     * Receives the presenter's selected count, and 0 when leaving select mode.
     */
    void showDriversSelectedCount(int selectedCount);

    void hideDriversSelectPanel();

    void showDriversSelectPanel();

    void clearDriverSelectPanelState();

    void clearSelectDrivers();

    /**
     * True only when the selected count equals the number of saved drivers.
     */
    void setDriversSelectPanelAllDriversSelected(boolean allDriversSelected);

    void selectAllDrivers();

    void setDriversLoadingRetryFeatureEnabled(boolean enabled);

    void showActionButton();

    /**
     * Turned off in select mode while nothing is selected and on again when returning to default
     * mode.
     */
    void setActionEnabled(boolean enabled);

    void showShareLoadingProgress();

    void hideShareLoadingProgress();

    /**
     * Takes the row's driver so progress is shown for that row only; it is paired with
     * hideDeleteDriverLoadingProgress.
     */
    void showDeleteDriverLoadingProgress(MyDriver driver);

    void hideDeleteDriverLoadingProgress(MyDriver driver);

    /**
     * driverCount is the selected count, read before the presenter clears the selection.
     */
    void shareDriversUrl(int driverCount, String url);

    void showSharingError();

    void showDriverCardView(long driverId);

    void updateDriver(MyDriver driver);

    void showUpdateDriverError();

    /**
     * SOURCE retention means the check is made at build time and the annotation is gone at run
     * time.
     */
    @IntDef({MODE_DEFAULT, MODE_SELECT})
    @Retention(RetentionPolicy.SOURCE)
    @interface MyDriversListMode {

    }

    /**
     * Null-object view; every call here has no effect.
     */
    class EMPTY implements MyDriversView {

        @Override
        public void showDrivers(List<MyDriver> drivers) {

        }

        @Override
        public void addDriver(MyDriver driver) {

        }

        @Override
        public void showEmptyListMessage() {

        }

        @Override
        public void hideEmptyListMessage() {

        }

        @Override
        public void hideDrivers() {

        }

        @Override
        public void showLoadDriversError() {

        }

        @Override
        public void hideLoadDriversError() {

        }

        @Override
        public void navigateToAddDriverView() {

        }

        @Override
        public void showDriversLoadingProgress() {

        }

        @Override
        public void hideDriversLoadingProgress() {

        }

        @Override
        public void close() {

        }

        @Override
        public void removeDriverById(long id) {

        }

        @Override
        public void showRemoveDriverFromFavoriteErrorMessage() {

        }

        @Override
        public void setShareFeatureEnabled(boolean enabled) {

        }

        @Override
        public void setDriverListMode(@MyDriversListMode int mode) {

        }

        @Override
        public void showDriversSelectedCount(int driversSelectedCount) {

        }

        @Override
        public void hideDriversSelectPanel() {

        }

        @Override
        public void showDriversSelectPanel() {

        }

        @Override
        public void clearDriverSelectPanelState() {

        }

        @Override
        public void clearSelectDrivers() {

        }

        @Override
        public void selectAllDrivers() {

        }

        @Override
        public void setDriversLoadingRetryFeatureEnabled(boolean enabled) {

        }

        @Override
        public void setDriversSelectPanelAllDriversSelected(boolean allDriversSelected) {

        }

        @Override
        public void showActionButton() {

        }

        @Override
        public void setActionEnabled(boolean enabled) {

        }

        @Override
        public void showShareLoadingProgress() {

        }

        @Override
        public void hideShareLoadingProgress() {

        }

        @Override
        public void showDeleteDriverLoadingProgress(MyDriver driver) {

        }

        @Override
        public void hideDeleteDriverLoadingProgress(MyDriver driver) {

        }

        @Override
        public void shareDriversUrl(int driverCount, String url) {

        }

        @Override
        public void showSharingError() {

        }

        @Override
        public void showDriverCardView(long driverId) {

        }

        @Override
        public void updateDriver(MyDriver driver) {

        }

        @Override
        public void showUpdateDriverError() {

        }

        @Override
        public Lifecycle getLifecycle() {
            // Has no lifecycle to report, so it returns null.
            return null;
        }

        @Override
        public boolean isRestored() {
            // Always reports a view that was not restored.
            return false;
        }
    }
}
