/*
 * Draws a trip's departure and its later points as a vertical path that can be collapsed. The
 * constructors read dash styling and the collapsible flag, inflate a fixed layout into this view
 * and style its static dash line. setPoints writes the first point into the departure text, then
 * builds a text row, an icon and a dash segment for each later point inside the points container
 * and joins them with one ConstraintSet. The toggle switches between the expanded container and a
 * collapsed state that shows only the static destination icon and dash line, and setPoints
 * re-applies that choice from the toggle's checked state.
 */
package com.welroto.modules.coreui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welroto.R;

import java.util.ArrayList;
import java.util.List;

public class TripPathHistoryView extends ConstraintLayout {
    private TextView departureView;
    private CheckedTextView showPointsToggle;
    private ImageView destinationIcon;
    /**
     * Static dash line from the inflated layout, visible only in the collapsed state; unlike the
     * other views it is package-private.
     */
    DashVerticalLineView dashLineView;
    private ConstraintLayout rootLayout;
    private ConstraintLayout pointsLayout;
    /**
     * Read in readAttributes before inflation, then copied onto the static dash line and onto
     * every dash segment that setPoints creates.
     */
    private float dashLength;
    private float dashWidth;
    private float gapLength;
    private int dashLineColor;
    /**
     * Without an attribute set this is never assigned and stays false, while XML attributes
     * default it to true, so a view built with null attributes is not collapsible.
     */
    private boolean collapsible;

    private List<String> points = new ArrayList<>();

    public TripPathHistoryView(Context context) {
        super(context);
        initViews(context, null);
    }

    public TripPathHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public TripPathHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Rebuilds the container's rows on every call, replacing earlier ones rather than appending.
     * Example with A, B, C, D: A becomes the departure text, B hangs from the container top, C
     * sits under B, and D, the last, gets the flag icon and sits under C.
     */
    public void setPoints(List<String> points) {
        // Clearing first stops a repeated call from stacking old rows beside the new ones.
        pointsLayout.removeAllViews();
        this.points = points;

        // constraints for the dynamically added point rows
        ConstraintSet set = new ConstraintSet();

        Context context = getContext();
        Resources resources = getContext().getResources();

        int pointsCount = points.size();
        // toggle between the expanded points and the destination icon only when collapsible is true
        if (collapsible) {
            if (pointsCount <= 2) {
                // with two points or fewer there are no stops to toggle, so hide toggle and destination
                showPointsToggle.setVisibility(INVISIBLE);
                destinationIcon.setVisibility(INVISIBLE);
                dashLineView.setVisibility(INVISIBLE);
                // With at most two points the container is forced visible whatever the toggle
                // state, so the single destination row shows instead of the collapsed icon.
                pointsLayout.setVisibility(VISIBLE);
                showPointsToggle.setVisibility(INVISIBLE);
                destinationIcon.setVisibility(INVISIBLE);

            } else {
                showPointsToggle.setVisibility(VISIBLE);
                // Re-applies the state the toggle already holds, because the new list may have
                // crossed the two-point limit; unchecked means collapsed.
                if (showPointsToggle.isChecked()) {
                    destinationIcon.setVisibility(INVISIBLE);
                    dashLineView.setVisibility(INVISIBLE);
                    pointsLayout.setVisibility(VISIBLE);
                } else {
                    destinationIcon.setVisibility(VISIBLE);
                    dashLineView.setVisibility(VISIBLE);
                    pointsLayout.setVisibility(GONE);
                }
            }
        }


        // The label counts the points after the departure: 2 points gives 1 and the single-stop
        // string, 4 points gives 3 and the plural form with 3.
        if (pointsCount - 1 == 1) {
            showPointsToggle.setText(context.getString(R.string.trip_path_history_view_one_post, pointsCount - 1));
        } else {
            showPointsToggle.setText(context.getResources().getQuantityString(R.plurals.stops_plurals, pointsCount - 1, pointsCount - 1));
        }

        // The same dimension is read again below as the destination icon's width and height.
        int minHeight = resources.getDimensionPixelSize(R.dimen.dimen_40dp);

        // vertical guideline that icons and dash lines are centered on
        int guidelineId = ViewCompat.generateViewId();
        // The -1 ids are read as previousId or previousIconId only when i is at least 2, and by
        // then they hold the row above; row 1 anchors to the container top instead.
        int currentId = -1;
        int previousId = -1;
        int previousIconId = -1;
        int currentIconId = -1;
        int dashLineId = -1;

        // A left-anchored guideline at a fixed offset forms the path's vertical axis; the
        // destination icon and every dash segment are centered on it.
        set.create(guidelineId, ConstraintSet.LEFT);
        set.setGuidelineBegin(guidelineId, resources.getDimensionPixelSize(R.dimen.margin_20));


        int smallMargin = resources.getDimensionPixelSize(R.dimen.margin_4);
        for (int i = 0; i < pointsCount; i++) {
            String point = points.get(i);
            // This local shadows the departureView field, which is why the field is reached
            // through this.departureView below.
            TextView departureView = new TextView(context);
            ImageView iconView = new ImageView(context);
            DashVerticalLineView lineView = new DashVerticalLineView(context);
            if (i != 0) {
                // textview style to match departure textview
                departureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textsize_edittxt_content));
                departureView.setTextColor(getResources().getColor(R.color.text_primary));
                departureView.setText(point);
                departureView.setMinHeight(minHeight);
                departureView.setGravity(Gravity.CENTER_VERTICAL);

                departureView.setId(ViewCompat.generateViewId());
                iconView.setId(ViewCompat.generateViewId());
                lineView.setId(ViewCompat.generateViewId());

                // Shift before overwriting, so the previous ids name the row above when the TOP
                // connections are made.
                previousId = currentId;
                previousIconId = currentIconId;
                dashLineId = lineView.getId();
                currentId = departureView.getId();
                currentIconId = iconView.getId();

                lineView.setDashLength(dashLength);
                lineView.setDashWidth(dashWidth);
                lineView.setGapLength(gapLength);
                lineView.setDashLineColor(dashLineColor);

                // Text and icon are added here, but the dash segment is added only inside the
                // branch that places it; no constraint takes effect until applyTo.
                pointsLayout.addView(departureView);
                pointsLayout.addView(iconView);

                departureView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                set.constrainHeight(currentId, ConstraintSet.WRAP_CONTENT);
                set.constrainDefaultWidth(currentId, ConstraintSet.MATCH_CONSTRAINT);

                set.constrainWidth(lineView.getId(), resources.getDimensionPixelSize(R.dimen.dimen_2dp));
            }

            // True only for point 1, the first row inside the container, which hangs from the
            // container top instead of from a previous row.
            boolean firstPoint = i == 1;

            if (i == 0) {
                // Point 0 never gets a row in the container; it only fills the departure text from
                // the inflated layout.
                this.departureView.setText(point);
            } else if (i == pointsCount - 1) {
                // set footer view

                int iconSize = resources.getDimensionPixelSize(R.dimen.dimen_40dp);
                set.constrainHeight(currentIconId, iconSize);
                set.constrainWidth(currentIconId, iconSize);
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_flag_light));
                iconView.setBackground(getResources().getDrawable(R.drawable.ic_circle));
                int padding = resources.getDimensionPixelSize(R.dimen.margin_10);
                iconView.setPadding(padding, padding, padding, padding);
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                // The destination always uses margin_28, even when it is point 1 of a collapsible
                // view, where an intermediate row would get margin_78.
                int topMargin = resources.getDimensionPixelSize(R.dimen.margin_28);
                set.connect(currentId, ConstraintSet.TOP,
                        firstPoint ? ConstraintSet.PARENT_ID : previousId,
                        firstPoint ? ConstraintSet.TOP : ConstraintSet.BOTTOM,
                        topMargin);

                // START and LEFT both get the margin_52 inset, leaving the icon column to the left
                // of the text; END keeps a margin_16 inset.
                set.connect(currentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                        resources.getDimensionPixelSize(R.dimen.margin_52));

                set.connect(currentId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                        resources.getDimensionPixelSize(R.dimen.margin_52));

                set.connect(currentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                        resources.getDimensionPixelSize(R.dimen.margin_16));

                // center the icon vertically on its text
                set.connect(currentIconId, ConstraintSet.TOP, currentId, ConstraintSet.TOP);

                set.connect(currentIconId, ConstraintSet.BOTTOM, currentId, ConstraintSet.BOTTOM);

                // Tying start and end to the same guideline centers the icon horizontally on it.
                set.connect(currentIconId, ConstraintSet.START,
                        guidelineId,
                        ConstraintSet.START);

                set.connect(currentIconId, ConstraintSet.END,
                        guidelineId,
                        ConstraintSet.END);

                // center the dash on the guideline
                set.connect(dashLineId, ConstraintSet.START, guidelineId, ConstraintSet.START);

                set.connect(dashLineId, ConstraintSet.END, guidelineId, ConstraintSet.END);

                // The segment runs from the previous row's icon bottom, or from the container top
                // for point 1, down to this icon's top, with the small margin at each end.
                set.connect(dashLineId, ConstraintSet.TOP,
                        firstPoint ? ConstraintSet.PARENT_ID : previousIconId,
                        firstPoint ? ConstraintSet.TOP : ConstraintSet.BOTTOM,
                        smallMargin);

                set.connect(dashLineId, ConstraintSet.BOTTOM,
                        currentIconId,
                        ConstraintSet.TOP,
                        smallMargin);

                pointsLayout.addView(lineView);


            } else {

                // increase margin for the second item when collapsible

                int margin = firstPoint ?
                        (collapsible ? resources.getDimensionPixelSize(R.dimen.margin_78) :
                                resources.getDimensionPixelSize(R.dimen.margin_28)) :
                        resources.getDimensionPixelSize(R.dimen.margin_28);

                // Example, collapsible with A, B, C: B is point 1 and sits margin_78 below the
                // container top, while C is the destination and sits margin_28 under B.
                set.connect(currentId, ConstraintSet.TOP,
                        firstPoint ? ConstraintSet.PARENT_ID : previousId,
                        firstPoint ? ConstraintSet.TOP : ConstraintSet.BOTTOM,
                        margin);

                set.connect(currentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                        resources.getDimensionPixelSize(R.dimen.margin_52));

                set.connect(currentId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                        resources.getDimensionPixelSize(R.dimen.margin_52));

                set.connect(currentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                        resources.getDimensionPixelSize(R.dimen.margin_16));

                // center the icon vertically on its text
                set.connect(currentIconId, ConstraintSet.TOP, currentId, ConstraintSet.TOP);
                set.connect(currentIconId, ConstraintSet.BOTTOM, currentId, ConstraintSet.BOTTOM);
                // A stop icon is centered on its own dash segment, which is centered on the
                // guideline, so it ends up on the same axis as the destination icon.
                set.connect(currentIconId, ConstraintSet.START,
                        lineView.getId(),
                        ConstraintSet.START);

                set.connect(currentIconId, ConstraintSet.END,
                        lineView.getId(),
                        ConstraintSet.END);

                // Wrap content keeps the stop drawable at its own size, unlike the fixed-size
                // destination icon.
                set.constrainHeight(currentIconId, ConstraintSet.WRAP_CONTENT);
                set.constrainWidth(currentIconId, ConstraintSet.WRAP_CONTENT);

                iconView.setImageDrawable(getResources().getDrawable(R.drawable.ic_stop_point_light));
                set.connect(lineView.getId(), ConstraintSet.START, guidelineId, ConstraintSet.START);

                set.connect(lineView.getId(), ConstraintSet.END, guidelineId, ConstraintSet.END);

                set.connect(lineView.getId(), ConstraintSet.TOP,
                        firstPoint ? ConstraintSet.PARENT_ID : previousIconId,
                        firstPoint ? ConstraintSet.TOP : ConstraintSet.BOTTOM,
                        smallMargin);

                set.connect(lineView.getId(), ConstraintSet.BOTTOM,
                        currentIconId,
                        ConstraintSet.TOP,
                        smallMargin);

                pointsLayout.addView(lineView);

            }
        }

        // All the constraints gathered above are applied to the container's children in this one
        // call.
        set.applyTo(pointsLayout);
    }

    private void initViews(Context context, AttributeSet attrs) {

        // Attributes must be read first, because the dash styling and the collapsible flag are
        // used right after the views are found.
        readAttributes(context, attrs);

        // Inflating with this view as root attaches the layout's children to it and returns this
        // view, so rootLayout is this view itself.
        rootLayout = (ConstraintLayout) View.inflate(context, R.layout.view_trip_path, this);
        pointsLayout = (ConstraintLayout) rootLayout.findViewById(R.id.clPoints);
        departureView = (TextView) rootLayout.findViewById(R.id.tvDeparture);
        showPointsToggle = (CheckedTextView) rootLayout.findViewById(R.id.tvShowPoints);
        destinationIcon = (ImageView) rootLayout.findViewById(R.id.ivDestination);
        dashLineView = (DashVerticalLineView) rootLayout.findViewById(R.id.dashLine);

        dashLineView.setDashLineColor(dashLineColor);
        dashLineView.setDashLength(dashLength);
        dashLineView.setDashWidth(dashWidth);
        dashLineView.setGapLength(gapLength);

        if (collapsible) {
            // start collapsed
            showPointsToggle.setVisibility(VISIBLE);
            showCollapsed();
        } else {
            // Non-collapsible views hide the toggle and stay expanded, since only the toggle's
            // click leads to showCollapsed.
            showPointsToggle.setVisibility(GONE);
            showExpanded();

        }

        showPointsToggle.setOnClickListener(v -> onShowPointsClicked(v));
    }

    /**
     * CheckedTextView does not flip its own state on click, so the handler inverts it and then
     * picks the layout from the new state.
     */
    private void onShowPointsClicked(View view) {
        boolean shouldBeChecked = !showPointsToggle.isChecked();
        showPointsToggle.setChecked(shouldBeChecked);
        if (showPointsToggle.isChecked()) {
            showExpanded();
        } else {
            showCollapsed();
        }
    }

    /**
     * Expanded shows the stop rows and hides the static destination icon and dash line; INVISIBLE
     * keeps their space in the layout. The toggle's arrow points up.
     */
    private void showExpanded() {
        pointsLayout.setVisibility(VISIBLE);
        destinationIcon.setVisibility(INVISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_up_light);
        dashLineView.setVisibility(INVISIBLE);
        setExpandIcon(drawable);
    }

    /**
     * Puts the arrow on the toggle's right side at its intrinsic size, spaced from the text by
     * margin_8.
     */
    private void setExpandIcon(Drawable drawable) {
        showPointsToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        int padding = showPointsToggle.getContext().getResources().getDimensionPixelSize(R.dimen.margin_8);
        showPointsToggle.setCompoundDrawablePadding(padding);
    }

    /**
     * Collapsed hides the stop rows, shows the static destination icon and dash line, and points
     * the toggle's arrow down.
     */
    private void showCollapsed() {
        pointsLayout.setVisibility(GONE);
        destinationIcon.setVisibility(VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_down_light);
        dashLineView.setVisibility(VISIBLE);
        setExpandIcon(drawable);
    }

    /**
     * Defaults come from dimension resources and black; when an attribute set is given, styled
     * values override them and the TypedArray is recycled once read.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        int d1 = context.getResources().getDimensionPixelSize(R.dimen.margin_4);
        int d2 = context.getResources().getDimensionPixelSize(R.dimen.margin_3);
        int d3 = context.getResources().getDimensionPixelSize(R.dimen.margin_4);
        int color = android.support.v4.content.ContextCompat.getColor(context, android.R.color.black);
        if (attrs != null) {
            final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.TripPathHistoryView, 0, 0);

            // The indices are positions in the TripPathHistoryView styleable array, so they depend
            // on the order of its attributes.
            dashLength = styledAttributes.getDimension(2, d1);
            dashWidth = styledAttributes.getDimension(3, d2);
            gapLength = styledAttributes.getDimension(4, d3);
            dashLineColor = styledAttributes.getColor(1, color);
            // Collapsible defaults to true only on this path; the branch without attributes leaves
            // it false.
            collapsible = styledAttributes.getBoolean(0, true);
            styledAttributes.recycle();

        } else {
            dashLength = d1;
            dashWidth = d2;
            gapLength = d3;
            dashLineColor = color;
        }
    }

}
