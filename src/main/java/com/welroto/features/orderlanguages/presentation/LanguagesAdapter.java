/*
 * Shows the language list as checkbox rows and reports each user toggle. The adapter keeps the
 * list passed to showLanguages and changes those Language objects directly when a box changes. It
 * then emits the changed object on a PublishSubject that the dialog subscribes to. getLanguages
 * and getLanguagesSelected read that same list, so they reflect every toggle made since the last
 * showLanguages.
 */
package com.welroto.features.orderlanguages.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.collect.Collections2;
import com.welroto.R;
import com.welroto.features.orderlanguages.presentation.dto.Language;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class LanguagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A PublishSubject emits only to current subscribers, so toggles made before anyone subscribes
     * are not replayed.
     */
    private PublishSubject<Language> mChangeSelectLanguage = PublishSubject.create();
    /**
     * Starts empty so that getItemCount is zero before the first showLanguages call.
     */
    private List<Language> mLanguages = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mLanguages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Language language = mLanguages.get(position);

        LanguagesViewHolder languagesViewHolder = (LanguagesViewHolder) holder;

        // a recycled holder still carries the listener of its previous position
        languagesViewHolder.mCbName.setOnCheckedChangeListener(null);
        languagesViewHolder.setLanguageName(language.getName());
        // The listener has just been cleared, so this programmatic setChecked fires nothing, and
        // binding a row never emits on the subject.
        languagesViewHolder.setChecked(language.isSelected());
        languagesViewHolder.mCbName.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Looks the item up again by the bound position and changes that shared object, so the
            // new flag is seen by getLanguagesSelected and by the dialog's saved state.
            Language currentLanguage = mLanguages.get(position);
            currentLanguage.setSelected(isChecked);
            mChangeSelectLanguage.onNext(currentLanguage);
        });
    }

    Observable<Language> getLanguageChangeSelect() {
        return mChangeSelectLanguage;
    }

    List<Language> getLanguages() {
        return mLanguages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_languages, parent, false);
        return new LanguagesViewHolder(itemView);
    }

    List<Language> getLanguagesSelected() {
        // Collections2.filter returns a live view, so it is copied into a new ArrayList; later
        // toggles therefore don't change the returned list. Null entries are skipped.
        return new ArrayList<>(Collections2.filter(mLanguages, language -> language != null && language.isSelected()));
    }

    void showLanguages(List<Language> languages) {
        // Keeps the caller's list by reference without copying it, so toggles write into that same
        // list.
        mLanguages = languages;

        notifyDataSetChanged();
    }

    class LanguagesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbName)
        CheckBox mCbName;

        LanguagesViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        void setChecked(boolean selected) {
            mCbName.setChecked(selected);
        }

        void setLanguageName(String languageName) {
            mCbName.setText(languageName);
        }
    }
}
