/*
 * A frame that shows a marker image beside a text, inflated from a layout in the constructor. Text
 * on the content view is displayed through a transformation that breaks it into two lines by
 * words. Callers set plain text and the line break appears only at display time.
 */
package com.welroto.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import butterknife.ButterKnife;

import com.welroto.R;

public class MarkerContentView extends FrameLayout {
    ImageView markerView;
    TextView contentView;

    public MarkerContentView(Context context) {
        super(context);
        setupViews(context);
    }

    /**
     * The lookups must follow the inflation that attaches the layout to this frame. The
     * transformation is installed only after the content view has been found.
     */
    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_marker_content, this, true);
        markerView = (ImageView) ButterKnife.findById(this, R.id.iv_marker);
        contentView = (TextView) ButterKnife.findById(this, R.id.tv_content);
        setContentTransformation();
    }

    public void setMarker(Drawable drawable) {
        markerView.setImageDrawable(drawable);
    }

    public void setMarker(int resId) {
        markerView.setImageResource(resId);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContent(int content) {
        contentView.setText(content);
    }

    private void setContentTransformation() {
        // The transformation changes only what is displayed; the text held by the view stays as it
        // was set.
        contentView.setTransformationMethod(new TransformationMethod() {
            @Override
            public CharSequence getTransformation(CharSequence source, View view) {
                if (TextUtils.isEmpty(source)) {
                    return "";
                }
                String str = source.toString();
                // Splits on single spaces, so two spaces in a row produce an empty word.
                String[] words = str.split(" ");
                // One word is shown as is, and two words go on separate lines. Three or more keep
                // the first two on line one; for example "Central Park Main Gate" shows "Central
                // Park" then "Main Gate".
                if (words.length == 1) {
                    return words[0];
                } else if (words.length == 2) {
                    return words[0] + "\n" + words[1];
                }
                return words[0] + " " + words[1] + "\n" + TextUtils.join(" ", Arrays.copyOfRange(words, 2, words.length));
            }

            // Nothing to do here, since the transformation does not depend on focus.
            @Override
            public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {

            }
        });
    }
}
