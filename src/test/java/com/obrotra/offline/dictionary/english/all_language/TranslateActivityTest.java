/*
 * Robolectric tests that drive TranslateActivity through its widgets and check what it shows,
 * copies, shares, speaks and starts. open() builds a fresh activity before each test. translate()
 * types the source text, picks the destination language, clicks the translate button and calls
 * settle() before anything is read. Robolectric only records the activities a test starts, so the
 * camera and voice tests take the recorded intent and feed a result back with receiveResult,
 * chaining TranslateActivity, OcrCaptureActivity and the camera by hand.
 */
package com.obrotra.offline.dictionary.english.all_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.obrotra.offline.dictionary.english.all_language.OcrCamera.OcrCaptureActivity;
import com.obrotra.offline.dictionary.english.all_language.fragments.Constants;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class TranslateActivityTest extends AppTest {
    private TranslateActivity activity;

    @Before
    public void open() throws Exception {
        activity = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        settle();
    }

    /**
     * The destination spinner gets the index of the name in Constants.language, so the name must
     * be spelled exactly as in that array.
     */
    private void translate(String text, String to) throws Exception {
        activity.searchtxt.setText(text);
        activity.dest.setSelection(Arrays.asList(Constants.language).indexOf(to));
        activity.findViewById(R.id.btn_trans).performClick();
        settle();
    }

    @Test
    public void translatesTheSourceIntoTheDestinationLanguage() throws Exception {
        // All three run on one activity and each assertion compares the whole field, so each
        // translation must replace ed_dest rather than add to it; results are word for word, as
        // "good friend" gives "bueno amigo".
        translate("Hello world", "Russian");
        assertEquals("привет мир", activity.ed_dest.getText().toString());
        translate("good friend", "Spanish");
        assertEquals("bueno amigo", activity.ed_dest.getText().toString());
        translate("hello", "Icelandic");
        assertEquals("halló", activity.ed_dest.getText().toString());
    }

    @Test
    public void withoutMarkerServerTheDefaultMarkersAreUsed() throws Exception {
        // clearProperty returns the old value, which finally puts back. open() then rebuilds the
        // activity with no classes.url, where JsonTextParser gives null (as TranslationParserTest
        // checks), and "bonjour" shows that the fallback markers still find the translation.
        String classes = System.clearProperty("classes.url");
        try {
            open();
            translate("hello", "French");
            assertEquals("bonjour", activity.ed_dest.getText().toString());
        } finally {
            System.setProperty("classes.url", classes);
        }
    }

    @Test
    public void emptyOrOfflineTranslatesNothing() throws Exception {
        translate("", "Spanish");
        assertEquals("", activity.ed_dest.getText().toString());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the same click must give no text
        // and the connection_faild string as the latest toast.
        shadowOf(manager).setActiveNetworkInfo(null);
        translate("hello", "Spanish");
        assertEquals("", activity.ed_dest.getText().toString());
        assertEquals(activity.getString(R.string.connection_faild), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swapExchangesTheLanguages() {
        activity.source.setSelection(5);
        activity.dest.setSelection(7);
        activity.swap.performClick();
        assertEquals(7, activity.source.getSelectedItemPosition());
        assertEquals(5, activity.dest.getSelectedItemPosition());
    }

    @Test
    public void fieldButtonsCopyShareDeleteAndSpeak() throws Exception {
        // This runs before any translation, while both fields are empty, so each of these three
        // buttons must answer with the same toast; the other field's copy, share and speak buttons
        // are tried below, once text exists.
        for (int id : new int[]{R.id.btn_copy_translate_source, R.id.btn_share_translate_dest, R.id.btn_speak_translate_dest}) {
            activity.findViewById(id).performClick();
            assertEquals("Field is empty!", ShadowToast.getTextOfLatestToast());
        }
        translate("hello", "Spanish");
        activity.findViewById(R.id.btn_copy_translate_dest).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.btn_share_translate_source).performClick();
        // Sharing goes through a chooser, so the text is read from the intent nested in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello", shared.getStringExtra(Intent.EXTRA_TEXT));

        // ShadowMediaPlayer accepts a data source only once media info is registered for it, here
        // 1000 ms long with no preparation delay. The URL must match exactly what the speak button
        // builds: q=hello and tl=en for the English source.
        DataSource speech = DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&q=hello&tl=en&client=tw-ob");
        ShadowMediaPlayer.addMediaInfo(speech, new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.findViewById(R.id.btn_speak_translate_source).performClick();
        // The static player may not have its data source yet when the click returns, so this polls
        // every 20 ms for up to 10 seconds; past the deadline the assertion below fails.
        long deadline = System.currentTimeMillis() + 10000;
        while ((TranslateActivity.mediaPlayer == null || shadowOf(TranslateActivity.mediaPlayer).getDataSource() == null)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(speech, shadowOf(TranslateActivity.mediaPlayer).getDataSource());

        activity.findViewById(R.id.btn_delete_translate_dest).performClick();
        assertEquals("", activity.ed_dest.getText().toString());
        assertEquals("hello", activity.searchtxt.getText().toString());
        activity.findViewById(R.id.btn_delete_translate_source).performClick();
        assertEquals("", activity.searchtxt.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraTextFillsTheSourceField() {
        activity.findViewById(R.id.btn_camera).performClick();
        Intent ocrIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        OcrCaptureActivity ocr = Robolectric.buildActivity(OcrCaptureActivity.class, ocrIntent).setup().get();
        Intent camera = shadowOf(ocr).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // Real pixels need the NATIVE graphics mode set on this test: "HELLO WORLD" in 64 px black
        // (the Paint default) on a 640x160 white picture, baseline at y 100, gives the reader
        // large, high-contrast letters.
        Bitmap picture = Bitmap.createBitmap(640, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(64);
        paint.setAntiAlias(true);
        canvas.drawText("HELLO WORLD", 40, 100, paint);
        shadowOf(ocr).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertEquals(CommonStatusCodes.SUCCESS, shadowOf(ocr).getResultCode());

        // The OCR activity's result code and intent are handed back to TranslateActivity, which
        // must put exactly the read text into the source field.
        shadowOf(activity).receiveResult(ocrIntent, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        assertEquals("HELLO WORLD", activity.searchtxt.getText().toString());
    }

    @Test
    public void cameraWithoutPictureReportsAnError() {
        activity.findViewById(R.id.btn_camera).performClick();
        Intent ocrIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        OcrCaptureActivity ocr = Robolectric.buildActivity(OcrCaptureActivity.class, ocrIntent).setup().get();
        // A cancelled capture with no data intent must finish the OCR activity, and its forwarded
        // result must make TranslateActivity show the error toast.
        shadowOf(ocr).receiveResult(shadowOf(ocr).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(ocr.isFinishing());
        shadowOf(activity).receiveResult(ocrIntent, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        assertEquals("Error camera capture", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceResultsFillTheSourceField() {
        activity.findViewById(R.id.btn_mic).performClick();
        // Two candidates come back from the recognizer, and only the first, "good morning", must
        // land in the source field.
        Intent recognizer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        ArrayList<String> heard = new ArrayList<>(Arrays.asList("good morning", "good mourning"));
        shadowOf(activity).receiveResult(recognizer, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("good morning", activity.searchtxt.getText().toString());
    }
}
