/*
 * Shows one quote and its author, chosen by a position passed in the launching intent, and lets
 * the user hear it, copy it or share an image of it. onCreate fills two parallel lists, reads the
 * quote and author at that position and joins them into one text used by both the speech and copy
 * buttons. The screenshot button saves the quote area as a JPEG under the Download folder and
 * passes it to captureScreen, which writes the file and opens a share chooser. The text-to-speech
 * engine is created in onCreate, stopped in onPause and shut down in onDestroy.
 */
package com.obrotra.offline.dictionary.english.all_language;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class WordOfDayActivity extends AppCompatActivity {

    /**
     * Engine created in onCreate; it is usable only after its init callback runs, so a tap on
     * speak before then may produce no sound.
     */
    TextToSpeech tts;
    TextView quotes, tv_writerName;
    /**
     * combineText is the quote and author joined once in onCreate and reused by both the speak and
     * copy handlers.
     */
    String quoteOfDay = "", WriterName = "", combineText = "";
    /**
     * Parallel lists: entry i of writerName is the author of entry i of Quoteslist, so both must
     * always have the same length and order.
     */
    ArrayList<String> Quoteslist, writerName;

    ImageView speak, copy, screenshot, share;

    /**
     * Position into both lists, taken from the "writerName" int extra; it stays 0 when the intent
     * has no extras.
     */
    int index = 0;

    RelativeLayout layout;

    /**
     * Shared between the screenshot click handler and captureScreen: the handler sets
     * fileScreenShot and bitmap first, then captureScreen writes the bitmap to that file and sets
     * uri.
     */
    File fileScreenShot;
    Bitmap bitmap;
    Uri uri;

    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_view_fragment);

        Toolbar toolbar = findViewById(R.id.privacy_toolbar);
        toolbar.setTitle("Quote Of the  Day");
        toolbar.setNavigationIcon(R.drawable.arrow_back);

        setSupportActionBar(toolbar);


        // Going back starts MainOfflineActivity as a new activity instead of finishing this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WordOfDayActivity.this, MainOfflineActivity.class));
            }
        });


        adView = findViewById(R.id.main_medium);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The banner is made visible only from the load callback, so no ad space is shown until an
        // ad has arrived.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                adView.setVisibility(View.VISIBLE);

            }
        });


        // The US locale is applied for any status other than ERROR, inside the callback because
        // the engine can only be configured once it has initialised.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.US);
                }
            }
        });

        Bundle getvalue = getIntent().getExtras();
        if (getvalue != null) {

            // Bundle.getInt returns 0 when the key is absent, so a bundle without this key also
            // shows the first quote.
            index = getvalue.getInt("writerName");
        }

        // The lists must be filled before the get calls below, which would otherwise hit null
        // lists.
        AddDataInaArray();

        // For example index 2 gives "Keep your face always toward the sunshine—and shadows will
        // fall behind you" by Walt Whitman.
        quoteOfDay = Quoteslist.get(index);
        WriterName = writerName.get(index);

        quotes = findViewById(R.id.tv_quote);
        quotes.setText(quoteOfDay);

        tv_writerName = findViewById(R.id.tv_WriterName);
        tv_writerName.setText(WriterName);


        speak = findViewById(R.id.imageViewSpeak);
        screenshot = findViewById(R.id.img_screenshot);
        copy = findViewById(R.id.imageViewAdapterClipboard);

        combineText = quoteOfDay + " by " + WriterName;


        speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // QUEUE_ADD appends to whatever is still being spoken, so repeated taps play the
                // text several times in a row.
                tts.speak(combineText, TextToSpeech.QUEUE_ADD, null);

            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                copy_text_to_Clipboard(combineText);

            }
        });



        screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The file name is the current time as Date.toString(), so each capture gets a new
                // file rather than replacing the last one.
                String mainpath = Environment.getExternalStorageDirectory() + "/Download/" + Calendar.getInstance().getTime().toString() + ".jpg";
                fileScreenShot = new File(mainpath);

                ViewGroup rel = findViewById(R.id.textviewlayout);
                // The drawing cache holds a rendered bitmap of the quote layout while it is
                // enabled.
                rel.setDrawingCacheEnabled(true);

                // The cache bitmap is copied before caching is turned off, so the copy stays
                // usable after the cache is released on the next line.
                bitmap = Bitmap.createBitmap(rel.getDrawingCache());
                rel.setDrawingCacheEnabled(false);

                // captureScreen writes the image of textviewlayout to the file and only then
                // starts the share intent.
                captureScreen();

            }
        });
    }


    /**
     * Stops the speech whenever the activity leaves the foreground; the engine is released only in
     * onDestroy, since nothing creates a new one on resume.
     */
    @Override
    public void onPause() {
        if (tts != null) {
            tts.stop();
        }
        super.onPause();
    }

    /**
     * shutdown releases the engine for good; it is done here rather than in onPause because the
     * engine is created only once, in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "Copy Text" and confirms with a
     * toast; any exception gives a "can not copy text" toast instead.
     */
    private void copy_text_to_Clipboard(String data) {
        try {
            // Both branches copy in the same way and differ only in a leading space in the toast
            // text.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy Text", data);
                if (clipboard != null)
                    clipboard.setPrimaryClip(clip);

                Toast.makeText(getApplicationContext(), " copy to clipboard", Toast.LENGTH_SHORT).show();
            } else {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy Text", data);
                if (clipboard != null)
                    clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "copy to clipboard", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "can not copy text", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds both lists from scratch with 31 entries each, added in matching order so that one
     * index selects a quote and its author.
     */
    private void AddDataInaArray() {


        writerName = new ArrayList<>();
        writerName.clear();

        writerName.add("Elizabeth Barrett Browning");
        writerName.add("Mahatma Gandhi");
        writerName.add("Walt Whitman");
        writerName.add("Amelia Barr");
        writerName.add("Malala Yousafzai");
        writerName.add("Thomas Jefferson");
        writerName.add("Will Rogers");
        writerName.add("Unknown");
        writerName.add("Steve Jobs");
        writerName.add("Sahih Al Bukhari");
        writerName.add("Islamic Quotes & Sayings");
        writerName.add("Islamic Quotes & Sayings");
        writerName.add("Salahuddin Ayyubi");
        writerName.add("Islamic Quotes & Sayings");
        writerName.add("Eleanor Roosevelt");
        writerName.add("William James");
        writerName.add("Sydney Harris");
        writerName.add("Mahatma Gandhi");
        writerName.add("Veronica Roth");
        writerName.add("Salman Rushdie, Shame");
        writerName.add("Lance Armstrong");
        writerName.add("Jillian Michaels");
        writerName.add("Theodore Roosevelt");
        writerName.add("George Bernard Shaw");
        writerName.add("Snoopy");
        writerName.add("Andre Gide");
        writerName.add("Chris Grosser");
        writerName.add("Anatole France");
        writerName.add("Aristotle Onassis");
        writerName.add("Arnold Palmer");
        writerName.add("Benjamin Disraeli");


        // Quotes in the same order as the authors above: the first quote goes with the first
        // author, and so on.
        Quoteslist = new ArrayList<>();
        Quoteslist.clear();

        Quoteslist.add("Light tomorrow with today");
        Quoteslist.add("In a gentle way, you can shake the world");
        Quoteslist.add("Keep your face always toward the sunshine\u2014and shadows will fall behind you");
        Quoteslist.add("It is always the simple that produces the marvelous");
        Quoteslist.add("Let us make our future now, and let us make our dreams tomorrow\u2019s reality");
        Quoteslist.add("The glow of one warm thought is to me worth more than money");
        Quoteslist.add("Don\u2019t Let Yesterday Take Up Too Much Of Today");
        Quoteslist.add("You Learn More From Failure Than From Success. Don\u2019t Let It Stop You. Failure Builds Character");
        Quoteslist.add("If You Are Working On Something That You Really Care About, You Don\u2019t Have To Be Pushed. The Vision Pulls You");
        Quoteslist.add("If Allah wants to do good to somebody, he afflicts him with trials");
        Quoteslist.add("Tawakkul is having full faith that ALLAH will take care of you even when things look Impossible");
        Quoteslist.add("Fear Allah because of his punishment. Love Allah because he is full of mercy \u2013 Islamic Quotes & Sayings");
        Quoteslist.add("If you want to destroy any nation without war, make adultery & nudity common in the next generation");
        Quoteslist.add("Balance Your Dunya (world) around your deen (faith), its all a matter of priorities");
        Quoteslist.add("With the new day comes new strength and new thoughts");
        Quoteslist.add("Be not afraid of life. Believe that life is worth living, and your belief will help create the fact");
        Quoteslist.add("When I hear somebody sigh, \u2018Life is hard,\u2019 I am always tempted to ask, \u2018Compared to what?");
        Quoteslist.add("Look at the sparrows; they do not know what they will do in the next moment. Let us literally live from moment to moment");
        Quoteslist.add("Dead people can be our heroes because they can\u2019t disappoint us later; they only improve over time, as we forget more and more about them");
        Quoteslist.add("You can get anywhere in Pakistan if you know people, even into jail");
        Quoteslist.add("Pain is temporary. Quitting lasts forever");
        Quoteslist.add("It\u2019s not about perfect. It\u2019s about effort");
        Quoteslist.add("Believe you can and you\u2019re halfway there");
        Quoteslist.add("You cannot be a hero without being a coward");
        Quoteslist.add("Keep looking up\u2026 that\u2019s the secret of life");
        Quoteslist.add("It is better to be hated for what you are than to be loved for what you are not");
        Quoteslist.add("Opportunities don\u2019t happen, you create them");
        Quoteslist.add("To accomplish great things, we must not only act, but also dream, not only plan, but also believe");
        Quoteslist.add("It is during our darkest moments that we must focus to see the light");
        Quoteslist.add("Always make a total effort, even when the odds are against you");
        Quoteslist.add("Action may not always bring happiness; but there is no happiness without action");
    }


    /**
     * Shows the saved image in a dialog that cannot be closed by touching outside it; Share sends
     * the given uri to another app and No resets the screenshot icon and closes the dialog. Any
     * exception while building the dialog is ignored.
     */
    private void ScreenShotDialog(final Uri uri) {
        try {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.dialog_screenshot, null);
            dialogBuilder.setView(dialogView);

            final AlertDialog alertDialog = dialogBuilder.create();

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            final ImageView viewScreenshot = dialogView.findViewById(R.id.viewscreenshot);
            // The preview is loaded straight from the saved file, not from the uri passed in to
            // share.
            viewScreenshot.setImageURI(Uri.fromFile(fileScreenShot));

            Button btn_share = dialogView.findViewById(R.id.btn_share);
            Button btn_No = dialogView.findViewById(R.id.btn_No);

            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setType("image/*");
                    // The read grant lets the receiving app open a content uri it has no
                    // permission for on its own.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        startActivity(share);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(WordOfDayActivity.this, "App not Installed", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            btn_No.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The screenshot button goes back to its normal drawable before the dialog
                    // closes.
                    screenshot.setImageResource(R.drawable.screenshot_normal);

                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Writes bitmap to fileScreenShot, then sends an ACTION_SEND intent with that file as an image
     * stream. The field order matters: fileScreenShot and bitmap must be set before this is
     * called, and uri is set here.
     */
    public void captureScreen() {
        try {
            FileOutputStream fos = new FileOutputStream(fileScreenShot);
            // JPEG at quality 100; a failure to write is only printed, and the share intent below
            // is still built and sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        // From Android M onward the file is shared as a content uri from the FileProvider with the
        // read-grant flag; older versions pass a plain file uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The authority string must match the provider declared for the app, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(WordOfDayActivity.this,
                    "com.obrotra.offline.dictionary.english.all_language.fileprovider",
                    fileScreenShot);

            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            uri = Uri.fromFile(fileScreenShot);

        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("image/*");

        // With no app able to take the image, the toast below appears instead of a crash.
        try {
            startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "App not Installed", Toast.LENGTH_SHORT).show();
        }
        // This toast is shown after every attempt, whether or not the file was written or an app
        // was found.
        Toast.makeText(this, "ScreenShot Saved in Internal Storage", Toast.LENGTH_SHORT).show();
    }


}
