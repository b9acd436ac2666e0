/*
 * Shows facts about one country, such as its codes, capital, area, population, continent and
 * currency, plus a flag, alongside two banner ads and an interstitial. onCreate binds the views
 * and calls World.init before any World lookup. It then fills the screen from a country name
 * passed in the "countrymodellist" extra. Picking a name in the autocomplete box triggers
 * onItemClick. That fills the screen at once if no interstitial is ready, or shows the ad and
 * fills the screen when it closes. A name the library does not recognise comes back with the world
 * flag, which the code treats as "not found" and leaves the text fields as they were.
 */
package com.obrotra.offline.dictionary.english.all_language;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blongho.country_data.Country;
import com.blongho.country_data.Currency;
import com.blongho.country_data.World;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obrotra.offline.dictionary.english.all_language.fragments.Constants;

import java.text.NumberFormat;
import java.util.Locale;

public class CountryInformation extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private TextView alpha2;
    private TextView alpha3;
    private TextView area;
    private TextView capital;
    private TextView code;
    private TextView continent;
    /**
     * The last country looked up; the interstitial's close listener reads it later, so it must be
     * set before the ad is shown.
     */
    private Country country;
    private TextView currency;
    private String entered;
    String item;
    AdView mAdView;
    /**
     * One interstitial serves every selection and is reloaded after each one is shown.
     */
    InterstitialAd mInterstitialAd;
    AdView madviews;
    private TextView population;
    private ImageView flag = null;
    private AutoCompleteTextView identifier = null;
    private TextView countryName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_data_sample);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Country Information");
        toolbar.setNavigationIcon(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountryInformation.this.finish();
            }
        });
        // The banner is only made visible from onAdLoaded, so if no ad arrives it never becomes
        // visible here.
        this.mAdView = findViewById(R.id.adViews);
        this.mAdView.loadAd(new AdRequest.Builder().build());
        this.mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                CountryInformation.this.mAdView.setVisibility(View.VISIBLE);
            }
        });
        // This must run before getWorldFlag, getFlagOf or getCountryFrom, which are all used
        // below.
        World.init(getApplicationContext());
        this.flag = findViewById(R.id.flag);
        // The world flag is the placeholder until a country is chosen.
        this.flag.setImageResource(World.getWorldFlag());
        this.countryName = findViewById(R.id.countryName);
        this.madviews = findViewById(R.id.bottomadview);
        this.madviews.loadAd(new AdRequest.Builder().build());
        this.madviews.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                CountryInformation.this.madviews.setVisibility(View.VISIBLE);
            }
        });
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.alpha2 = findViewById(R.id.alpha2);
        this.alpha3 = findViewById(R.id.alpha3);
        this.code = findViewById(R.id.numericCode);
        this.currency = findViewById(R.id.currency);
        this.area = findViewById(R.id.area);
        this.population = findViewById(R.id.population);
        this.capital = findViewById(R.id.capital);
        this.continent = findViewById(R.id.continent);
        this.identifier = findViewById(R.id.identifier);
        // Suggestions come from Constants.country, and choosing one calls onItemClick below.
        this.identifier.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Constants.country));
        this.identifier.setOnItemClickListener(this);
        Bundle extras = getIntent().getExtras();
        // With no extras, such as when launched bare, only the placeholder flag and empty fields
        // are shown.
        if (extras != null) {
            this.entered = extras.getString("countrymodellist");
            this.flag.setImageResource(World.getFlagOf(this.entered));
            this.country = World.getCountryFrom(this.entered);
            // getCountryFrom returns an object with the world flag for unknown names, so this
            // comparison is what detects a miss.
            if (this.country.getFlagResource() != World.getWorldFlag()) {
                this.countryName.setText(this.country.getName());
                this.alpha2.setText(this.country.getAlpha2());
                this.alpha3.setText(this.country.getAlpha3());
                this.code.setText(String.valueOf(this.country.getId()));
                // Grouping follows the device locale; for example, an area of 9833520 shows as
                // "9,833,520 sq. km" under a US locale.
                this.area.setText(NumberFormat.getInstance(Locale.getDefault()).format(this.country.getArea()) + " sq. km");
                this.capital.setText(this.country.getCapital());
                this.population.setText(NumberFormat.getInstance(Locale.getDefault()).format(this.country.getPopulation()));
                this.continent.setText(this.country.getContinent().toUpperCase());
                Currency currency = this.country.getCurrency();
                // A country without currency data returns null here, and the currency line then
                // keeps whatever it showed before.
                if (currency != null) {
                    this.currency.setText("Currency: " + currency.toString());
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The chosen suggestion text is the country name used for every lookup below.
        this.entered = parent.getItemAtPosition(position).toString();
        // The flag changes immediately even when an interstitial is about to cover the screen;
        // only the text fields wait for the ad to close.
        this.flag.setImageResource(World.getFlagOf(this.entered));
        this.country = World.getCountryFrom(this.entered);
        // If no ad is ready, the fields are filled right away.
        if (this.mInterstitialAd == null || !this.mInterstitialAd.isLoaded()) {
            this.flag.setImageResource(World.getFlagOf(this.entered));
            this.country = World.getCountryFrom(this.entered);
            if (this.country.getFlagResource() != World.getWorldFlag()) {
                this.countryName.setText(this.country.getName());
                this.alpha2.setText(this.country.getAlpha2());
                this.alpha3.setText(this.country.getAlpha3());
                this.code.setText(String.valueOf(this.country.getId()));
                this.area.setText(NumberFormat.getInstance(Locale.getDefault()).format(this.country.getArea()) + " sq. km");
                this.capital.setText(this.country.getCapital());
                this.population.setText(NumberFormat.getInstance(Locale.getDefault()).format(this.country.getPopulation()));
                this.continent.setText(this.country.getContinent().toUpperCase());
                Currency currency = this.country.getCurrency();
                if (currency != null) {
                    this.currency.setText("Currency: " + currency.toString());
                }
            }
        } else {
            this.mInterstitialAd.show();
            // The listener is attached after show() and fills the fields from the country field as
            // it stands when the ad closes.
            this.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (CountryInformation.this.country.getFlagResource() != World.getWorldFlag()) {
                        CountryInformation.this.countryName.setText(CountryInformation.this.country.getName());
                        CountryInformation.this.alpha2.setText(CountryInformation.this.country.getAlpha2());
                        CountryInformation.this.alpha3.setText(CountryInformation.this.country.getAlpha3());
                        CountryInformation.this.code.setText(String.valueOf(CountryInformation.this.country.getId()));
                        CountryInformation.this.area.setText(NumberFormat.getInstance(Locale.getDefault()).format(CountryInformation.this.country.getArea()) + " sq. km");
                        CountryInformation.this.capital.setText(CountryInformation.this.country.getCapital());
                        CountryInformation.this.population.setText(NumberFormat.getInstance(Locale.getDefault()).format(CountryInformation.this.country.getPopulation()));
                        CountryInformation.this.continent.setText(CountryInformation.this.country.getContinent().toUpperCase());
                        Currency currency = CountryInformation.this.country.getCurrency();
                        if (currency != null) {
                            CountryInformation.this.currency.setText("Currency: " + currency.toString());
                        }
                    }
                }
            });
            // The next ad is loaded so that a later selection can show one.
            this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
