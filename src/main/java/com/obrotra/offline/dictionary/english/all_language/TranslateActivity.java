/*
 * Runs a two-pane translation screen. Text reaches the source field by typing, through the system
 * speech recognizer, or from OcrCaptureActivity. TranslationTask sends that text and the two
 * spinner languages to TranslationParser, then writes the first '+'-separated part of the reply
 * into the destination field. Spinner positions index the Constants arrays, and fillData maps each
 * language name to the short code that the parser and the speech URL receive. At start-up
 * getClassText loads the two class markers, TextNative and TextAlplha, that every translation
 * passes along, with fixed defaults when offline or on failure. Speech playback goes through one
 * static MediaPlayer guarded by a static busy flag.
 */
package com.obrotra.offline.dictionary.english.all_language;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.obrotra.offline.dictionary.english.all_language.OcrCamera.OcrCaptureActivity;
import com.obrotra.offline.dictionary.english.all_language.fragments.CheckInternet;
import com.obrotra.offline.dictionary.english.all_language.fragments.Constants;
import com.obrotra.offline.dictionary.english.all_language.fragments.JsonTextParser;
import com.obrotra.offline.dictionary.english.all_language.fragments.TranslationParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the eight copy, share, delete and speak buttons and as the
 * TextToSpeech init listener. The toolbar, swap, mic, camera and translate buttons get their own
 * anonymous listeners in onCreate.
 */
public class TranslateActivity extends AppCompatActivity implements View.OnClickListener, TextToSpeech.OnInitListener {

    ProgressBar progressBar;
    private TextView textValue;
    private TextView statusMessage;
    private CompoundButton autoFocus;
    private CompoundButton useFlash;
    private static final String TAG = "MainActivity";

    public EditText searchtxt;
    public TextView ed_dest;

    public Spinner source, dest;
    public ImageView swap, imaginnersource, destflag, sourceflag, desImage;

    public ImageButton copytrans, sharetrans, deletetrans, speaktrans, copydest, sharedest, delDest, speakdest;

    AdView adView;
    InterstitialAd interstitialAd;

    /**
     * Class markers handed to TranslationParser with every request. They come from getClassText,
     * or are set to the fixed defaults when offline or when the fetch fails.
     */
    private String TextNative, TextAlplha;
    /**
     * Maps a display name, as found in Constants.language, to the short language code used by the
     * parser and the speech URL. It is empty until fillData runs, and a name missing from it looks
     * up as null.
     */
    private HashMap<String, String> language = new HashMap<>();
    private ArrayAdapter<String> adapter;
    private TextToSpeech tts;

    /**
     * Counts translations started while online. It drives the interstitial schedule in the
     * translate click handler.
     */
    private int bilangan = 0;
    /**
     * Request parameters handed to JsonTextParser by getClassText; the code shown never adds
     * anything to it.
     */
    private ArrayList<NameValuePair> pairArrayList = new ArrayList<>(1);
    private Random random = new Random();

    private Button translate, cameraTrans;
    /**
     * Request code for the speech recognizer; onActivityResult matches on it to tell the two
     * result sources apart.
     */
    private static final int REQUEST_CODE = 111;
    /**
     * Request code for OcrCaptureActivity; its result is checked against CommonStatusCodes.SUCCESS
     * rather than RESULT_OK.
     */
    private static final int RC_OCR_CAPTURE = 9003;

    Toolbar toolbar;


    /**
     * Binds the views, wires every listener, starts ad loading and the marker fetch, and fills the
     * language map. The map must be filled before the user can start a translation or speak text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate2);
        // Keeps the display on while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adView = findViewById(R.id.adView);



        translate = findViewById(R.id.btn_trans);
        cameraTrans = findViewById(R.id.btn_camera);

        copytrans = findViewById(R.id.btn_copy_translate_source);
        sharetrans = findViewById(R.id.btn_share_translate_source);
        deletetrans = findViewById(R.id.btn_delete_translate_source);
        speaktrans = findViewById(R.id.btn_speak_translate_source);

        swap = findViewById(R.id.swap);
        imaginnersource = findViewById(R.id.img_inner_source);

        ed_dest = findViewById(R.id.edit_text_dest);

        source = findViewById(R.id.spinner_source);
        // Tints the spinner backgrounds black. SRC_ATOP keeps the drawable's shape and replaces
        // its colour.
        source.getBackground().setColorFilter(getResources().getColor(R.color.colorblack),
                PorterDuff.Mode.SRC_ATOP);
        dest = findViewById(R.id.spinner_destination);
        dest.getBackground().setColorFilter(getResources().getColor(R.color.colorblack),
                PorterDuff.Mode.SRC_ATOP);

        copydest = findViewById(R.id.btn_copy_translate_dest);
        sharedest = findViewById(R.id.btn_share_translate_dest);
        delDest = findViewById(R.id.btn_delete_translate_dest);
        speakdest = findViewById(R.id.btn_speak_translate_dest);
        desImage = findViewById(R.id.img_inner_dest);


        copytrans.setOnClickListener(this);
        sharetrans.setOnClickListener(this);
        deletetrans.setOnClickListener(this);
        speaktrans.setOnClickListener(this);
        copydest.setOnClickListener(this);
        sharedest.setOnClickListener(this);
        delDest.setOnClickListener(this);
        speakdest.setOnClickListener(this);
        // The activity receives the engine's init callback, but onInit ignores it. Speech output
        // in this class goes through SpeakText, not through this engine.
        tts = new TextToSpeech(this, this);







        //toolbar code start

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        progressBar = findViewById(R.id.progressBar);


        toolbar.setNavigationIcon(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });


        //toolbar code end

        // interstitial add start
        interstitialAd = new InterstitialAd(this);
        // Loaded at start-up so an interstitial can be ready by the first translation, which is
        // when bilangan is still 0.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // interstitial add end

        // banner add start

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The banner is only made visible once an ad has actually loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);

            }
        });

        // banner add end


        source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                searchtxt.setHint(source.getSelectedItem().toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        searchtxt = findViewById(R.id.edit_text_source);

        // One adapter built from R.array.lang_array backs both spinners. A spinner position
        // therefore means the same language on either side, and it indexes Constants.flags,
        // Constants.language and Constants.speaklanguagecode in step.
        final ArrayAdapter<CharSequence> spinadaperS = ArrayAdapter.createFromResource(this, R.array.lang_array, R.layout.spinner_item);
        spinadaperS.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        source.setAdapter(spinadaperS);
        dest.setAdapter(spinadaperS);
        // Defaults to the first two entries of lang_array, source at position 0 and destination at
        // position 1.
        source.setSelection(0);
        dest.setSelection(1);


        // Offline, the marker fetch is skipped and the defaults are set at once, so translation
        // has non-null markers to pass.
        if (isOnline()) {

            new getClassText().execute();

        } else {

            TextNative = "class=\"t0\">";
            TextAlplha = "class=\"o1\">";

        }

        fillData();

        // Replaces the hint listener set above. From here on, a source selection only swaps the
        // source flag image.
        source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                imaginnersource.setImageResource(Constants.flags[pos]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        dest.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                desImage.setImageResource(Constants.flags[pos]);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Exchanges the two spinner positions through a saved temporary. For example, source 0 and
        // dest 1 become source 1 and dest 0. Each setSelection fires the matching listener, so the
        // flag images follow the swap.
        swap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int s = source.getSelectedItemPosition();
                source.setSelection(dest.getSelectedItemPosition(), true);
                dest.setSelection(s, true);
            }
        });

        // Opens the system speech recognizer in free-form mode; the spoken text comes back in
        // onActivityResult under REQUEST_CODE.
        findViewById(R.id.btn_mic).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        // Opens the OCR camera screen; the recognised text comes back in onActivityResult under
        // RC_OCR_CAPTURE.
        cameraTrans.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TranslateActivity.this, OcrCaptureActivity.class);
                startActivityForResult(intent, RC_OCR_CAPTURE);
            }
        });

        // Starts a translation for non-empty input. TextUtils.isEmpty does not trim, so
        // whitespace-only input still goes through. An empty field does nothing, and offline input
        // only shows a toast.
        translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(searchtxt.getText().toString())) {
                    if (isOnline()) {
                        // Shown only when a translation is started; TranslationTask.onPostExecute
                        // hides it.
                        progressBar.setVisibility(View.VISIBLE);
                        // Every third translation is preceded by an interstitial ad
                        if (bilangan % 3 == 0) {
                            // With bilangan at 0, 3, 6 and so on, the 1st, 4th and 7th
                            // translations first try the interstitial. If it is not loaded yet,
                            // the translation runs straight away and a new ad is requested.
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();

                                // The translation is held back until the user closes the ad;
                                // onAdClosed then starts TranslationTask.
                                interstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        new TranslationTask().execute();
                                    }
                                });

                            } else {
                                new TranslationTask().execute();
                                // Requests a fresh interstitial so one may be loaded by the next
                                // scheduled slot.
                                interstitialAd.loadAd(new AdRequest.Builder().build());

                            }
                        } else {
                            new TranslationTask().execute();
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                        // Incremented on every online translation, whichever path above was taken,
                        // so the schedule counts attempts rather than shown ads.
                        bilangan++;
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.connection_faild, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Handles the eight copy, share, delete and speak buttons of both panes. Each action first
     * rejects a field that is blank after trimming, showing a toast instead.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {


            case R.id.btn_copy_translate_source:

                if (searchtxt.getText().toString().trim().isEmpty()) {

                    showToast("Field is empty!");

                } else {

                    copyText(searchtxt.getText().toString().trim());
                }
                break;

            case R.id.btn_share_translate_source:

                if (searchtxt.getText().toString().trim().isEmpty()) {

                    showToast("Field is empty!");

                } else {

                    ShareText(searchtxt.getText().toString());
                }
                break;

            case R.id.btn_delete_translate_source:

                if (searchtxt.getText().toString().trim().isEmpty()) {

                    showToast("Field is empty!");

                } else {

                    // Clearing the source also clears the destination, so no translation is left
                    // standing without its input.
                    ed_dest.setText(null);
                    searchtxt.setText(null);
                }
                break;

            case R.id.btn_speak_translate_source:

                if (searchtxt.getText().toString().trim().isEmpty()) {

                    showToast("Field is empty!");

                } else {

                    // An empty entry in Constants.speaklanguagecode at the selected position marks
                    // a language that cannot be spoken. Otherwise the spinner name is turned into
                    // its short code through the language map and handed to SpeakText.
                    if (!Constants.speaklanguagecode[source.getSelectedItemPosition()].equals("")) {
                        String text = searchtxt.getText().toString();
                        if (!text.equals(""))
                            SpeakText(this, text, language.get(Constants.language[source.getSelectedItemPosition()]));
                        else
                            Toast.makeText(this, "No Translated text Found", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(this, "Language not Support for speak!!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_copy_translate_dest:

                if (ed_dest.getText().toString().trim().isEmpty()) {

                    showToast("Field is empty!");

                } else {
                    copyText(ed_dest.getText().toString().trim());

                }
                break;

            case R.id.btn_share_translate_dest:

                if (ed_dest.getText().toString().isEmpty()) {

                    showToast("Field is empty!");

                } else {
                    ShareDestText(ed_dest.getText().toString());
                }

                break;

            case R.id.btn_delete_translate_dest:

                if (ed_dest.getText().toString().trim().isEmpty()) {

                    showToast("Field is empty!");

                } else {

                    // Clears only the translated text and leaves the input in place.
                    ed_dest.setText(null);
                }
                break;

            case R.id.btn_speak_translate_dest:

                if (ed_dest.getText().toString().trim().isEmpty()) {

                    showToast("Field is empty!");

                } else {
                    // Same speakability check and code lookup as the source pane, but using the
                    // destination spinner.
                    if (!Constants.speaklanguagecode[dest.getSelectedItemPosition()].equals("")) {
                        String text = ed_dest.getText().toString();
                        if (!text.equals(""))
                            SpeakText(this, text, language.get(Constants.language[dest.getSelectedItemPosition()]));
                        else
                            Toast.makeText(this, "No Translated text Found", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(this, "Language not Support for speak!!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Routes results by request code. OCR text arrives in the "String" extra, and recognised
     * speech arrives as a list of candidates. Any other request, or a cancelled recognition, is
     * passed to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RC_OCR_CAPTURE) {

            if (resultCode == CommonStatusCodes.SUCCESS) {

                if (data != null) {

                    String text = data.getStringExtra("String");

                    searchtxt.setText(text);

                    Log.d(TAG, "Text read: " + text);

                } else {

                    Log.d(TAG, "No Text captured, intent data is null");

                }

            } else {

                Toast.makeText(this, "Error camera capture", Toast.LENGTH_SHORT).show();

            }

        } else {

            if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {

                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Takes the first candidate in the recognizer's result list.
                searchtxt.setText(results.get(0));

            } else {

                super.onActivityResult(requestCode, resultCode, data);

            }
        }

    }

    /**
     * Fills the name-to-code map. Its keys must match the names in Constants.language, or a lookup
     * returns null and that null reaches the parser or the speech URL.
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
     * Delegates to CheckInternet using the application context.
     */
    public boolean isOnline() {

        return CheckInternet.isConnected(getApplicationContext());

    }




    // Fetches the class markers from which native and alphabetical text is extracted; falls back to defaults on failure

    private class getClassText extends AsyncTask<Void, String, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs the marker request off the main thread. A null result is handled in onPostExecute.
         */
        @Override
        protected JSONObject doInBackground(Void... params) {

            JSONObject json = new JsonTextParser().getJsonForText(pairArrayList);

            return json;
        }

        /**
         * Runs on the main thread. It takes the markers from the "lang1" and "lang2" keys, and
         * falls back to the same defaults when the response is null or either key is missing.
         */
        @Override
        protected void onPostExecute(JSONObject json) {
            try {

                if (json != null) {
                    TextNative = json.getString("lang1");
                    TextAlplha = json.getString("lang2");
                    Log.i("TextNative", TextNative);
                    Log.i("TextAlplha", TextAlplha);
                } else {
                    TextNative = "class=\"t0\">";
                    TextAlplha = "class=\"o1\">";
                }
            } catch (JSONException e) {
                TextNative = "class=\"t0\">";
                TextAlplha = "class=\"o1\">";
                e.printStackTrace();
            }
        }
    }

    // Translates text from the source language into the destination language

    private class TranslationTask extends AsyncTask<Void, Void, Void> {

        /**
         * Written by doInBackground and read by onPostExecute. It holds the first '+'-separated
         * part of the parser's reply, or an empty string.
         */
        String Result_Text;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the translate button so it cannot start a second task until onPostExecute
            // shows it again.
            translate.setVisibility(View.INVISIBLE);

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Spinner position leads to a language name in Constants.language, which leads to a
            // short code through the language map.
            String source = language.get(Constants.language[TranslateActivity.this.source.getSelectedItemPosition()]);
            String dest = language.get(Constants.language[TranslateActivity.this.dest.getSelectedItemPosition()]);
            String inputstring = searchtxt.getText().toString();

            // Translates the input string, passing source, destination, input string and the native and alphabetical class names

            TranslationParser parser = new TranslationParser();
            String ResultText = parser.getTranslation(source, dest, inputstring, TextNative, TextAlplha);
            // The plus sign is escaped because split takes a regex. A reply of "Hello+world"
            // splits into "Hello" and "world", and "Hello" is kept.
            String[] Result = ResultText.split("\\+");
            if (Result.length > 0) Result_Text = Result[0];
            else Result_Text = "";
            return null;
        }

        @Override
        protected void onPostExecute(Void resultString) {
            translate.setVisibility(View.VISIBLE);
            // An empty result, or text containing one of these two exception class names, is not
            // written. The destination field keeps its previous content, and the progress bar is
            // hidden either way.
            if (!Result_Text.equals("") && !Result_Text.toLowerCase().contains("javax.net.ssl") && !Result_Text.toLowerCase().contains("java.net.unknownhostexception")) {
                ed_dest.setText(Result_Text);
            }

            progressBar.setVisibility(View.GONE);
        }
    }


    // Method to display short toast message on the screen
    private Toast toast;

    /**
     * Cancels any toast this helper showed before, so repeated taps replace the message instead of
     * queuing several.
     */
    private void showToast(String message) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    // Copies text to the clipboard

    private void copyText(String text) {
        // Puts the text on the system clipboard as plain text labelled "Copied Text", then
        // confirms with a long toast.
        ClipboardManager clipboard = (ClipboardManager)
                getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(TranslateActivity.this, "Text copied",
                Toast.LENGTH_LONG).show();
    }

    /**
     * Opens a chooser with a plain-text ACTION_SEND intent for the source text; ShareDestText
     * builds the same intent for the destination text.
     */
    private void ShareText(String text){

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendIntent,"Share Text"));
    }

    private void ShareDestText(String string){

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, string);
        startActivity(Intent.createChooser(sendIntent,"Share Text"));
    }


    /**
     * Releases the banner, the speech engine and the shared MediaPlayer before the activity goes
     * away.
     */
    @Override
    protected void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        tts.shutdown();
        // The completion listener never runs after release, so the busy flag is cleared here.
        releaseMediaPlayer();
        isPlaying = false;
        super.onDestroy();
    }

    /**
     * Forwards the resume to the banner ad before the superclass call, the reverse of the order
     * used in onPause.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();


    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    /**
     * The engine's status code is ignored.
     */
    @Override
    public void onInit(int i) {

    }

    /**
     * One player shared by every caller of SpeakText, static so it outlives any single activity.
     * It is null whenever nothing is loaded.
     */
    static MediaPlayer mediaPlayer = null;
    /**
     * Set when a playback request is accepted. It is cleared on completion, on a player error, on
     * any exception, on a failed connection check, and in onDestroy.
     */
    static boolean isPlaying = false;

    /**
     * Streams the text as speech from the Google Translate TTS endpoint. For example, "good day"
     * with langShort "en" produces ...translate_tts?ie=UTF-8&q=good%20day&tl=en&client=tw-ob. A
     * call made while isPlaying is set only shows "Please wait".
     */
    public static void SpeakText(final Context context, final String text, final String langShort) {
        try {
            if (isPlaying) {
                Toast.makeText(context, "Please wait", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both connectivity checks must pass before the flag is set. Setting it before the
            // thread starts makes a second tap during setup get "Please wait".
            if (CheckInternet.isConnected(context) && CheckInternet.IsInternetAvailable()) {
                isPlaying = true;
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        String url = "&q=" + Uri.encode(text);
                        // Drops any previous player first, so the static field never holds more
                        // than one.
                        releaseMediaPlayer();
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(context,
                                    Uri.parse("https://translate.google.com/translate_tts?ie=UTF-8"
                                            + url + "&tl=" + langShort + "&client=tw-ob"));
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                            {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    //Now start the media player when it's loaded
                                    mp.start();
                                }
                            });

                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    isPlaying = false;
                                }
                            });
                            // Returning false means the error is not treated as handled.
                            // MediaPlayer then also calls the completion listener, which clears
                            // the flag as well.
                            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                                    isPlaying = false;
                                    return false;
                                }
                            });
                            // Blocks this background thread while the stream is fetched and
                            // prepared; a failure lands in the catch below.
                            mediaPlayer.prepare();

                        } catch (Exception e) {
                            isPlaying = false;
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            } else {
                isPlaying = false;
                Toast.makeText(context, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            isPlaying = false;

        }
    }

    /**
     * Stops the player if it is still playing, then resets, releases and nulls it. A later call
     * with nothing loaded does nothing.
     */
    public static void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
