/*
 * Robolectric tests of WordOfDayActivity opened with writerName 2, checking the quote and author
 * it shows, the text it speaks and copies, the screenshot file and its share intent, and the
 * toolbar's back arrow. controller and activity are instance fields, and JUnit makes a new
 * instance for each test, so each test gets a freshly set-up activity.
 */
package com.obrotra.offline.dictionary.english.all_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.test.runner.intent.IntentCallback;
import androidx.test.runner.intent.IntentMonitorRegistry;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordOfDayTest extends AppTest {
    /**
     * The dash is U+2014, so the shown, spoken and copied text must carry that exact character.
     */
    private static final String QUOTE = "Keep your face always toward the sunshine\u2014and shadows will fall behind you";

    private final ActivityController<WordOfDayActivity> controller = Robolectric.buildActivity(WordOfDayActivity.class,
            new Intent().putExtra("writerName", 2)).setup();
    private final WordOfDayActivity activity = controller.get();

    @Test
    public void showsTheQuoteAndAuthorOfTheDay() {
        assertEquals(QUOTE, ((TextView) activity.findViewById(R.id.tv_quote)).getText().toString());
        assertEquals("Walt Whitman", ((TextView) activity.findViewById(R.id.tv_WriterName)).getText().toString());
    }

    @Test
    public void speakAndCopyUseQuoteAndAuthor() {
        activity.findViewById(R.id.imageViewSpeak).performClick();
        ShadowTextToSpeech speech = shadowOf(activity.tts);
        // Spoken and copied text are both the quote, then " by ", then the author.
        assertEquals(QUOTE + " by Walt Whitman", speech.getLastSpokenText());
        activity.findViewById(R.id.imageViewAdapterClipboard).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(QUOTE + " by Walt Whitman", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void speechStillWorksAfterLeavingAndReturning() {
        // After a full pause, stop, restart, start, resume cycle, the same tts object must still
        // be live and speak.
        controller.pause().stop().restart().start().resume();
        activity.findViewById(R.id.imageViewSpeak).performClick();
        assertFalse(shadowOf(activity.tts).isShutdown());
        assertEquals(QUOTE + " by Walt Whitman", shadowOf(activity.tts).getLastSpokenText());
    }

    @Test
    public void screenshotIsSavedUnderDownloadAndShared() {
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        // sizeWhenShared starts at -1, and the callback stores the file's length when an intent is
        // started. The equality below therefore holds only if the JPEG was fully written before
        // sharing began. The callback is removed in finally because the registry is one shared
        // instance.
        long[] sizeWhenShared = {-1};
        IntentCallback callback = intent -> sizeWhenShared[0] = activity.fileScreenShot.length();
        IntentMonitorRegistry.getInstance().addIntentCallback(callback);
        try {
            activity.findViewById(R.id.img_screenshot).performClick();
        } finally {
            IntentMonitorRegistry.getInstance().removeIntentCallback(callback);
        }
        File[] saved = download.listFiles();
        // Exactly one file must appear under Download, so the click writes a single .jpg.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertEquals(saved[0].length(), sizeWhenShared[0]);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must come from the authority made of the package name plus
        // ".fileprovider".
        assertEquals("com.obrotra.offline.dictionary.english.all_language.fileprovider", uri.getAuthority());
    }

    @Test
    public void backArrowOpensTheHomeScreen() {
        ViewGroup toolbar = activity.findViewById(R.id.privacy_toolbar);
        // Every ImageButton directly under the toolbar is clicked, which covers the back arrow,
        // and the next started activity must be MainOfflineActivity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertEquals(MainOfflineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
