/*
 * Shows child seat types as a single-choice list and reports each change of choice as an
 * Options.ChildSeat on a PublishSubject. The fragment passes a list to refreshChildSeats and
 * subscribes to getChildTypeSelected. A tap on a row goes to changeSelection, which flips the
 * selected flags inside that same list's ChildSeat objects and then emits either the tapped type
 * or NONE. The holder turns a type into name and hint strings and shows a tick on the selected
 * row.
 */
package com.welroto.features.orderform.presentation.orderchildseat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.welroto.R;
import com.welroto.features.orderform.presentation.dto.ChildSeat;
import com.welroto.modules.core.features.orderform.Options;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class ChildSeatAdapter extends RecyclerView.Adapter<ChildSeatAdapter.ChildSeatViewHolder> {

  /**
   * A subscriber sees only selections made after it subscribes; earlier ones are not replayed.
   */
  private PublishSubject<Options.ChildSeat> mChangeSeatTypeSubject = PublishSubject.create();
  private List<ChildSeat> mChildSeats = new ArrayList<>();

  @Override
  public int getItemCount() {
    return mChildSeats.size();
  }

  @Override
  public ChildSeatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    final View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_child_seat, parent, false);
    return new ChildSeatViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(ChildSeatViewHolder holder, int position) {

    // The click listener captures the holder, not an index, so changeSelection reads the row's
    // position at tap time.
    final int adapterPosition = holder.getAdapterPosition();
    final ChildSeat childSeatType = mChildSeats.get(adapterPosition);
    holder.setSelected(childSeatType.isSelected());
    holder.setTypeName(childSeatType.getChildSeat());
    holder.setDescription(childSeatType.getChildSeat());
    holder.mItemView.setOnClickListener(view -> changeSelection(holder));
  }

  Observable<Options.ChildSeat> getChildTypeSelected() {
    return mChangeSeatTypeSubject;
  }

  void refreshChildSeats(List<ChildSeat> childSeatTypes) {
    // The list is kept by reference, so selection changes made here write into the caller's
    // ChildSeat objects.
    this.mChildSeats = childSeatTypes;
    notifyDataSetChanged();
  }

  private void changeSelection(ChildSeatViewHolder holder) {

    final int adapterPosition = holder.getAdapterPosition();
    final ChildSeat childSeatSelected = mChildSeats.get(adapterPosition);
    final boolean selectedPrev = childSeatSelected.isSelected();

    // Tapping the selected row clears it and emits NONE. For example, tapping BABY while BABY is
    // chosen leaves no seat chosen.
    if (selectedPrev) {
      childSeatSelected.setSelected(!selectedPrev);
      notifyItemChanged(adapterPosition);
      mChangeSeatTypeSubject.onNext(Options.ChildSeat.NONE);
    } else {
      // Otherwise the first row still flagged, skipping null entries, is cleared and redrawn
      // before the tapped row is flagged and emitted. With BABY chosen and BOOSTER tapped, BABY's
      // tick hides, BOOSTER's shows and BOOSTER is emitted.
      final Optional<ChildSeat> prevSelectedChildSeatOption =
          Iterables.tryFind(mChildSeats, childSeat -> childSeat != null && childSeat.isSelected());

      if (prevSelectedChildSeatOption.isPresent()) {
        final ChildSeat prevSelectedChildSeat = prevSelectedChildSeatOption.get();
        prevSelectedChildSeat.setSelected(false);
        final int prevAdapterPosition = mChildSeats.indexOf(prevSelectedChildSeat);
        mChildSeats.set(prevAdapterPosition, prevSelectedChildSeat);
        notifyItemChanged(prevAdapterPosition);
      }

      final ChildSeat selectedChildSeat = mChildSeats.get(adapterPosition);
      mChildSeats.get(adapterPosition).setSelected(true);
      mChangeSeatTypeSubject.onNext(selectedChildSeat.getChildSeat());
      notifyItemChanged(adapterPosition);
    }
  }

  class ChildSeatViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivTick)
    ImageView mIvTick;
    @BindView(R.id.tvDescription)
    TextView mTvDescription;
    @BindView(R.id.tvName)
    TextView mTvName;
    private final View mItemView;

    ChildSeatViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      mItemView = itemView;
    }

    /**
     * NONE leaves the text untouched, so a recycled row keeps its earlier hint. A null value
     * throws from the switch.
     */
    public void setDescription(Options.ChildSeat childSeat) {
      switch (childSeat) {
        case NONE:
          break;
        case BABY:
          mTvDescription.setText(R.string.order_options_seat_child_hint);
          break;
        case CHILD:
          mTvDescription.setText(R.string.order_options_seat_kids_hint);
          break;
        case BOOSTER:
          mTvDescription.setText(R.string.order_options_seat_booster_hint);
          break;
      }
    }

    void setSelected(boolean selected) {
      // INVISIBLE keeps the tick's space in the layout, unlike GONE.
      mIvTick.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    void setTypeName(Options.ChildSeat childSeat) {
      switch (childSeat) {
        case NONE:
          break;
        case BABY:
          mTvName.setText(R.string.order_options_seat_child);
          break;
        case CHILD:
          mTvName.setText(R.string.order_options_seat_kids);
          break;
        case BOOSTER:
          mTvName.setText(R.string.order_options_seat_booster);
          break;
      }
    }
  }
}
