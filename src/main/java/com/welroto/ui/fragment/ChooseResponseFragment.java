/*
 * Container screen for the responses. Its view is a bare FrameLayout. On first creation the child
 * fragment manager puts ChooseDriverToGoFragment into it, and a selection swaps in
 * ChooseDriverDetailFragment with a back-stack entry. Response and location updates are kept in
 * the base class and forwarded to whichever child fills the frame. The ChooseResponseListener
 * callbacks are turned into actions on the host activity, WSService or the dialer.
 */
package com.welroto.ui.fragment;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.service.WSService;
import com.welroto.model.container.ResponsesContainer;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.ui.adapter.SelectionDriverInterface;

/**
 * Screen of the drivers' responses: holds the list (ChooseDriverToGoFragment) or one driver's detail
 * (ChooseDriverDetailFragment) as its child and does what the customer asks there (as ChooseResponseListener: select,
 * decline, call, detail); it asks its host for a fresh list through {@link ChooseResponseInterface}.
 */
public class ChooseResponseFragment extends BaseChooseResponseFragment {

    public static ChooseResponseFragment newInstance(RequestEntity request, ResponsesContainer container) {
        ChooseResponseFragment fragment = new ChooseResponseFragment();
        // Only the Bundle built by ChooseDriverToGoFragment.newInstance is kept. onViewCreated
        // later hands the same Bundle to the list child.
        fragment.setArguments(ChooseDriverToGoFragment.newInstance(request, container).getArguments());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Never inflated, because onCreateView is overridden without calling super; no ButterKnife
        // binding is made, and the base onDestroyView skips its null unbinder.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        // The frame needs this id so that the child transactions and shown() can find it.
        content.setId(R.id.vg_choose_response_content);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the child itself, and replacing it
        // here would throw away the restored screen.
        if (savedInstanceState == null) {
            Fragment list = new ChooseDriverToGoFragment();
            list.setArguments(getArguments());
            // commitNow puts the list in place at once, so a shown() call right after finds it.
            getChildFragmentManager().beginTransaction().replace(R.id.vg_choose_response_content, list).commitNow();
        }
    }

    private BaseChooseResponseFragment shown() {
        // Null when detached; otherwise the fragment in the frame, cast to the base class, which
        // both children put there extend.
        return isAdded() ? (BaseChooseResponseFragment) getChildFragmentManager().findFragmentById(R.id.vg_choose_response_content) : null;
    }

    @Override
    public void updateResponses(ResponsesContainer container) {
        super.updateResponses(container);
        // The update is also kept in this fragment's own fields, so it is not lost while no child
        // is present.
        if (shown() != null) shown().updateResponses(container);
    }

    @Override
    public void updateLocation(Location location) {
        super.updateLocation(location);
        if (shown() != null) shown().updateLocation(location);
    }

    @Override
    public void handleBackPressed() {
        // Pops only the child back stack, so the detail returns to the list; with an empty child
        // stack this does nothing.
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void onComplete() {
        // Only a host that implements ChooseResponseInterface is asked for a fresh list; any other
        // host is ignored.
        if (getActivity() instanceof ChooseResponseInterface) {
            ((ChooseResponseInterface) getActivity()).onDriversListRequested();
        }
    }

    /** The driver chosen ("select" on his offer). */
    @Override
    public void onResponseRejected(ResponseEntity response) {
        if (getActivity() instanceof SelectionDriverInterface) {
            ((SelectionDriverInterface) getActivity()).onDriverSelected(response);
        }
    }

    /** His offer turned down ("decline"). */
    @Override
    public void onResponseAccepted(ResponseEntity response) {
        // The decline command carries the driver id and the request id as extras. It is handed to
        // the application's sendWsCommand instead of being started directly.
        Intent decline = new Intent(getContext(), WSService.class)
                .setAction("com.welroto.client.ORDER.response.decline.driver")
                .putExtra("iddriver", response.getResponseCreator().getId())
                .putExtra("requestId", response.getIdRequest());
        NabiApplication.getInstance().sendWsCommand(decline);
    }

    /** "Call": the driver's phone in the dialer. */
    @Override
    public void onError(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void onResponseSelected(ResponseEntity response) {
        // The detail replaces the list with a back-stack entry, so handleBackPressed brings the
        // list back.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.vg_choose_response_content, ChooseDriverDetailFragment.newInstance(response))
                .addToBackStack(null)
                .commit();
    }

    public interface ChooseResponseInterface {

        void onDriversListRequested();
    }
}
