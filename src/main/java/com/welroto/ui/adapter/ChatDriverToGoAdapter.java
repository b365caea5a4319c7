/*
 * Lists active order entries in a chat as rows with a select button, with a presenter holding the
 * entries and filling each row. The constructor hands the entry list to the presenter, and the
 * adapter takes its count from there. For each bind the holder is first registered as the
 * presenter's item view, and then bindItem is called with the position and context. The presenter
 * then calls the ChatDriverToGoItemView setters and the show and hide methods. A tap on select
 * sends the row's current adapter position to presenter.onItemClick.
 */
package com.welroto.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.controller.mvp.ChatDriverToGoItemView;
import com.welroto.controller.mvp.ChatDriverToGoPresenter;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.util.UiUtils;
import com.welroto.util.date.DateConstants;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ChatDriverToGoAdapter extends RecyclerView.Adapter {

    private ChatDriverToGoPresenter presenter;

    /**
     * The adapter keeps no list of its own; the entries live only in the presenter.
     */
    public ChatDriverToGoAdapter(List<ActiveOrder.EntryRequestResponse> items, ChatDriverToGoPresenter presenter){
        this.presenter = presenter;
        presenter.setEntries(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDriverViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDriverViewHolder((ChatDriverViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getCount();
    }

    public ChatDriverViewHolder createDriverViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_driver_to_go, parent, false);
        return new ChatDriverViewHolder(v);
    }

    public void bindDriverViewHolder(ChatDriverViewHolder holder, int position) {

        // bindItem gets only a position and a context, so the holder must be given to the
        // presenter first for the presenter to have a row to fill.
        presenter.setItemView(holder);
        holder.bindPosition(position);
    }

    class ChatDriverViewHolder extends RecyclerView.ViewHolder implements ChatDriverToGoItemView{

        @BindView(R.id.textview_chat_driver_info)
        TextView vTxtChatDriverInfo;

        @BindView(R.id.textview_chat_price)
        TextView vTxtChatPrice;

        @BindView(R.id.txtview_chat_dest_address)
        TextView vTxtDestAddress;

        @BindView(R.id.txtview_date)
        TextView vTxtDate;

        @BindView(R.id.container_dest_data)
        LinearLayout vDestDataContainer;

        @BindView(R.id.view_date_border)
        View vDateBorderView;

        @BindView(R.id.textview_chat_undiscounted_price)
        TextView vTxtChatUndiscountedPrice;

        @BindView(R.id.view_undiscounted_price_border)
        View vViewUndiscountedPriceBorder;

        @OnClick(R.id.button_chat_select_driver)
        void onSelectClick(){
            // The position is read when the tap happens, so it follows the item even if rows moved
            // after binding.
            presenter.onItemClick(getAdapterPosition());
        }

        ChatDriverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindPosition(int position) {
            final Context context = itemView.getContext();
            presenter.bindItem(position, context);
        }

        @Override
        public void setCarInfo(String carBrand) {
            // These setters skip the text when the view field is null, for example after the
            // holder's bindings have been cleared.
            if(vTxtChatDriverInfo != null){
                vTxtChatDriverInfo.setText(carBrand);
            }
        }

        @Override
        public void setPrice(String price) {
            if(vTxtChatPrice != null){
                vTxtChatPrice.setText(price);
            }
        }

        @Override
        public void setUndiscountedPrice(String price) {
            vTxtChatUndiscountedPrice.setText(price);
            // Strike-through is added to the existing paint flags and not put in their place.
            vTxtChatUndiscountedPrice.setPaintFlags(vTxtChatPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void hideDiscount() {
            UiUtils.hideViewGone(vViewUndiscountedPriceBorder);
            UiUtils.hideViewGone(vTxtChatUndiscountedPrice);
        }

        @Override
        public void showDiscount() {
            UiUtils.showView(vViewUndiscountedPriceBorder);
            UiUtils.showView(vTxtChatUndiscountedPrice);
        }

        @Override
        public void setDestination(String destination) {
            if(vTxtDestAddress != null) {
                vTxtDestAddress.setText(destination);
            }
            // The destination block is made visible on every call, even when no address text was
            // set.
            UiUtils.showView(vDestDataContainer);
        }

        @Override
        public void setTime(String time) {
            // The time text is parsed as day, month, year and time, and only the day, month and
            // year part is shown. Empty or unparseable input leaves the old text unchanged.
            if(!TextUtils.isEmpty(time)) {
                try {
                    final Date date = DateConstants.dayMonthYearTimeFormat.parse(time);
                    vTxtDate.setText(DateConstants.dayMonthYearFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The date and its border are shown even when parsing failed, so a recycled row can
            // still show the previous entry's date.
            UiUtils.showView(vTxtDate);
            UiUtils.showView(vDateBorderView);
        }

        @Override
        public void hideDestination() {
            UiUtils.hideViewGone(vDestDataContainer);
        }

        @Override
        public void hideTime() {
            // The date text and its border are hidden together, as a pair, matching setTime.
            UiUtils.hideViewGone(vTxtDate);
            UiUtils.hideViewGone(vDateBorderView);
        }
    }
}
