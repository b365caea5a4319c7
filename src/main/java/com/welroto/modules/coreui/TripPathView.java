/*
 * Lays out a trip as a vertical list of point names, with a marker for each point and a dash
 * segment between consecutive markers, building every child in code. The constructors only read
 * whether the first marker is blue. setPoints clears this layout, adds a text row and icon for
 * each point and a dash segment for each point after the first, and applies one ConstraintSet that
 * chains each row below the previous one. The last row is the destination: it is pinned to the
 * bottom, gets its own marker and receives the click listener, which
 * setOnDestinationNameClickListener also stores for rows built later.
 */
package com.welroto.modules.coreui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welroto.R;

import java.util.ArrayList;
import java.util.List;

public class TripPathView extends ConstraintLayout {

    private List<String> points = new ArrayList<>();
    /**
     * May be null; setPoints attaches whatever is stored here to each new destination row.
     */
    private View.OnClickListener destinationClickListener;
    /**
     * Lines per point name before it is cut with an ellipsis at the end; the -1 check below would
     * leave text unlimited.
     */
    private int maxLines = 2;
    /**
     * Text rows from the latest setPoints, in point order; the last entry is the destination row
     * that the listener setter targets.
     */
    private List<TextView> pointViews = new ArrayList<>();

    public TripPathView(Context context) {
        super(context);
        initViews(context, null);
    }

    public TripPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public TripPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }
    private void initViews(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

    }
    /**
     * Kept when the attribute is absent or no attribute set is given.
     */
    private boolean startPointIsBlue = true;

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.TripPathView, 0, 0);

            // Index 0 is the first entry of the TripPathView styleable array, so it depends on
            // that array's order.
            startPointIsBlue = styledAttributes.getBoolean(0, startPointIsBlue);
            styledAttributes.recycle();
        }
    }


    /**
     * Rebuilds all children on each call. Example with A, B, C: A is pinned to the top with the
     * start marker, B sits directly under A with a stop marker, and C sits under B, is pinned to
     * the bottom and gets the orange marker. Dash segments join A to B and B to C.
     */
    public void setPoints(List<String> points) {
        // reset arrays and views
        pointViews.clear();
        // Both the list and the children are reset, so pointViews always matches the rows now in
        // this layout.
        removeAllViews();
        this.points = points;
        int pointsCount = points.size();

        // constraints for the dynamically added point rows
        ConstraintSet set = new ConstraintSet();

        Resources resources = getResources();
        Context context = getContext();

        // vertical guideline that the icons are centered on
        int guidelineId = ViewCompat.generateViewId();
        // The zero ids are read as previous ids only for i of at least 1, when they already hold
        // the row above.
        int currentId = 0;
        int previousId = 0;
        int previousIconId = 0;
        int firstIconId = 0;
        int currentDashId = 0;
        int currentIconId = 0;

        set.create(guidelineId, ConstraintSet.LEFT);
        set.setGuidelineBegin(guidelineId, resources.getDimensionPixelSize(R.dimen.margin_10));


        for (int i = 0; i < pointsCount; i++) {

            String point = this.points.get(i);

            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_16));
            textView.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.text_primary));
            textView.setText(point);

            // With more than two points every row gets a minimum height, and the destination's top
            // margin switches to empty_size.
            if (pointsCount > 2) {
                textView.setMinHeight(resources.getDimensionPixelSize(R.dimen.trip_path_view_min_height));
            }

            if (maxLines != -1) {
                textView.setMaxLines(maxLines);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }


            ImageView iconView = new ImageView(context);
            // A segment is created for every point, but only points after the first add it,
            // because it joins the previous marker to this one.
            DashVerticalLineView dashVerticalLineView = new DashVerticalLineView(context);


            textView.setId(ViewCompat.generateViewId());
            iconView.setId(ViewCompat.generateViewId());
            dashVerticalLineView.setId(ViewCompat.generateViewId());

            // Shift before overwriting, so the previous ids name the row above when this row's
            // constraints are built.
            previousId = currentId;
            previousIconId = currentIconId;
            currentDashId = dashVerticalLineView.getId();
            currentId = textView.getId();
            currentIconId = iconView.getId();

            addView(textView);

            addView(iconView);

            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            set.constrainHeight(currentId, ConstraintSet.WRAP_CONTENT);
            set.constrainDefaultWidth(currentId, ConstraintSet.MATCH_CONSTRAINT);

            set.constrainHeight(currentIconId, ConstraintSet.WRAP_CONTENT);
            set.constrainWidth(currentIconId, ConstraintSet.WRAP_CONTENT);

            //dash view constraints
            set.constrainDefaultHeight(currentDashId, ConstraintSet.MATCH_CONSTRAINT);
            // The height is MATCH_CONSTRAINT, so once TOP and BOTTOM are connected below, the
            // segment stretches between the two markers, inset by margin_6 at each end.
            set.constrainWidth(currentDashId, resources.getDimensionPixelSize(R.dimen.margin_2));


            // With a single point only this branch runs, so there is no destination marker, no
            // dash segment and no bottom constraint.
            if (i == 0) {
                set.connect(currentId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

                set.connect(currentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                        resources.getDimensionPixelSize(R.dimen.margin_20));

                set.connect(currentId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                        resources.getDimensionPixelSize(R.dimen.margin_20));

                set.connect(currentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                        resources.getDimensionPixelSize(R.dimen.margin_10));


                // center the icon vertically on its text
                set.connect(currentIconId, ConstraintSet.TOP, currentId, ConstraintSet.TOP);
                set.connect(currentIconId, ConstraintSet.BOTTOM, currentId, ConstraintSet.BOTTOM);

                set.connect(currentIconId, ConstraintSet.START, guidelineId, ConstraintSet.START);
                set.connect(currentIconId, ConstraintSet.END, guidelineId, ConstraintSet.END);
                // no dash line before the first point

                if (startPointIsBlue) {
                    iconView.setImageResource(R.drawable.ic_blue_point_10dp);

                } else {
                    iconView.setImageResource(R.drawable.ic_stop_8dp);
                }
                // Kept so each later segment can be centered horizontally on the start marker.
                firstIconId = currentIconId;

            } else if (i == pointsCount - 1) {
                // for destination, add dash
                set.connect(currentId, ConstraintSet.TOP, previousId, ConstraintSet.BOTTOM,
                        resources.getDimensionPixelSize(pointsCount > 2 ? R.dimen.empty_size : R.dimen.margin_16));

                // The gap above this row is empty_size with more than two points, where the
                // minimum row height spaces the rows, and margin_16 with exactly two.
                set.connect(currentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                        resources.getDimensionPixelSize(R.dimen.margin_20));

                set.connect(currentId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                        resources.getDimensionPixelSize(R.dimen.margin_20));

                set.connect(currentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                        resources.getDimensionPixelSize(R.dimen.margin_10));

                // Only the destination is tied to the parent bottom, so the chain of rows runs
                // from the top edge to the bottom edge.
                set.connect(currentId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

                // center the icon vertically on its text
                set.connect(currentIconId, ConstraintSet.TOP, currentId, ConstraintSet.TOP);
                set.connect(currentIconId, ConstraintSet.BOTTOM, currentId, ConstraintSet.BOTTOM);

                set.connect(currentIconId, ConstraintSet.START, guidelineId, ConstraintSet.START);
                set.connect(currentIconId, ConstraintSet.END, guidelineId, ConstraintSet.END);

                set.connect(currentDashId, ConstraintSet.TOP, previousIconId, ConstraintSet.BOTTOM,
                        resources.getDimensionPixelSize(R.dimen.margin_6));
                set.connect(currentDashId, ConstraintSet.BOTTOM, currentIconId, ConstraintSet.TOP,
                        resources.getDimensionPixelSize(R.dimen.margin_6));


                // align the dash with the start point icon
                set.connect(currentDashId, ConstraintSet.START, firstIconId, ConstraintSet.START);

                set.connect(currentDashId, ConstraintSet.END, firstIconId, ConstraintSet.END);

                addView(dashVerticalLineView);

                iconView.setImageResource(R.drawable.ic_orange_point_10dp);
                // Attaches the listener stored at this moment, which is null if none has been set
                // yet.
                textView.setOnClickListener(destinationClickListener);
            } else {
                // intermediate points are only constrained to the previous point, without a bottom constraint
                set.connect(currentId, ConstraintSet.TOP, previousId, ConstraintSet.BOTTOM);

                set.connect(currentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                        resources.getDimensionPixelSize(R.dimen.margin_20));

                set.connect(currentId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                        resources.getDimensionPixelSize(R.dimen.margin_20));

                set.connect(currentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                        resources.getDimensionPixelSize(R.dimen.margin_10));

                // center the icon vertically on its text
                set.connect(currentIconId, ConstraintSet.TOP, currentId, ConstraintSet.TOP);
                set.connect(currentIconId, ConstraintSet.BOTTOM, currentId, ConstraintSet.BOTTOM);

                set.connect(currentIconId, ConstraintSet.START, guidelineId, ConstraintSet.START);
                set.connect(currentIconId, ConstraintSet.END, guidelineId, ConstraintSet.END);

                set.connect(currentDashId, ConstraintSet.TOP, previousIconId, ConstraintSet.BOTTOM,
                        resources.getDimensionPixelSize(R.dimen.margin_6));
                set.connect(currentDashId, ConstraintSet.BOTTOM, currentIconId, ConstraintSet.TOP,
                        resources.getDimensionPixelSize(R.dimen.margin_6));

                set.connect(currentDashId, ConstraintSet.START, firstIconId, ConstraintSet.START);

                set.connect(currentDashId, ConstraintSet.END, firstIconId, ConstraintSet.END);

                addView(dashVerticalLineView);

                iconView.setImageResource(R.drawable.ic_stop_8dp);
            }
            // Added in point order, so the last entry is the destination row.
            pointViews.add(textView);
        }
        set.applyTo(this);
    }
    /**
     * Stores the listener for later setPoints calls and attaches it to the current destination
     * row; with fewer than two rows there is no destination, so it is only stored.
     */
    public void setOnDestinationNameClickListener(OnClickListener listener) {
        destinationClickListener = listener;
        if (pointViews.size() >= 2) {
            TextView destinationNameView = pointViews.get(pointViews.size() - 1);
            destinationNameView.setOnClickListener(listener);
        }
    }
}
