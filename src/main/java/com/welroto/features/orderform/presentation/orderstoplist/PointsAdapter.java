/*
 * Backs the stop RecyclerView with a list of PlaceInfo and lets the user drag rows to reorder, tap
 * a row to edit and tap an icon to delete. Row taps reach PointsListener with the holder's current
 * adapter position. A drag starts when the move handle is pressed, and ItemTouchHelper reports
 * each step through onItemMove, which reorders the list, notifies the RecyclerView and tells the
 * listener. The fragment sets and later nulls both the listener and the helper, which is why every
 * use checks them for null.
 */
package com.welroto.features.orderform.presentation.orderstoplist;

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
import com.welroto.modules.core.features.orderform.PlaceInfo;
import com.welroto.modules.coreui.adapter.ItemTouchHelperAdapter;
import com.welroto.modules.coreui.adapter.ItemTouchViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.PointsViewHolder>
        implements ItemTouchHelperAdapter {

    private PointsListener mPointsListener;
    private ItemTouchHelper mTouchHelper;
    /**
     * setPoints replaces this with the caller's list, so later moves swap elements inside that
     * same list object.
     */
    private List<PlaceInfo> mPoints = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mPoints.size();
    }

    @Override
    public void onBindViewHolder(PointsViewHolder holder, int position) {
        holder.setPointName(mPoints.get(position).getName());
        holder.handleDrag();
    }

    @Override
    public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_points, parent, false);
        return new PointsViewHolder(view);
    }

    /**
     * Each step is an adjacent swap. Example: moving from 0 to 2 on [A,B,C,D] gives [B,A,C,D],
     * then [B,C,A,D], so A lands at index 2 and the rows between shift up by one. Equal positions
     * swap nothing but still notify and report the move.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mPoints, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mPoints, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        if (mPointsListener != null) {
            mPointsListener.onPointMoved(fromPosition, toPosition);
        }
        // Returning true tells ItemTouchHelper the move was accepted, so the drag continues from
        // the new position.
        return true;
    }

    /**
     * Swiping a row changes nothing here; stops are removed only through the delete icon.
     */
    @Override
    public void onItemDismiss(int position) {

    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        mTouchHelper = itemTouchHelper;
    }

    public void setPoints(List<PlaceInfo> points) {
        mPoints = points;
        notifyDataSetChanged();
    }

    void setPointsListener(PointsListener listener) {
        mPointsListener = listener;
    }

    interface PointsListener {

        void onPointDeleteClicked(int position);

        void onPointEditClicked(int position);

        void onPointMoved(int fromPosition, int toPosition);
    }

    class PointsViewHolder extends RecyclerView.ViewHolder
            implements ItemTouchViewHolder {

        @BindView(R.id.rootLayout)
        ConstraintLayout mRootLayout;
        @BindView(R.id.ivMove)
        ImageView mIvMove;
        @BindView(R.id.tvPointName)
        TextView mTvPointName;
        @BindView(R.id.flShadowFrame)
        FrameLayout mFlShadowFrame;
        @BindView(R.id.ivDeleteStop)
        ImageView mIvDelete;

        PointsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time, not bind time, so it stays correct after drags;
            // RecyclerView reports NO_POSITION (-1) for a holder that is being removed or not yet
            // laid out.
            mRootLayout.setOnClickListener(v -> {
                if (adapter().mPointsListener != null) {
                    adapter().mPointsListener.onPointEditClicked(getAdapterPosition());
                }
            });
            mIvDelete.setOnClickListener(v -> {
                if (adapter().mPointsListener != null) {
                    adapter().mPointsListener.onPointDeleteClicked(getAdapterPosition());
                }
            });
        }

        /**
         * This runs on every bind. A press on the handle starts the drag at once and consumes the
         * touch; on release it calls performClick so the touch still counts as a click, and other
         * actions return false.
         */
        void handleDrag() {
            mIvMove.setOnTouchListener((view, motionEvent) -> {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (adapter().mTouchHelper != null) {
                            adapter().mTouchHelper.startDrag(this);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        view.performClick();
                        return true;
                }
                return false;
            });
        }

        void setPointName(String pointName) {
            mTvPointName.setText(pointName);
        }

        /**
         * The shadow frame shows only while the row is dragged; INVISIBLE keeps its layout space
         * so the row does not resize when the drag ends.
         */
        @Override
        public void onItemSelected() {
            mFlShadowFrame.setVisibility(View.VISIBLE);
        }

        @Override
        public void onItemClear() {
            mFlShadowFrame.setVisibility(View.INVISIBLE);
        }

        private PointsAdapter adapter() {
            return PointsAdapter.this;
        }

    }

}
