/*
 * Lists every country name in a RecyclerView and offers an autocomplete box for jumping to one
 * country. Choosing a suggestion opens CountryInformation, passing the name under the
 * "countrymodellist" extra. If an interstitial is loaded, the ad is shown first and the details
 * screen opens only when it closes; otherwise the screen opens immediately. After each selection a
 * new interstitial is requested.
 */
package com.obrotra.offline.dictionary.english.all_language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obrotra.offline.dictionary.english.all_language.adapter.CountryInfoAdapter;
import com.obrotra.offline.dictionary.english.all_language.fragments.Constants;

public class CountryInformationlistview extends AppCompatActivity implements AdapterView.OnItemClickListener {
    AdView mAdView;
    InterstitialAd mInterstitialAd;
    RecyclerView countrylist;
    /**
     * Stored in a field rather than a local variable because the ad-close listener reads it after
     * onItemClick has returned.
     */
    private String entered;
    ImageView flagimage = null;
    ArrayAdapter listview;
    private ImageView flag = null;
    private AutoCompleteTextView identifier = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_lisview_sample);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Country Info List");
        toolbar.setNavigationIcon(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountryInformationlistview.this.finish();
            }
        });
        this.flagimage = findViewById(R.id.flagimage);
        this.countrylist = findViewById(R.id.result);
        this.countrylist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Rows come from the same Constants.country names that feed the autocomplete box.
        this.countrylist.setAdapter(new CountryInfoAdapter(this, Constants.country));
        this.mAdView = findViewById(R.id.bottomadview);
        this.mAdView.loadAd(new AdRequest.Builder().build());
        // The banner becomes visible only once an ad has loaded.
        this.mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                CountryInformationlistview.this.mAdView.setVisibility(View.VISIBLE);
            }
        });
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.identifier = findViewById(R.id.identifier);
        // Selecting a suggestion calls onItemClick on this activity.
        this.identifier.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Constants.country));
        this.identifier.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.entered = adapterView.getItemAtPosition(position).toString();
        // No ready ad means CountryInformation is opened straight away.
        if (this.mInterstitialAd == null || !this.mInterstitialAd.isLoaded()) {
            Intent intent = new Intent(this, CountryInformation.class);
            // The key must match the one CountryInformation reads in onCreate, or it will show
            // only the placeholder flag.
            intent.putExtra("countrymodellist", this.entered);
            startActivity(intent);
        } else {
            this.mInterstitialAd.show();
            // The listener is registered after show(), and navigation waits for onAdClosed.
            this.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent = new Intent(CountryInformationlistview.this, CountryInformation.class);
                    intent.putExtra("countrymodellist", CountryInformationlistview.this.entered);
                    CountryInformationlistview.this.startActivity(intent);
                }
            });
        }
        // This runs on both branches, so a fresh ad is requested after every selection.
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
