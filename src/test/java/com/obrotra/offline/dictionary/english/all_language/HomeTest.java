/*
 * Tests the home screen as the launcher starts it. launch first checks that the package's launcher
 * intent resolves to MainOfflineActivity, then builds it with that intent. click performs a button
 * click and returns the intent it started, or null if it started nothing, which is how the
 * empty-search case is detected. The notification test fires the posted notification's content
 * intent and expects the quote screen.
 */
package com.obrotra.offline.dictionary.english.all_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MainOfflineActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first resolved launcher activity must be the home screen, which checks the
        // manifest's launcher entry.
        String name = context.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(MainOfflineActivity.class.getName(), name);
        return Robolectric.buildActivity(MainOfflineActivity.class, launcher).setup().get();
    }

    private Intent click(MainOfflineActivity home, int id) {
        home.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is checked
        // on its own.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void searchOpensTheWordScreenAndAnEmptyFieldOpensNothing() {
        MainOfflineActivity home = launch();
        // An empty field must start nothing and show a toast instead.
        assertNull(click(home, R.id.btn_search));
        assertEquals("Enter a word", ShadowToast.getTextOfLatestToast());

        ((EditText) home.findViewById(R.id.edit_word)).setText(" happy ");
        Intent word = click(home, R.id.btn_search);
        assertEquals(MainActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("happy", word.getStringExtra("word"));
    }

    @Test
    public void buttonsOpenTranslatorCountriesAndTodaysQuote() {
        MainOfflineActivity home = launch();
        assertEquals(TranslateActivity.class.getName(), click(home, R.id.btn_translator).getComponent().getClassName());
        assertEquals(CountryInformationlistview.class.getName(), click(home, R.id.btn_countries).getComponent().getClassName());
        Intent quote = click(home, R.id.btn_quote);
        assertEquals(WordOfDayActivity.class.getName(), quote.getComponent().getClassName());
        // The default of -1 makes a missing extra fail, since the expected value is always at
        // least 0.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, quote.getIntExtra("writerName", -1));
    }

    @Test
    public void postedNotificationOpensTheQuoteOfTheDay() throws Exception {
        launch();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // A single launch posts exactly one notification, under the fixed id 1.
        assertEquals(1, posted.size());
        // Sending the PendingIntent records the started activity on the application, which is
        // where the next line reads it.
        posted.get(0).contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WordOfDayActivity.class.getName(), opened.getComponent().getClassName());
    }
}
