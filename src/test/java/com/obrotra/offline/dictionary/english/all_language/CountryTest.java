/*
 * Tests the country list, its autocomplete field and the detail screen under Robolectric. Both the
 * list rows and the autocomplete hand a name to CountryInformation under the extra
 * "countrymodellist". details builds the detail screen directly from such an extra. pick drives an
 * autocomplete field until its filtered suggestions arrive, then completes with the first one.
 */
package com.obrotra.offline.dictionary.english.all_language;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blongho.country_data.World;
import com.obrotra.offline.dictionary.english.all_language.fragments.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CountryTest extends AppTest {

    /**
     * setup() runs the full start-up through resume and visible, so the fields are filled before
     * the test reads them.
     */
    private static CountryInformation details(String name) {
        Intent intent = new Intent().putExtra("countrymodellist", name);
        return Robolectric.buildActivity(CountryInformation.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the autocomplete field and picks its first suggestion. */
    private static void pick(Activity activity, String typed) {
        // The same field id is looked up on both the list and the detail screen, so pick works on
        // either.
        AutoCompleteTextView field = activity.findViewById(R.id.identifier);
        field.requestFocus();
        field.setText(typed);
        // Filtering runs asynchronously. The loop idles the main looper until the suggestion count
        // drops below the full country list, and gives up after 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (field.getAdapter().getCount() == Constants.country.length && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
        }
        // Showing the drop-down and idling builds the popup list, so that setListSelection(0) and
        // performCompletion pick the first suggestion.
        field.showDropDown();
        shadowOf(getMainLooper()).idle();
        field.setListSelection(0);
        field.performCompletion();
    }

    @Test
    public void listShowsEveryCountryAndARowOpensItsDetails() {
        CountryInformationlistview list = Robolectric.buildActivity(CountryInformationlistview.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.result);
        assertEquals(Constants.country.length, rows.getAdapter().getItemCount());
        // Row 2 must already be laid out, or findViewHolderForAdapterPosition returns null.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(CountryInformation.class.getName(), opened.getComponent().getClassName());
        assertEquals(Constants.country[2], opened.getStringExtra("countrymodellist"));
    }

    @Test
    public void autocompletePickOpensTheDetails() {
        CountryInformationlistview list = Robolectric.buildActivity(CountryInformationlistview.class).setup().get();
        pick(list, "Ice");
        assertEquals("Iceland", shadowOf(list).getNextStartedActivity().getStringExtra("countrymodellist"));
    }

    @Test
    public void detailsShowTheCountryByNameOrCode() {
        // The full name, a lower-case three-letter code and a mixed-case two-letter code must all
        // resolve to the same France screen.
        for (String key : new String[]{"France", "fra", "Fr"}) {
            CountryInformation screen = details(key);
            assertEquals("France", text(screen, R.id.countryName));
            assertEquals("FR", text(screen, R.id.alpha2));
            assertEquals("FRA", text(screen, R.id.alpha3));
            assertEquals("250", text(screen, R.id.numericCode));
            assertEquals("551,695 sq. km", text(screen, R.id.area));
            assertEquals("Paris", text(screen, R.id.capital));
            assertEquals("66,977,107", text(screen, R.id.population));
            assertEquals("EUROPE", text(screen, R.id.continent));
            assertEquals("Currency: Euro (EUR, €)", text(screen, R.id.currency));
        }
    }

    @Test
    public void unknownNameLeavesTheFields() {
        // A name that matches nothing must leave the text fields empty and show the library's
        // world flag.
        CountryInformation screen = details("Atlantis");
        assertEquals("", text(screen, R.id.countryName));
        assertEquals("", text(screen, R.id.capital));
        assertEquals(World.getWorldFlag(), shadowOf(((ImageView) screen.findViewById(R.id.flag)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickInTheDetailsScreenShowsThatCountry() {
        CountryInformation screen = details("France");
        // The pick on the detail screen updates the same screen in place, so the test reads its
        // fields rather than a started activity.
        pick(screen, "Kenya");
        assertEquals("Kenya", text(screen, R.id.countryName));
        assertEquals("Nairobi", text(screen, R.id.capital));
        assertEquals("Currency: Kenyan shilling (KES, Sh)", text(screen, R.id.currency));
    }
}
