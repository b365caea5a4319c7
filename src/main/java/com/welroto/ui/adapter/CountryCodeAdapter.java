/*
 * Lists countries with their dialing codes and shows a capital-letter header only on the first row
 * of each letter group. Taps are forwarded to the host Context, which must implement
 * SelectListAdapterItem. The filter keeps its own copy of the full list and matches country names
 * by case-insensitive substring. Because filteredCountries starts as the same list object as
 * countries, publishing results rewrites the displayed list in place and then redraws it.
 */
package com.welroto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.model.entity.CountryEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Receives the tapped row's position.
     */
    SelectListAdapterItem listener;
    public List<CountryEntity> countries;

    /**
     * Aliases countries after construction, so changes made through either name affect both.
     */
    public List<CountryEntity> filteredCountries;
    /**
     * Created on the first getFilter call and reused after that.
     */
    CountryFilter filter;

    class viewHolderCountryCode extends RecyclerView.ViewHolder {
        TextView capitalText;
        TextView nameText;
        TextView codeText;

        public viewHolderCountryCode(View itemView) {

            super(itemView);
            capitalText = (TextView) itemView
                    .findViewById(R.id.item_country_capital);
            nameText = (TextView) itemView
                    .findViewById(R.id.item_country_name);
            codeText = (TextView) itemView
                    .findViewById(R.id.item_country_code);
        }
    }

    // data is passed into the constructor
    public CountryCodeAdapter(List<CountryEntity> data, Context context) {
        countries = data;
        filteredCountries = this.countries;
        // The constructor fails with a ClassCastException if the context doesn't implement
        // SelectListAdapterItem.
        listener = (SelectListAdapterItem) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemCountry = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country_code, parent, false);

        return new viewHolderCountryCode(itemCountry);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        viewHolderCountryCode viewHolderCountryCode = (viewHolderCountryCode) holder;

        // Prefixes the code with a plus sign, so 44 shows as +44.
        viewHolderCountryCode.codeText.setText("+" + countries.get(position).getCountryCode());
        viewHolderCountryCode.nameText.setText(countries.get(position).getCountryName());

        // The header shows on row 0 and wherever the capital differs from the previous row. For
        // example, a row whose capital is A hides its header when the row above also has capital
        // A.
        if (position != 0 && countries.get(position).getCountryNameCapital().equals(countries.get(position - 1).getCountryNameCapital())) {
            viewHolderCountryCode.capitalText.setVisibility(View.GONE);
        } else {
            viewHolderCountryCode.capitalText.setVisibility(View.VISIBLE);
            viewHolderCountryCode.capitalText.setText(countries.get(position).getCountryNameCapital());
        }

        viewHolderCountryCode.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, an index into the list as currently
                // filtered.
                listener.onItemSelected(position);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public Filter getFilter() {
        // The filter snapshots countries as they are at this first call, so entries added to
        // countries afterwards are never matched.
        if (filter == null) {
            filter = new CountryFilter(this, countries);
        }

        return filter;
    }

    private static class CountryFilter extends Filter {

        private final CountryCodeAdapter adapter;
        private final List<CountryEntity> originalList;
        private final List<CountryEntity> filteredList;

        private CountryFilter(CountryCodeAdapter adapter, List<CountryEntity> originalList) {
            this.adapter = adapter;
            // Copies the list so that clearing the adapter's list in publishResults can't erase
            // the source that later queries restore from.
            this.originalList = new LinkedList<>(originalList);
            this.filteredList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // The result list is reused across runs, so it is emptied first.
            filteredList.clear();
            final FilterResults results = new FilterResults();

            // An empty query restores the full list.
            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // The query is trimmed and lower-cased, as are the names, so "  an" becomes "an"
                // and matches France.
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (final CountryEntity countryEntity : originalList) {
                    if (countryEntity.getCountryName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(countryEntity);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clears and refills the aliased list that binding and counting read, then
            // notifyDataSetChanged redraws every row.
            adapter.filteredCountries.clear();
            adapter.filteredCountries.addAll((ArrayList<CountryEntity>) filterResults.values);
            adapter.notifyDataSetChanged();
        }
    }
}
