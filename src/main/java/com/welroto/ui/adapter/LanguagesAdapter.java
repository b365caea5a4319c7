/*
 * Shows the available languages as checkboxes, each checked from its entity's isSelected flag. The
 * holder sets the checked state and the localized name on bind. A tap is reported to
 * LanguageListener as an adapter position only. The adapter never writes the selection back to the
 * entities, so the checkbox is reset from isSelected on the next bind.
 */
package com.welroto.ui.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.model.container.LanguagesListEntity;
import com.welroto.model.entity.LanguageEntity;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.LanguageHolder> {

    /**
     * Read on every bind and count call; held by reference.
     */
    private LanguagesListEntity languages;
    private LanguageListener listener;

    public LanguagesAdapter(final LanguagesListEntity languages, final LanguageListener listener) {
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public LanguageHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new LanguageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_language, parent, false));
    }

    @Override
    public void onBindViewHolder(final LanguagesAdapter.LanguageHolder holder, final int position) {
        final LanguageEntity entity = languages.get(position);
        holder.bind(entity.getLocalizedName(), entity.isSelected());
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    class LanguageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName) AppCompatCheckBox vTxtLanguage;

        public LanguageHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(final String languageName, final boolean selected) {
            // Both state and text are set on every bind, so a recycled row shows nothing from its
            // previous language.
            vTxtLanguage.setChecked(selected);
            vTxtLanguage.setText(languageName);
        }

        @OnClick(R.id.tvName)
        void onLanguageClick() {
            // Passes the current adapter position, which stays correct if rows moved since bind.
            listener.onLanguageSelected(getAdapterPosition());
        }
    }

    /**
     * Implemented by the screen hosting the list, which decides what selecting a position means.
     */
    public interface LanguageListener {
        void onLanguageSelected(int position);
    }
}
