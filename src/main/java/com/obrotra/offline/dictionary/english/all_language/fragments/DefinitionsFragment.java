/*
 * Shows the English definition saved for the current word and lets the user translate it into a
 * language picked from a spinner. onCreateView loads an interstitial ad and fills the language
 * map. When the device is online it also starts getClassText, which fetches two marker strings
 * that TranslationTask later hands to TranslationParser. onViewCreated binds the views and opens
 * the preferences file, and the first onResume after it shows the stored "mydefintion" text.
 * Pressing the translate button runs TranslationTask, which re-reads that same preference in the
 * background and puts the translation into the text view.
 */
package com.obrotra.offline.dictionary.english.all_language.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrotra.offline.dictionary.english.all_language.MainActivity;
import com.obrotra.offline.dictionary.english.all_language.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per definitions screen; every field below belongs to the current view unless noted.
 */
public class DefinitionsFragment extends Fragment {
    private int bilangan = 0;
    boolean isFirstTime = true;
    AlertDialog alertDialog;
    FloatingActionButton deftrans;
    /**
     * Name of the private preferences file opened in onViewCreated; onResume and TranslationTask
     * both read the "mydefintion" key from it and get an empty string when it is absent.
     */
    public static String filename = "example";
    Button okbtn;
    String DefinationInEngish = "";
    SharedPreferences preferences;
    /**
     * Passed as-is to JsonTextParser.getJsonForText; nothing in this class adds a pair to it.
     */
    private ArrayList<NameValuePair> pairArrayList = new ArrayList<NameValuePair>(1);
    /**
     * Set only in getClassText.onPostExecute, from the JSON key "lang1" or a fixed fallback; it is
     * null until that task finishes, and TranslationTask passes it along either way.
     */
    private String nativeText;
    private String malplhaText;
    MainActivity mainActivity;
    ProgressBar progressBar;
    private TextView DefinitionTxtView;
    String example,
            en_definition,

    resulttext, TextToTranslate;
    /**
     * Maps the display names used by Constants.language to language codes; names not put here by
     * fillData look up as null.
     */
    private Map<String, String> language = new HashMap<String, String>();
    InterstitialAd mInterstitialAd;
    Spinner to;
    AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_definition, container, false);
        // context was stored by onAttach, which runs before onCreateView, so it is set here.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Must fill the map before any TranslationTask runs, since both language codes are looked
        // up here; repeat calls on view recreation overwrite the same keys.
        fillData();
        // Started only when both connectivity checks pass; offline, the two marker fields stay
        // null.
        if (CheckInternet.isConnected(context) && CheckInternet.IsInternetAvailable())
            new getClassText().execute();

        animationButton(deftrans);
        // Casts the host context, so this fragment requires MainActivity as its host or throws
        // ClassCastException here.
        en_definition = ((MainActivity) context).definition;


        return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opened here, before onResume, which reads from it on the first resume after view
        // creation.
        preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        DefinitionTxtView = view.findViewById(R.id.textViewD_defination);
        okbtn = view.findViewById(R.id.btn_trans);
        progressBar = view.findViewById(R.id.progressBar);
        to = view.findViewById(R.id.spLang);

        // Selection changes trigger nothing; TranslationTask reads getSelectedItemPosition when it
        // runs.
        to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {


            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The order of R.array.lang_array must match Constants.language, because the spinner
        // position indexes that array.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.lang_array, R.layout.support_simple_spinner_dropdown_item);

        to.setAdapter(adapter);

        // Index 0 is also the source language, so the default selection gives the same code for
        // source and target.
        to.setSelection(0);


        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only with non-empty text and a working connection; the button stays hidden
                // until onPostExecute restores it, so this button cannot start a second task
                // meanwhile.
                if (!TextUtils.isEmpty(DefinitionTxtView.getText().toString()) && CheckInternet.isConnected(context) && CheckInternet.IsInternetAvailable()) {
                    progressBar.setVisibility(View.VISIBLE);
                    new TranslationTask().execute();
                    okbtn.setVisibility(View.GONE);

                }
            }
        });


        // Reset on each new view so the next onResume fills the fresh TextView.
        isFirstTime = true;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Loads once per view creation; later resumes keep what the view shows, including a
        // translation.
        if (isFirstTime) {

            example = preferences.getString("mydefintion", "");

            if (example != null && !example.equals("")) {

                DefinitionTxtView.setText("");
                // Breaks the text after each comma, e.g. "big,large" becomes "big,\nlarge"; the
                // pattern is a plain comma.
                String s = example.replaceAll(",", ",\n");
                DefinitionTxtView.setText(s);
            }
            isFirstTime = false;

        }
    }

    /**
     * Set in onAttach and used instead of getContext() throughout the class.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Pulses the view between full and half size on both axes, reversing forever with 1000 ms per
     * leg, so one full pulse takes 2000 ms.
     */
    private void animationButton(View view) {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f);
        scaleDownX.setRepeatMode(ValueAnimator.REVERSE);
        scaleDownX.setRepeatCount(ValueAnimator.INFINITE);
        scaleDownX.setDuration(1000);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f);
        scaleDownY.setRepeatMode(ValueAnimator.REVERSE);
        scaleDownY.setRepeatCount(ValueAnimator.INFINITE);
        scaleDownY.setDuration(1000);
        scaleDownX.start();
        scaleDownY.start();
    }

    /**
     * Fills the name-to-code map; keys must match the strings in Constants.language exactly.
     */
    private void fillData() {
        language.put("English", "en");
        language.put("Russian", "ru");
        language.put("Afrikaans", "af");
        language.put("Albanian", "sq");
        language.put("Arabic", "ar");
        language.put("Armenian", "hy");
        language.put("Azerbaijani", "az");
        language.put("Basque", "eu");
        language.put("Belarusian", "be");
        language.put("Bengali", "bn");
        language.put("Bosnian", "bs");
        language.put("Bulgarian", "bg");
        language.put("Catalan", "ca");
        language.put("Cebuano", "ceb");
        language.put("Chichewa", "ny");
        language.put("Chinese Simplified", "zh-CN");
        language.put("Chinese Traditional", "zh-TW");
        language.put("Croatian", "hr");
        language.put("Czech", "cs");
        language.put("Danish", "da");
        language.put("Dutch", "nl");
        language.put("Esperanto", "eo");
        language.put("Estonian", "et");
        language.put("Filipino", "tl");
        language.put("Finnish", "fi");
        language.put("French", "fr");
        language.put("Galician", "gl");
        language.put("Georgian", "ka");
        language.put("German", "de");
        language.put("Greek", "el");
        language.put("Gujarati", "gu");
        language.put("Haitian Creole", "ht");
        language.put("Hausa", "ha");
        language.put("Hebrew", "iw");
        language.put("Hindi", "hi");
        language.put("Hmong", "hmn");
        language.put("Hungarian", "hu");
        language.put("Icelandic", "is");
        language.put("Igbo", "ig");
        language.put("Indonesian", "id");
        language.put("Irish", "ga");
        language.put("Italian", "it");
        language.put("Japanese", "ja");
        language.put("Javanese", "jw");
        language.put("Kannada", "kn");
        language.put("Kazakh", "kk");
        language.put("Khmer", "km");
        language.put("Korean", "ko");
        language.put("Lao", "lo");
        language.put("Latin", "la");
        language.put("Latvian", "lv");
        language.put("Lithuanian", "lt");
        language.put("Macedonian", "mk");
        language.put("Malagasy", "mg");
        language.put("Malay", "ms");
        language.put("Malayalam", "ml");
        language.put("Maltese", "mt");
        language.put("Maori", "mi");
        language.put("Marathi", "mr");
        language.put("Mongolian", "mn");
        language.put("Myanmar (Burnese)", "my");
        language.put("Nepali", "ne");
        language.put("Norwegian", "no");
        language.put("Persian", "fa");
        language.put("Polish", "pl");
        language.put("Portuguese", "pt");
        language.put("Punjabi", "pa");
        language.put("Romanian", "ro");
        language.put("Serbian", "sr");
        language.put("Sesotho", "st");
        language.put("Sinhala", "si");
        language.put("Slovak", "sk");
        language.put("Slovenian", "sl");
        language.put("Somali", "so");
        language.put("Spanish", "es");
        language.put("Sundanese", "su");
        language.put("Swahili", "sw");
        language.put("Swedish", "sv");
        language.put("Tajik", "tg");
        language.put("Tamil", "ta");
        language.put("Telugu", "te");
        language.put("Thai", "th");
        language.put("Turkish", "tr");
        language.put("Ukrainian", "uk");
        language.put("Urdu", "ur");
        language.put("Uzbek", "uz");
        language.put("Vietnamese", "vi");
        language.put("Welsh", "cy");
        language.put("Yiddish", "yi");
        language.put("Yoruba", "yo");
        language.put("Zulu", "zu");
    }

    /**
     * Fetches the two marker strings on a background thread and stores them on the main thread in
     * onPostExecute.
     */
    protected class getClassText extends AsyncTask<Void, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(Void... params) {

            return new JsonTextParser().getJsonForText(pairArrayList);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            try {
                // A null result or a missing key both fall back to the same fixed pair, leaving
                // both fields non-null.
                if (jsonObject != null) {
                    nativeText = jsonObject.getString("lang1");
                    malplhaText = jsonObject.getString("lang2");

                    Log.i("TextNative", nativeText);
                    Log.i("TextAlplha", malplhaText);

                } else {
                    nativeText = "class=\"t0\">";
                    malplhaText = "class=\"o1\">";
                }
            } catch (JSONException e) {
                nativeText = "class=\"t0\">";
                malplhaText = "class=\"o1\">";
                e.printStackTrace();
            }
        }
    }

    /**
     * Translates the stored definition and shows the result, holding its split parts in msource
     * and mresult.
     */
    protected class TranslationTask extends AsyncTask<Void, Void, Void> {
        String msource, mresult;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the preference, not the TextView, so each run starts from the original English
            // text even after a translation is shown.
            TextToTranslate = preferences.getString("mydefintion", "");
            TranslationParser translationParser = new TranslationParser();
            // Source code comes from Constants.language[0], target from the entry at the spinner
            // position, both mapped through the language map.
            String data = translationParser.getTranslation(language.get(Constants.language[0]),
                    language.get(Constants.language[to.getSelectedItemPosition()]), TextToTranslate, nativeText, malplhaText);
            // split takes a regex, so the plus is escaped. For example, "abc+def" gives msource
            // "abc" and mresult "def". Without a plus, only msource is set and mresult keeps its
            // previous value.
            String[] separated = data.split("\\+");
            msource = separated[0];
            if (separated.length > 1) {
                mresult = separated[1];
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Exceptions while updating the views are only printed, so the progress bar and button
            // can stay in their running state.
            try {
                String resulttext = msource;

                // Only the part before the first plus is shown.
                DefinitionTxtView.setText(resulttext);
                progressBar.setVisibility(View.GONE);
                okbtn.setVisibility(View.VISIBLE);
                mresult.replace("&#39;", "'").replace("d>", resulttext);
                Log.i("msource", msource);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
