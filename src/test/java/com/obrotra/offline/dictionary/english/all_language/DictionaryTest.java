/*
 * Drives the word screen the way a user reaches it. search types into the home screen, clicks
 * search and builds MainActivity from the intent that click started. showTab selects a tab, idles
 * the looper and finds the text view in whichever fragment is resumed, which works because the
 * pager resumes only the current page. translateTab picks a language in that page's spinner and
 * waits for the background work with AppTest.settle before reading the text.
 */
package com.obrotra.offline.dictionary.english.all_language;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obrotra.offline.dictionary.english.all_language.fragments.Constants;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DictionaryTest extends AppTest {

    /** Searches the word on the home screen and opens the word screen that the search asks for. */
    private static MainActivity search(String word) {
        MainOfflineActivity home = Robolectric.buildActivity(MainOfflineActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.edit_word)).setText(word);
        home.findViewById(R.id.btn_search).performClick();
        // Building from the captured intent passes the word extra exactly as the home screen
        // trimmed and sent it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static TextView showTab(MainActivity screen, int tab, int textId) {
        TabLayout tabs = screen.findViewById(R.id.tabs);
        tabs.getTabAt(tab).select();
        shadowOf(getMainLooper()).idle();
        // Neighbouring pages can exist without being resumed, so isResumed picks out the visible
        // page.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed() && fragment.getView().findViewById(textId) != null) {
                return fragment.getView().findViewById(textId);
            }
        }
        // Reached when no resumed fragment has the id, for example when an id is paired with the
        // wrong tab.
        throw new AssertionError("tab " + tab + " shows no view " + textId);
    }

    @Test
    public void eachTabShowsItsListOneItemALine() {
        MainActivity screen = search("Happy");
        // The search was "Happy", but the title uses the file's spelling.
        assertEquals("happy", screen.getTitle().toString());
        assertEquals("glad,cheerful,joyful", screen.synonyms);
        assertEquals("feeling or showing pleasure or contentment", showTab(screen, 0, R.id.textViewD_defination).getText().toString());
        // The shown text puts a newline after each comma, while the synonyms field keeps the raw
        // commas.
        assertEquals("glad,\ncheerful,\njoyful", showTab(screen, 1, R.id.textsyn).getText().toString());
        assertEquals("sad,\nunhappy", showTab(screen, 2, R.id.txtanyon).getText().toString());
        assertEquals("She looks happy today.,\nWe are happy to help.", showTab(screen, 3, R.id.txtexample).getText().toString());
    }

    @Test
    public void unknownWordClosesTheScreen() {
        MainActivity screen = search("qwertyuiop");
        assertTrue(screen.isFinishing());
        assertEquals("Word not found", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the language in the tab's spinner, taps its translate button and returns the tab's text. */
    private static String translateTab(MainActivity screen, int tab, int textId, String language) throws Exception {
        TextView text = showTab(screen, tab, textId);
        // Waits for any AsyncTasks already queued by the shown page before the language is
        // changed.
        settle();
        // The spinner and button are looked up two levels above the text view, inside this page's
        // layout, so this page's controls are used rather than those of another page with the same
        // ids.
        View root = (View) text.getParent().getParent();
        ((Spinner) root.findViewById(R.id.spLang)).setSelection(Arrays.asList(Constants.language).indexOf(language));
        root.findViewById(R.id.btn_trans).performClick();
        settle();
        return text.getText().toString();
    }

    @Test
    public void fragmentTranslatesTheStoredTextIntoTheChosenLanguage() throws Exception {
        MainActivity screen = search("happy");
        assertEquals("contento,alegre,alegre", translateTab(screen, 1, R.id.textsyn, "Spanish"));
        // The same tab is translated again, starting from the stored text rather than the Spanish
        // shown before; only "glad" comes back translated.
        assertEquals("доволен,cheerful,joyful", translateTab(screen, 1, R.id.textsyn, "Bulgarian"));
        assertEquals("feginn,cheerful,joyful", translateTab(screen, 1, R.id.textsyn, "Icelandic"));
        // The examples tab translates once a view, so each language gets its own screen.
        assertEquals("She looks щастлив today.,We are щастлив to help.", translateTab(screen, 3, R.id.txtexample, "Bulgarian"));
        assertEquals("She looks glaður today.,We are glaður to help.", translateTab(search("happy"), 3, R.id.txtexample, "Icelandic"));
    }
}
