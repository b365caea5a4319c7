/*
 * Shows one driver's request/response pairs from the shared ActiveOrder singleton as a horizontal
 * list and turns a picked entry into a driver-selection command for WSService. The pairs are
 * loaded in onCreate and handed, together with a presenter, to the adapter in onCreateView. The
 * presenter reports a pick back through onEntrySelected, which opens a confirmation dialog. On
 * confirmation with network available, sendSelectDriver records the choice in ActiveOrder and
 * sends Intents via NabiApplication.
 */
package com.welroto.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.mvp.ChatDriverToGoListView;
import com.welroto.controller.mvp.ChatDriverToGoPresenter;
import com.welroto.controller.service.WSService;
import com.welroto.model.container.ResponsesContainer;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.ui.adapter.ChatDriverToGoAdapter;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.util.NetUtils;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChatDriverToGoFragment extends Fragment implements ChatDriverToGoListView {

    //region ButterKnife binded members
    //=======================================================
    @BindView(R.id.recyclerview_chat_view) RecyclerView recyclerView;
    //=======================================================
    //endregion

    ChatDriverToGoAdapter adapter;
    /**
     * Read once from the "driverInterlocutor" argument; refreshForDriver loads another driver's
     * pairs but leaves this value unchanged.
     */
    long driverId;
    List<ActiveOrder.EntryRequestResponse> requestResponsePairs;
    ChatDriverToGoPresenter presenter;

    public ChatDriverToGoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Presenter create
        presenter = new ChatDriverToGoPresenter();
        // Registers this fragment as the presenter's list view, so selections made through the
        // adapter come back to onEntrySelected.
        presenter.setListView(this);

        // getArguments() must not be null here; a missing key yields 0 from getLong.
        driverId = getArguments().getLong("driverInterlocutor");
        requestResponsePairs = ActiveOrder.getInstance().getRequestResponsePairListByDriverId(driverId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Create View
        View view = inflater.inflate(R.layout.fragment_chat_driver, container, false);
        ButterKnife.bind(this, view);

        //Adapter init
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // With a null or empty list no adapter is set, and the adapter field stays null.
        if (requestResponsePairs != null && ! requestResponsePairs.isEmpty()) {
            adapter = new ChatDriverToGoAdapter(requestResponsePairs, presenter);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    /**
     * Needs onCreateView to have run, since recyclerView is bound there; unlike onCreateView it
     * builds an adapter even for a null or empty list.
     */
    public void refreshForDriver(long newDriverId) {
        requestResponsePairs = ActiveOrder.getInstance().getRequestResponsePairListByDriverId(newDriverId);
        //Adapter init
        adapter = new ChatDriverToGoAdapter(requestResponsePairs, presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onEntrySelected(ActiveOrder.EntryRequestResponse entryRequestResponse) {
        showSelectConfirmation(entryRequestResponse);
    }

    public void showSelectConfirmation(ActiveOrder.EntryRequestResponse response) {
        AlertDialogBuilder.showExclusiveDriverDialog(getContext(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Offline, only a toast is shown and nothing is sent; the null check on
                        // the entry runs only when the network is available.
                        if (NetUtils.isNetworkAvailable()) {
                            if (response == null) return;
                            sendSelectDriver(response);
                        }
                        else Toast.makeText(
                                getContext(),
                                R.string.dialog_no_connection_dialog_title,
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }, null).show();
    }

    private void sendSelectDriver(ActiveOrder.EntryRequestResponse entryRequestResponse) {
        ResponseEntity responseEntity = entryRequestResponse.getValue();
        RequestEntity requestEntity = entryRequestResponse.getKey();
        Intent i = new Intent(getContext(), WSService.class);
        String action = "com.welroto.client.ORDER.selectDriver.exclusive";
        // A request with a source time is a preorder, so the choice is stored as the preorder
        // response, the ".expected" action is used, and the expected-start Intent goes out before
        // the selection Intent.
        if (requestEntity.hasSourceTime()) {
            ActiveOrder.getInstance().setSelectedPreorderResponse(entryRequestResponse);
            action = "com.welroto.client.ORDER.selectDriver.exclusive.expected";
            sendExpectedStart();

        } else {
            ActiveOrder.getInstance().setSelectedResponse(entryRequestResponse.getValue());
        }
        i.setAction(action)
                .putExtra("iddriver", responseEntity.getResponseCreator().getId())
                .putExtra("requestId", responseEntity.getIdRequest());

        // Every responder's id is attached, not just the chosen driver's, unless the container has
        // no response list.
        long[] ids = getReceiverIds(requestEntity);
        if (ids != null) {
            i.putExtra("idReceiversArray", ids);
        }

        NabiApplication.getInstance().sendToService(i);
    }

    private void sendExpectedStart() {
        Intent i = new Intent(getContext(), WSService.class);
        i.setAction("com.welroto.client.ORDER.expected.start");
        NabiApplication.getInstance().sendToService(i);
    }

    /**
     * The order info map must hold a ResponsesContainer for this request. It returns null when
     * that container's list is null. Example: responses from creators 7 and 9 give [7, 9].
     */
    public long[] getReceiverIds(RequestEntity requestEntity) {
        ResponsesContainer container =
                (ResponsesContainer) ActiveOrder.getInstance().getOrderActualInfo().get(requestEntity);
        List<ResponseEntity> entities = container.getResponses();

        if (entities == null) return null;
        long[] ids = new long[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            ids[i] = entities.get(i).getResponseCreator().getId();
        }

        return ids;
    }
}
