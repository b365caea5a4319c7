/*
 * Shows a list of cab stations that arrives by local broadcast and lets the user dial one. A
 * receiver registered in onCreate takes the JSON "answer" extra, parses it into the list shared
 * with the adapter, and asks through a dialog whether to reveal the list container. A small state
 * enum records the user's choice, and it is saved with the list so a recreated view can show the
 * list again. Tapping a row dials that station's phone; the skip button hides the container.
 */
package com.welroto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.CabstationEntity;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.util.IntentUtils;
import com.welroto.util.image.transformation.CircleTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectCabstationFragment extends Fragment {

    /**
     * Created in onCreate and unregistered in onDestroy, so it lives for the whole fragment, not
     * just its view.
     */
    BroadcastReceiver receiver;
    /**
     * The same ArrayList instance is handed to the adapter, so it is refilled in place rather than
     * replaced, and the adapter sees each update.
     */
    private List<CabstationEntity> cabstations;
    @BindView(R.id.recyclerview_taxipark_list) RecyclerView vRecyclerTaxiparks;
    private AdapterTaxiparks adapter;
    /**
     * Kept so onDestroy can dismiss a dialog that is still showing.
     */
    AlertDialog dialog;
    /**
     * Reset to NO_LIST on each onCreateView, then overwritten by the saved value in onViewCreated.
     */
    SelectStationsStates state;

    /**
     * Hides the list and records CLOSED, which is not WAS_SHOWED, so a restored view keeps it
     * hidden.
     */
    @OnClick(R.id.button_skip_taxipark)
    void onSkipButtonClick() {
        root.setVisibility(View.GONE);
        state = SelectStationsStates.CLOSED;
    }

    /**
     * The container that the dialog's positive button and the skip button show or hide.
     */
    @BindView(R.id.container_select_cabstation) View root;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerCabstationReceiver();
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // The fragment context used for registering is also used here, pairing each registration
        // with one unregistration.
        if (receiver != null) getContext().unregisterReceiver(receiver);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_taxipark, container, false);
        state = SelectStationsStates.NO_LIST;
        ButterKnife.bind(this, root);

        cabstations = new ArrayList<>();
        setupRecyclerView();

        return root;
    }

    /**
     * The cast holds because onCreateView always creates an ArrayList; state is stored by its enum
     * name and read back with valueOf.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cabstations != null) {
            outState.putParcelableArrayList("listCabstations", (ArrayList<CabstationEntity>) cabstations);
            outState.putString("stateFragment", state.toString());
        }
    }

    /**
     * This runs after onCreateView has reset the list and state, so restored values replace those
     * defaults.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("stateFragment")) state = SelectStationsStates.valueOf(savedInstanceState.getString("stateFragment"));

            if (savedInstanceState.containsKey("listCabstations")) {
                ArrayList<CabstationEntity> list = savedInstanceState.getParcelableArrayList("listCabstations");
                cabstations.addAll(list);
            }

            // Only a list the user accepted is shown again; for example, a saved NOT_SHOW with
            // five stations leaves the container hidden.
            if (SelectStationsStates.WAS_SHOWED.equals(state) && cabstations != null && !cabstations.isEmpty()) {
                adapter.notifyDataSetChanged();
                root.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * On API 33 and above, RECEIVER_NOT_EXPORTED keeps other apps from delivering this action;
     * older versions take no such flag.
     */
    private void registerCabstationReceiver() {
        receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                handleCabstationResponse(intent.getStringExtra("answer"));
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("getCabstationList");
        if (Build.VERSION.SDK_INT >= 33) {
            getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * The adapter holds the fragment's list by reference, which is why later updates only need
     * notifyDataSetChanged.
     */
    void setupRecyclerView() {
        adapter = new AdapterTaxiparks(cabstations);
        vRecyclerTaxiparks.setAdapter(adapter);
        vRecyclerTaxiparks.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Clears and refills the shared list before notifying the adapter, then offers the dialog only
     * when at least one station was parsed; an empty result goes straight to NOT_SHOW.
     */
    private void handleCabstationResponse(String response) {
        if (cabstations != null) cabstations.clear();
        else cabstations = new ArrayList<>();
        List<CabstationEntity> result = ParserJsonIglow.parseCabstationList(response);
        cabstations.addAll(result);
        adapter.notifyDataSetChanged();

        // show alert
        if (result != null && ! result.isEmpty()) {
            // The positive button reveals the list and marks WAS_SHOWED; the negative button
            // dismisses and marks NOT_SHOW, so state reflects the user's last choice.
            dialog = AlertDialogBuilder.showCabStationsDialog(getContext(),
                    new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {
                        root.setVisibility(View.VISIBLE);
                        state = SelectStationsStates.WAS_SHOWED;
                    } }, new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        state = SelectStationsStates.NOT_SHOW;
                    } });
            dialog.show();
        } else
            state = SelectStationsStates.NOT_SHOW;
    }

    /**
     * An inner class, so it can use the fragment's context when dialing; its list is the
     * fragment's own list, not a copy.
     */
    class AdapterTaxiparks extends RecyclerView.Adapter<AdapterTaxiparks.CabstationViewHolder> {

        List<CabstationEntity> cabstations;

        @Override public CabstationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCabstationViewHolder(parent, viewType);
        }

        @Override public void onBindViewHolder(CabstationViewHolder holder, int position) {
            bindCabstation(holder, position);
        }

        @Override public int getItemCount() {
            return cabstations.size();
        }

        public AdapterTaxiparks(List<CabstationEntity> cabstations) {
            this.cabstations = cabstations;
        }

        public CabstationViewHolder createCabstationViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_taxipark_phone, parent, false);
            return new CabstationViewHolder(item);
        }

        /**
         * Fills a recycled holder from the station at this position and attaches a fresh click
         * listener each time it is bound.
         */
        public void bindCabstation(CabstationViewHolder viewHolder, int position) {
            CabstationEntity cabstation = cabstations.get(position);

            viewHolder.setName(cabstation.getName());
            viewHolder.setPhone(cabstation.getPhone());
            viewHolder.loadLogo(cabstation.getLogoUrl());
            viewHolder.setItemClickListener();
        }

        /**
         * Looks the station up by position at click time, so the dialed phone matches the current
         * list contents.
         */
        private void dialCabstation(int position) {
            IntentUtils.dialPhone(getContext(), cabstations.get(position).getPhone());
        }

        class CabstationViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView phoneView;
            ImageView logoView;

            CabstationViewHolder(View itemView) {
                super(itemView);

                nameView = ButterKnife.findById(itemView, R.id.textview_taxipark_name);
                phoneView = ButterKnife.findById(itemView, R.id.textview_taxipark_phone);
                logoView = ButterKnife.findById(itemView, R.id.imageview_taxipark_logo);
            }

            public void setName(String name) {
                nameView.setText(name);
            }

            /**
             * A leading plus makes the formatter treat the number as international; for example,
             * "4930123456" becomes "+4930123456" before formatting. On API 21 and above, the
             * default locale's country is also passed to the formatter.
             */
            public void setPhone(String phone) {
                if (! phone.contains("+")) phone = "+" + phone;
                String formatNumber = Build.VERSION.SDK_INT >= 21
                        ? PhoneNumberUtils.formatNumber(phone, Locale.getDefault().getCountry())
                        : PhoneNumberUtils.formatNumber(phone);
                phoneView.setText(formatNumber);
            }

            /**
             * Turns the stored logo path into a full URI with RequestUrlBuilder, then loads it
             * with Glide, cropped to a circle, using one drawable both while loading and on
             * failure.
             */
            public void loadLogo(String url) {
                final Context context = itemView.getContext();
                url = RequestUrlBuilder.buildImageUri(url).toString();

                Glide.with(context).load(url)
                        .placeholder(R.drawable.ic_empty_cabstation)
                        .error(R.drawable.ic_empty_cabstation)
                        .transform(new CircleTransformation(context))
                        .into(logoView);
            }

            void setItemClickListener() {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // getAdapterPosition is read when the click happens, not captured at bind
                        // time, so a row that has moved still dials the right station.
                        dialCabstation(getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * NO_LIST means no dialog answer yet, WAS_SHOWED means the user accepted, NOT_SHOW means
     * declined or nothing was received, and CLOSED means skipped.
     */
    enum SelectStationsStates {
        NO_LIST, WAS_SHOWED, NOT_SHOW, CLOSED
    }
}
