/*
 * Shows the trip's points as draggable rows in a RecyclerView and reports edits, deletes and moves
 * to a listener. A drag starts only from a row's move handle, through the ItemTouchHelper given to
 * setItemTouchHelper. onItemMove reorders the adapter's own list before it tells the listener, so
 * the list matches what is on screen. setPoints replaces the list and redraws every row.
 */
package com.welroto.features.changetrippoints.presentation;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welroto.R;
import com.welroto.features.changetrippoints.presentation.dto.Point;
import com.welroto.modules.coreui.adapter.ItemTouchHelperAdapter;
import com.welroto.modules.coreui.adapter.ItemTouchViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.PointsViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Starts empty, so getItemCount is zero before setPoints. setPoints stores the caller's list
     * itself, and onItemMove swaps its elements in place.
     */
    private List<Point> mPoints = new ArrayList<>();

    private ItemTouchHelper mTouchHelper;
    private PointsListener mPointsListener;

    @Override
    public int getItemCount() {
        return mPoints.size();
    }

    @Override
    public void onBindViewHolder(PointsViewHolder holder, int position) {
        holder.setPointName(mPoints.get(position).getName());
        // Hides the delete icon only for a lone point, meaning position 0 in a list of size 1 or
        // less. With one point the icon is hidden; with two, both rows show it.
        holder.setDeleteFeatureEnabled(!(position == 0 & mPoints.size() <= 1));
        holder.handleDrag();
    }

    @Override
    public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_points, parent, false);
        return new PointsViewHolder(view);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Adjacent swaps shift every row between the two positions by one, which is the same
        // result as removing the item and inserting it elsewhere. For example, moving from 0 to 2
        // in [A,B,C] swaps 0-1 and then 1-2, giving [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mPoints, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mPoints, i, i - 1);
            }
        }
        // A single notifyItemMoved animates the move that the swaps produced. The listener then
        // gets the same two positions, so the presenter can apply the move to the interactor.
        notifyItemMoved(fromPosition, toPosition);
        if (mPointsListener != null) {
            mPointsListener.onPointMoved(fromPosition, toPosition);
        }
        return true;
    }

    public void onItemDismiss(int position) {

    }

    public void setItemTouchHelper(ItemTouchHelper touchHelper) {
        mTouchHelper = touchHelper;
    }

    public void setPoints(List<Point> points) {
        mPoints = points;
        notifyDataSetChanged();
    }

    void setPointsListener(PointsListener pointsListener) {
        mPointsListener = pointsListener;
    }

    class PointsViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        @BindView(R.id.ivDeleteStop)
        ImageView mIvDelete;

        @BindView(R.id.ivMove)
        ImageView mIvMove;

        @BindView(R.id.tvPointName)
        TextView mTvPointName;

        @BindView(R.id.rootLayout)
        ConstraintLayout mRootLayout;

        @BindView(R.id.flShadowFrame)
        FrameLayout mFlShadowFrame;

        PointsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // getAdapterPosition is read at click time, so the listener gets the row's current
            // position after any moves, not the position it was bound at.
            mRootLayout.setOnClickListener(v -> {
                if (mPointsListener != null) {
                    mPointsListener.onPointEditClicked(getAdapterPosition());
                }
            });
            mIvDelete.setOnClickListener(v -> {
                if (mPointsListener != null) {
                    mPointsListener.onPointDeleteClicked(getAdapterPosition());
                }
            });
        }

        @Override
        public void onItemSelected() {
            mFlShadowFrame.setVisibility(View.VISIBLE);
        }

        @Override
        public void onItemClear() {
            mFlShadowFrame.setVisibility(View.INVISIBLE);
        }

        public void setDeleteFeatureEnabled(boolean deleteFeatureEnabled) {
            if (deleteFeatureEnabled) {
                mIvDelete.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the icon's space, so the row layout does not
                // shift.
                mIvDelete.setVisibility(View.INVISIBLE);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        void handleDrag() {
            mIvMove.setOnTouchListener((v, event) -> {
                int adapterPosition = getAdapterPosition();
                // Dragging is allowed for every row except a lone point at position 0. With one
                // point the handle ignores touches; with two or more points, every row can be
                // dragged.
                boolean isMoveFeatureEnabled = (adapterPosition == 0 & mPoints.size() > 1)
                        || adapterPosition != 0;
                if (isMoveFeatureEnabled) {
                    switch (event.getAction()) {
                        // The drag starts on the first touch of the handle, because the touch
                        // callback turns long-press drag off. Without a helper the touch is not
                        // consumed.
                        case MotionEvent.ACTION_DOWN: {
                            if (mTouchHelper != null) {
                                mTouchHelper.startDrag(this);
                                return true;
                            }
                            return false;
                        }
                        case MotionEvent.ACTION_UP: {
                            // Calling performClick on release keeps click handling for
                            // accessibility on a view that has its own touch listener.
                            v.performClick();
                            return true;
                        }
                    }
                }
                // Other actions, and any touch on a row that cannot move, return false and are not
                // consumed.
                return false;
            });
        }

        void setPointName(String pointName) {
            mTvPointName.setText(pointName);
        }

    }

    interface PointsListener {

        void onPointEditClicked(int position);

        void onPointDeleteClicked(int position);

        void onPointMoved(int fromPos, int toPos);

    }

}
