/*
 * Shows a stored list of English synonyms for the looked-up word and lets the user translate it
 * into a language chosen from a spinner. The context is kept in onAttach. onCreateView loads an
 * interstitial ad, fills the name-to-code language map and, when online, starts getClassText to
 * fetch the two marker strings the translation parser needs. onViewCreated binds the views and
 * opens the preferences file, and onResume puts the stored text on screen once per view. Pressing
 * the translate button runs TranslationTask, which rereads the stored text, translates it off the
 * main thread and replaces the on-screen text with the result.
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

public class ExamplesFragment extends Fragment {
    /**
     * Text last read from preferences for translation; TranslationTask writes it on its background
     * thread.
     */
    String TextToTranslate;
    /**
     * Marker strings set by getClassText, either from the fetched JSON or from the fixed fallback
     * pair, and passed unchanged to the translation parser; they stay null until that task's
     * onPostExecute runs.
     */
    private String nativeText;
    private String malplhaText;
    Spinner to;
    String resulttext;
    private TextView ExampleTxtView;
    FloatingActionButton deftrans;
    /**
     * Set to true each time a view is created, so onResume fills the text view once for that view.
     * It is then cleared, so later resumes keep whatever is on screen, including a finished
     * translation.
     */
    boolean isFirstTime = true;
    AdView mAdView;
    AlertDialog alertDialog;
    InterstitialAd mInterstitialAd;
    private int bilangan = 0;
    Button  btntrans;

    SharedPreferences preferences;
    /**
     * Name of the private preferences file; this fragment reads its text from the key myExample.
     */
    public static String filename = "example";
    String example;

    String DefinationInEngish = "";
    MainActivity mainActivity;
    /**
     * Request parameters for JsonTextParser; nothing is ever added here, so the request goes out
     * with an empty list.
     */
    private ArrayList<NameValuePair> pairArrayList = new ArrayList<>(1);
    /**
     * Maps the display names used in Constants.language to the language codes the translation
     * parser expects; fillData fills it.
     */
    private Map<String, String> language
            = new HashMap<String, String>();
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView and onViewCreated,
     * the two methods that first use it.
     */
    private Context context;
    ProgressBar progressBar;
    /**
     * Copy of MainActivity.example, taken each time the view is created.
     */
    String en_example;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_example, container, false);
        // The interstitial is built and starts loading here, using the ad unit id from string
        // resources, so it can be ready before it is needed.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // HashMap.put replaces existing keys, so refilling the map on every view creation leaves
        // it the same size.
        fillData();
        // Both connectivity checks must pass. Otherwise getClassText never runs and the marker
        // fields keep their earlier values, which are null on a fresh instance.
        if (CheckInternet.isConnected(context) && CheckInternet.IsInternetAvailable()) {
            new getClassText().execute();
        }
        // The cast throws ClassCastException if the hosting activity is anything other than
        // MainActivity.
        MainActivity mainActivity = (MainActivity) context;
        animationButton(deftrans);
       en_example = mainActivity.example;

       return v;


    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preferences are opened here, so both onResume and any TranslationTask started from this
        // view find them set.
        preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);

        ExampleTxtView = view.findViewById(R.id.txtexample);
        btntrans = view.findViewById(R.id.btn_trans);
        progressBar = view.findViewById(R.id.progressBar);

        to = view.findViewById(R.id.spLang);

        // Choosing an item does nothing by itself; TranslationTask reads the selected position
        // only when it runs.
        to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<CharSequence> adapter;
        // The spinner entries come from R.array.lang_array, but TranslationTask uses the selected
        // position as an index into Constants.language. Both lists are therefore expected to hold
        // the same languages in the same order.
        adapter = ArrayAdapter.createFromResource(context, R.array.lang_array, R.layout.support_simple_spinner_dropdown_item);
        to.setAdapter(adapter);
        // Position 0 is also the index TranslationTask uses for the source language, so an
        // untouched spinner gives the same code for source and target.
        to.setSelection(0);

        btntrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Translation starts only when the text view is non-empty and both connectivity
                // checks pass; otherwise the click is ignored. The button is then hidden, so it
                // cannot start a second task.
                if (!TextUtils.isEmpty(ExampleTxtView.getText().toString())) {
                    if (CheckInternet.isConnected(context) && CheckInternet.IsInternetAvailable()) {
                        progressBar.setVisibility(View.VISIBLE);
                        new TranslationTask().execute();
                        btntrans.setVisibility(View.GONE);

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
            // The empty default means a missing key shows nothing and leaves the layout's own text
            // in place.
            example = preferences.getString("myExample", "");
            if (example!= null && !example.equals("")) {
                ExampleTxtView.setText("");
                // A line break follows every comma, so a stored "go,come" displays as "go," on one
                // line and "come" on the next.
                String replace = example.replaceAll(",", ",\n");
                ExampleTxtView.setText(replace);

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
     * Keys must match the names in Constants.language exactly. A name spelled or capitalised
     * differently makes get return null for that language code.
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
     * Translates the stored example text into the spinner's language. onPreExecute shows the
     * progress bar, doInBackground calls the parser and splits its reply, and onPostExecute shows
     * the first part on the main thread.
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
            // The text comes from preferences, not from the text view, so the line breaks added in
            // onResume are not sent to the parser.
            TextToTranslate = preferences.getString("myExample", "");
            TranslationParser translationParser = new TranslationParser();
            // The source code is always the entry at Constants.language[0], and the target is the
            // entry at the spinner's current position, each mapped through the language table.
            String result = translationParser.getTranslation(language.get(Constants.language[0]),
                    language.get(Constants.language[to.getSelectedItemPosition()]), TextToTranslate,
                     nativeText, malplhaText);
            // the parser joins the translation and its transliteration with '+'
            String[] resultArray = result.split("\\+");
            // With no '+' in the reply, for example "hola", the array has one element, msource is
            // "hola" and mresult keeps its earlier value.
            msource = resultArray[0];
            if (resultArray.length > 1)
                mresult = resultArray[1];
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The text and progress-bar updates come first, so they take effect even if the string
            // handling after them throws; any exception is only printed.
            try {
                ExampleTxtView.setText(msource);
                progressBar.setVisibility(View.GONE);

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
     * Fetches the two marker strings through JsonTextParser off the main thread and stores them
     * for later TranslationTask runs.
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
                // A null result from the parser falls back to the fixed marker pair below.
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
                // If the key lang1 or lang2 is missing, getString throws JSONException, and both
                // fields get the same fallback pair as a null result.
                nativeText = "class=\"t0\">";
                malplhaText = "class=\"o1\">";
                e.printStackTrace();
            }


        }
    }


    /**
     * Pulses the given view without end. Each animator scales one axis to 0.5 over 1000 ms, and
     * REVERSE brings it back over the next 1000 ms, so one pulse takes 2 seconds. Starting both
     * animators together keeps X and Y in step.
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
