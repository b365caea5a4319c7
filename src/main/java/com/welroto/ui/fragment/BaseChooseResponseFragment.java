/*
 * Shared base of the response screens. It inflates and binds a subclass layout, and it caches a
 * ResponsesContainer, taken from ActiveOrder on first use or pushed in through updateResponses,
 * together with the last location given to updateLocation. Subclasses read this data through
 * getResponses and getExclusiveResponse, and those that implement ResponsesUpdatesListener are
 * told of each pushed update while attached. Every ChooseResponseListener callback here does
 * nothing except canProceed, which is true once there is at least one response, so subclasses
 * override only the callbacks they need.
 */
package com.welroto.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welroto.controller.mvp.BaseResponse;
import com.welroto.controller.mvp.ChooseResponseListener;
import com.welroto.controller.mvp.ResponsesUpdatesListener;
import com.welroto.model.container.ResponsesContainer;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.modules.statisctic.EventLoggerImpl;
import com.welroto.modules.statisu441tic.events.base.BaseEvent;
import com.welroto.modules.statisu441tic.events.base.SendEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the screens that show the drivers' responses to the active order (the list and the detail pager).
 * Holds the current responses and the customer's location, and forwards updates to the screen.
 */
public abstract class BaseChooseResponseFragment extends Fragment implements ChooseResponseListener {

    /**
     * Null until the first read or update; getResponsesContainer fills it lazily from ActiveOrder.
     */
    private ResponsesContainer responsesContainer;
    private Location location;
    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Never returns null. When ActiveOrder has no container either, a fresh empty
     * ResponsesContainer is returned but not cached, so the next call asks ActiveOrder again.
     */
    private ResponsesContainer getResponsesContainer() {
        if (responsesContainer == null) {
            responsesContainer = ActiveOrder.getInstance().getListOfResponses();
        }
        return responsesContainer != null ? responsesContainer : new ResponsesContainer();
    }

    protected List<ResponseEntity> getResponses() {
        List<ResponseEntity> responses = getResponsesContainer().getResponses();
        // Callers can size and iterate the result without a null check; the empty list returned
        // here is immutable.
        return responses != null ? responses : Collections.<ResponseEntity>emptyList();
    }

    /**
     * The responses to show: the exclusive response or cab alone when there is one, otherwise all of them.
     */
    protected List<BaseResponse> getExclusiveResponse() {
        ResponsesContainer container = getResponsesContainer();
        if (container.getExclusiveResponse() != null) {
            // The exclusive response takes precedence over the exclusive cab; either one is
            // wrapped in an ArrayList, so the caller gets a modifiable one-element list.
            return new ArrayList<BaseResponse>(Collections.singletonList(container.getExclusiveResponse()));
        }
        if (container.hasExclusiveCab()) {
            return new ArrayList<BaseResponse>(Collections.singletonList(container.getExclusiveCab()));
        }
        return container.getAll();
    }

    public void updateResponses(ResponsesContainer container) {
        responsesContainer = container;
        // The container is stored even when the fragment is detached, so the next getResponses
        // sees it. The listener is only notified while the fragment is attached.
        if (this instanceof ResponsesUpdatesListener && isAdded()) {
            ((ResponsesUpdatesListener) this).onResponsesUpdated();
        }
    }

    public void updateLocation(Location location) {
        this.location = location;
    }

    protected Location getLocation() {
        return location;
    }

    /**
     * Ids of the drivers who answered the order.
     */
    public long[] getReceiverIds() {
        List<ResponseEntity> responses = getResponses();
        // One id per response, in list order; no responses give an empty array.
        long[] ids = new long[responses.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = responses.get(i).getResponseCreator().getId();
        }
        return ids;
    }

    public void handleBackPressed() {
        // getFragmentManager is null while the fragment is not attached, and then back does
        // nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    protected void trackEvent(BaseEvent event) {
        EventLoggerImpl.getInstance(MixpanelAPI.getInstance(getContext(), "YOUR_MIXPANEL_TOKEN"))
                .logEvent(SendEvent.newBuilder()
                        .addTag("Mixpanel")
                        .fromEvent(event)
                        .build());
    }

    @Override
    public boolean canProceed() {
        // False with no responses, including when no container exists at all.
        return !getResponses().isEmpty();
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onResponseAccepted(ResponseEntity responseEntity) {
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onOrderCreated(long orderId, String hash, String requestHash) {
    }

    @Override
    public void onResponseRejected(ResponseEntity responseEntity) {
    }

    @Override
    public void onResponseSelected(ResponseEntity responseEntity) {
    }
}
