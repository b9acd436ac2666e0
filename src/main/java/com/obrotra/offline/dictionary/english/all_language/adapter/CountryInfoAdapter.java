/*
 * Binds each string of the given array to a built-in one-line list row. Tapping a row opens the
 * country detail screen, passing that row's text under "countrymodellist". The click reads the
 * row's current text, not the array, so it follows whatever the holder was last bound to as rows
 * are recycled.
 */
package com.obrotra.offline.dictionary.english.all_language.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrotra.offline.dictionary.english.all_language.CountryInformation;

/**
 * One row a country name; tapping a row opens CountryInformation for that name.
 */
public class CountryInfoAdapter extends RecyclerView.Adapter<CountryInfoAdapter.ViewHolder> {
    private final Context context;
    /**
     * Used as given: its length is the item count, and rows show its entries in array order.
     */
    private final String[] countries;

    public CountryInfoAdapter(Context context, String[] countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(countries[position]);
    }

    @Override
    public int getItemCount() {
        return countries.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            // One listener per holder, set once at creation; rebinding changes only the text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, CountryInformation.class);
            // CountryTest checks that tapping row 2 sends Constants.country[2] under this key.
            intent.putExtra("countrymodellist", name.getText().toString());
            context.startActivity(intent);
        }
    }
}
