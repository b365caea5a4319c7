/*
 * Feedback screen in passive-view style. onViewCreated parses the reason themes from a string
 * array, gives them to a new FeedbackPresenter, attaches itself as that presenter's view, and
 * wires the send button to presenter.sendFeedback. The FeedbackMainView methods here read the
 * message and the contact checkbox and show progress, warnings and outcomes. showSuccess also
 * closes the screen through the host activity.
 */
package com.welroto.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.welroto.R;
import com.welroto.controller.mvp.FeedbackMainView;
import com.welroto.controller.mvp.FeedbackPresenter;
import com.welroto.model.entity.FeedbackTheme;
import com.welroto.ui.adapter.FeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen where the user picks the reason of a feedback about the current order, writes it and sends it
 * ({@link FeedbackPresenter}); it tells its host when it is done through {@link CloseCallback}.
 */
public class FeedbackReasonFragment extends Fragment implements FeedbackMainView {

    public interface CloseCallback {

        void onFeedbackClosed();
    }

    private FeedbackPresenter presenter;
    private FeedbackAdapter adapter;
    private EditText vEditMessage;
    private CheckBox vCheckContact;
    private View vProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_reason, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the reasons as "name;id", as the end of trip's feedback lists them
        List<FeedbackTheme> themes = new ArrayList<>();
        for (String reason : getResources().getStringArray(R.array.array_leave_feedback_reasons)) {
            // The text before the splitter becomes the shown name and the text after it the
            // integer id. With splitter ";", "Late;3" gives FeedbackTheme(3, "Late"). An entry
            // without a second part or with a non-numeric id throws here.
            String[] nameAndId = reason.split(getString(R.string.splitter));
            themes.add(new FeedbackTheme(Integer.parseInt(nameAndId[1]), nameAndId[0]));
        }
        // A new presenter and a new adapter are built each time the view is created, and the
        // adapter gets the presenter.
        presenter = new FeedbackPresenter(themes);
        presenter.attachMainView(this);
        adapter = new FeedbackAdapter(presenter);
        RecyclerView themesView = view.findViewById(R.id.recycler_feedback_themes);
        themesView.setLayoutManager(new LinearLayoutManager(getContext()));
        themesView.setAdapter(adapter);
        vEditMessage = view.findViewById(R.id.edittext_feedback_message);
        vCheckContact = view.findViewById(R.id.checkbox_feedback_contact);
        vProgress = view.findViewById(R.id.progress_feedback);
        view.findViewById(R.id.button_feedback_send).setOnClickListener(v -> presenter.sendFeedback());
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView pairs with the attach in onViewCreated, so each
        // view lifetime gets one attach and one detach.
        presenter.detachMainView();
        super.onDestroyView();
    }

    @Override
    public void showThemeNotSelected() {
        Toast.makeText(getContext(), R.string.feedback_choose_theme, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void highlightTheme(int index) {
        // The index is not used; the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getFeedbackText() {
        return vEditMessage.getText().toString();
    }

    @Override
    public boolean isContactRequested() {
        return vCheckContact.isChecked();
    }

    @Override
    public void showProgress() {
        vProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccess() {
        // The progress view is hidden before the toast. The host activity must implement
        // CloseCallback, or the cast after the toast throws ClassCastException, and
        // requireActivity throws IllegalStateException when the fragment is detached.
        vProgress.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.dialog_feedback_received, Toast.LENGTH_SHORT).show();
        ((CloseCallback) requireActivity()).onFeedbackClosed();
    }

    @Override
    public void showError() {
        // Only the progress view is hidden; the typed text and the checkbox stay as they are, so
        // the user can send again.
        vProgress.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.error_load_page, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoActiveOrder() {
        Toast.makeText(getContext(), R.string.feedback_no_active_order, Toast.LENGTH_SHORT).show();
    }
}
