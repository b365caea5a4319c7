package com.welroto.modules.core.features.orderform;

import android.support.v4.app.FragmentManager;

import com.welroto.modules.core.features.orderform.configurations.BaseConfiguration;

import io.reactivex.Observable;
import io.reactivex.Completable;

import java.util.List;

/**
 * Order form feature contract. Methods taking a FragmentManager act on that manager, so pass the
 * one the form was shown in. Configuration updates carry a navigation choice and a payload; see
 * BaseConfiguration. Events arrive as Observables, and release reports its result once as a
 * Completable.
 */
public interface OrderFormFeatureApi {
    /**
     * Adds order form feature to provided manager state
     *
     * @param manager     manager to add to
     * @param contentId   content id to replace with form feature
     * @param destination destination
     */
    void show(FragmentManager manager, int contentId, OrderForm destination);

    /**
     * Update of order requesting feature with provided configuration
     *
     * @param configuration requesting configuration
     */
    void updateConfiguration(BaseConfiguration configuration);

    /**
     * Releases order form feature
     *
     * @param manager manager to release from
     * @return one shot observable with operation result
     */
    Completable release(FragmentManager manager);

    /**
     * Checks wherever order feature supports back-press to fade out
     *
     * @param manager manager to check from
     * @return true if supported
     */
    boolean isBackSupport(FragmentManager manager);

    /**
     * Performs back action by order feature (not activity)
     *
     * @param manager manager to action to
     */
    void back(FragmentManager manager);

    /**
     * Consumer will receive points if they've just changed on map
     *
     * @return observable to points
     */
    Observable<List<PlaceInfo>> getPointsChangedEvent();

    /**
     * Consumer will receive order with user requested car types
     *
     * @return observable to order
     */
    Observable<Order> getFindDriversEvent();

    /**
     * Consumer will receive height of order form whether it could be hidden or not
     *
     * @return observable to form height
     */
    Observable<Float> getFormHeightChangedEvent();
}
