/*
 * Shows a message count badge. Each constructor inflates the notification layout into this frame
 * and finds the count text. setCount then either shows the number or hides the text.
 */
package com.welroto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welroto.R;

public class ChatNewMessageView extends FrameLayout {

    /**
     * Filled by initViews during construction, so setCount can be called as soon as the view
     * exists.
     */
    TextView messageCountView;

    public ChatNewMessageView(Context context) {
        super(context);
        initViews(context);
    }

    public ChatNewMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ChatNewMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ChatNewMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout directly to this frame, so the count text becomes a
        // descendant that findById can reach on the next line.
        inflater.inflate(R.layout.view_chat_notification, this, true);
        messageCountView = (TextView) ButterKnife.findById(this, R.id.textview_message_count);
    }

    public void setCount(int count) {
        // Zero and negative counts both take the hidden branch. For example, 3 shows "3", while 0
        // or -1 removes the text from layout with GONE.
        if (count > 0) {
            messageCountView.setText(String.valueOf(count));
            messageCountView.setVisibility(VISIBLE);
        } else {
            messageCountView.setVisibility(GONE);
        }
    }
}
