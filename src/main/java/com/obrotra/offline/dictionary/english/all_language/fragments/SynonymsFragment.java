/*
 * Shows a stored list of English synonyms and translates it on demand into the language picked in
 * a spinner. The lifecycle runs in a set order: onAttach keeps the context, onCreateView loads an
 * interstitial ad, fills the language map and, if online, starts getClassText to get the parser's
 * two marker strings, onViewCreated binds views and preferences, and onResume shows the stored
 * text once per view. The translate button runs TranslationTask, which translates the stored text
 * in the background, then shows the result and restores the button.
 */
package com.obrotra.offline.dictionary.english.all_language.fragments;

import android.animation.ObjectAnimator;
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

public class SynonymsFragment extends Fragment {
    /**
     * Written by TranslationTask on its background thread with the text it is about to translate.
     */
    String TextToTranslate;
    /**
     * Marker pair from getClassText, passed unchanged to TranslationParser; both are null until
     * that task finishes.
     */
    private String nativeText;
    private String malplhaText;
    Spinner to;
    private TextView SynonymsTxtView;
    FloatingActionButton deftrans;
    /**
     * Reset to true in onViewCreated, so each new view loads the stored synonyms in onResume
     * exactly once; later resumes keep a translation on screen.
     */
    boolean isFirstTime = true;
    AdView mAdView;
    AlertDialog alertDialog;
    InterstitialAd mInterstitialAd;
    private int bilangan = 0;
    Button okbtn;

    SharedPreferences preferences;
    /**
     * The preferences file this fragment reads; its synonyms are kept under the key synonyms.
     */
    public static String filename = "example";
    String example;

    String DefinationInEngish = "";
    MainActivity mainActivity;
    /**
     * Empty parameter list sent with the JsonTextParser request; nothing adds to it.
     */
    private ArrayList<NameValuePair> pairArrayList = new ArrayList<>(1);
    /**
     * Language name to code table; the names must match Constants.language exactly, or lookups
     * return null.
     */
    private Map<String, String> language
            = new HashMap<String, String>();
    /**
     * Assigned in onAttach, which runs before every other method here that uses it.
     */
    private Context context;
    ProgressBar progressBar;
    /**
     * Copy of MainActivity.synonyms, refreshed each time the view is created.
     */
    String en_synonyms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_syn, container, false);
        // Loads an interstitial with the ad unit id from resources, so an ad can be ready ahead of
        // use.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Safe to call again on each view creation, because put overwrites keys with the same
        // values.
        fillData();
        // Without a connection this task is skipped, and the marker fields keep their previous
        // values.
        if (CheckInternet.isConnected(context) && CheckInternet.IsInternetAvailable()) {
            new getClassText().execute();
        }
        // Throws ClassCastException unless the host activity is MainActivity.
        MainActivity mainActivity = (MainActivity) context;
        animationButton(deftrans);
        en_synonyms = mainActivity.synonyms;

        return v;


    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opened here, before onResume and before any translation, both of which read from it.
        preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);

        SynonymsTxtView = view.findViewById(R.id.textsyn);
        okbtn = view.findViewById(R.id.btn_trans);
        progressBar = view.findViewById(R.id.progressBar);

        to = view.findViewById(R.id.spLang);

        // Selections take effect only when TranslationTask later reads the spinner position.
        to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<CharSequence> adapter;
        // Spinner positions double as indexes into Constants.language, so lang_array must list the
        // same languages in the same order.
        adapter = ArrayAdapter.createFromResource(context, R.array.lang_array, R.layout.support_simple_spinner_dropdown_item);
        to.setAdapter(adapter);
        // Index 0 is the same index used for the source language, so by default source and target
        // codes are equal.
        to.setSelection(0);

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Translation runs only if the text view has text and both network checks pass.
                // Hiding the button blocks a second start until onPostExecute shows it again.
                if (!TextUtils.isEmpty(SynonymsTxtView.getText().toString())) {
                    if (CheckInternet.isConnected(context) && CheckInternet.IsInternetAvailable()) {
                        progressBar.setVisibility(View.VISIBLE);
                        new TranslationTask().execute();
                        okbtn.setVisibility(View.GONE);

                    }
                }

            }
        });
        isFirstTime = true;

    }


    @Override
    public void onResume() {
        super.onResume();
        if (isFirstTime) {
            // Uses the key synonyms; a missing key yields the empty default and nothing is shown.
            example = preferences.getString("synonyms", "");
            if (example!= null && !example.equals("")) {
                SynonymsTxtView.setText("");
                // Puts a line break after every comma, so "big,large,huge" shows as three lines.
                String replace = example.replaceAll(",", ",\n");
                SynonymsTxtView.setText(replace);

            }
            isFirstTime = false;
        }
    }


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
     * Fills the name-to-code table used to turn Constants.language entries into codes for the
     * parser.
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
     * Runs one translation of the stored synonyms. onPreExecute shows progress, doInBackground
     * calls the parser and splits its reply, and onPostExecute updates the views on the main
     * thread.
     */
    protected class TranslationTask extends AsyncTask<Void, Void, Void> {
        String msource;
        String mresult;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Rereads the stored string, so the translation uses the comma-separated original
            // rather than the line-broken display text.
            TextToTranslate = preferences.getString("synonyms", "");
            TranslationParser translationParser = new TranslationParser();
            // The source language is always Constants.language[0], and the target is the entry at
            // the spinner's selected position; both are mapped to codes through the language
            // table.
            String result = translationParser.getTranslation(language.get(Constants.language[0]),
                    language.get(Constants.language[to.getSelectedItemPosition()]), TextToTranslate,
                    nativeText, malplhaText);
            // the parser joins the translation and its transliteration with '+'
            String[] resultArray = result.split("\\+");
            // A reply such as "grand+grahnd" gives msource "grand" and mresult "grahnd". Without a
            // '+', only msource is set.
            msource = resultArray[0];
            if (resultArray.length > 1)
                mresult = resultArray[1];
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // View updates come before the string handling, so the result, the hidden progress bar
            // and the restored button all apply even if a later line throws.
            try {
                SynonymsTxtView.setText(msource);
                progressBar.setVisibility(View.GONE);
                okbtn.setVisibility(View.VISIBLE);

                // &#39; is the HTML entity for an apostrophe.
                mresult = mresult.replace("&#39;", "'");
                // Each "d>" in the second part is replaced by the translated first part.
                mresult = mresult.replace("d>", msource);
                Log.i("msource", msource);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gets the two parser marker strings in the background and stores them for use by later
     * TranslationTask runs.
     */
    protected class getClassText extends AsyncTask<Void, String, JSONObject> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JsonTextParser jsonTextParser = new JsonTextParser();
            JSONObject langObject = jsonTextParser.getJsonForText(pairArrayList);
            return langObject;
        }


        @Override
        protected void onPostExecute(JSONObject s) {
            try {
                // A null JSON object uses the fixed fallback marker pair below.
                if (s != null) {
                    nativeText = s.getString("lang1");
                    malplhaText = s.getString("lang2");
                    Log.i("TextNative",nativeText);
                    Log.i("TextAlplha",malplhaText);

                } else {
                    nativeText = "class=\"t0\">";
                    malplhaText = "class=\"o1\">";
                }

            } catch (JSONException e) {
                // A missing lang1 or lang2 key raises JSONException, which applies the same
                // fallback pair.
                nativeText = "class=\"t0\">";
                malplhaText = "class=\"o1\">";
                e.printStackTrace();
            }


        }
    }


    /**
     * Shrinks the view to half size on both axes over 1000 ms and grows it back over the next 1000
     * ms, repeating without end; both animators start together so the axes stay in step.
     */
    private void animationButton(View view) {

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f);
        scaleDownX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDownX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDownX.setDuration(1000);

        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f);
        scaleDownY.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDownY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDownY.setDuration(1000);

        scaleDownX.start();
        scaleDownY.start();
    }


}
