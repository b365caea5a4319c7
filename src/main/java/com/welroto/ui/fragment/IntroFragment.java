/*
 * Intro slide built in code instead of from a layout. newInstance stores four resource ids in the
 * arguments, and onCreateView reads them back to build a vertical LinearLayout with an image that
 * takes the free height and centred text below it. The arguments are required; a fragment made
 * without newInstance has none, and onCreateView fails on them.
 */
package com.welroto.ui.fragment;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One intro slide: a picture over a text, on a colored background.
 */
public class IntroFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreateView.
     */
    private static final String ARG_IMAGE = "image";
    private static final String ARG_BACKGROUND = "background";
    private static final String ARG_TEXT = "text";
    private static final String ARG_TEXT_COLOR = "textColor";

    public static IntroFragment newInstance(@DrawableRes int imageId, @ColorRes int backgroundColorId,
            @StringRes int textId, @ColorRes int textColorId) {
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGE, imageId);
        args.putInt(ARG_BACKGROUND, backgroundColorId);
        args.putInt(ARG_TEXT, textId);
        args.putInt(ARG_TEXT_COLOR, textColorId);
        IntroFragment fragment = new IntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // 24 dp converted to pixels and rounded: at density 2.0 this is 48 px. It is used for the
        // outer padding and for the gap above the text.
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        // The stored colors are color resource ids resolved through ContextCompat, not color
        // values.
        root.setBackgroundColor(ContextCompat.getColor(getContext(), args.getInt(ARG_BACKGROUND)));

        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        image.setImageResource(args.getInt(ARG_IMAGE));
        // Height 0 with weight 1 lets the image fill the height the text leaves, and
        // adjustViewBounds keeps its aspect ratio.
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));

        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding, 0, 0);
        text.setText(args.getInt(ARG_TEXT));
        text.setTextColor(ContextCompat.getColor(getContext(), args.getInt(ARG_TEXT_COLOR)));
        root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
