/*
 * Looks up the "word" extra in the bundled tab-separated word list and, on a miss, shows a toast
 * and closes. On a match it copies four fields into public fields and the "example" preferences,
 * then builds a four-page tabbed pager. The lookup runs before setContentView, so a miss finishes
 * the activity without inflating the layout. The pager creates each page's fragment on demand, and
 * with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the selected page is resumed.
 */
package com.obrotra.offline.dictionary.english.all_language;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrotra.offline.dictionary.english.all_language.fragments.AntonymsFragment;
import com.obrotra.offline.dictionary.english.all_language.fragments.DefinitionsFragment;
import com.obrotra.offline.dictionary.english.all_language.fragments.ExamplesFragment;
import com.obrotra.offline.dictionary.english.all_language.fragments.SynonymsFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Word screen: looks the word of the "word" extra up in the offline word list (assets/words.tsv) and
 * shows its definition, synonyms, antonyms and examples as tabs. The fragments read the fields below
 * and the "example" preferences.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Each field holds its text exactly as it appears in the file, commas included; for happy,
     * synonyms is "glad,cheerful,joyful". Nothing in this class splits or trims them.
     */
    public String definition;
    public String synonyms;
    public String antonyms;
    public String example;

    /**
     * Page titles in pager order. Its length sets getCount to 4, and getPageTitle indexes it
     * directly, so positions must stay within 0 to 3.
     */
    private static final String[] TITLES = {"Definition", "Synonyms", "Antonyms", "Examples"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String word = getIntent().getStringExtra("word");
        // Null covers three cases: a missing extra, no matching line, and a failed read of the
        // asset.
        String[] entry = lookUp(word);
        if (entry == null) {
            Toast.makeText(this, "Word not found", Toast.LENGTH_SHORT).show();
            // The return after finish() is required; without it the code would go on to read
            // entry[1] of a null array.
            finish();
            return;
        }
        // Fields in the file run word, definition, synonyms, antonyms, example. lookUp only
        // returns lines with exactly five fields, so indices 1 to 4 always exist.
        this.definition = entry[1];
        this.synonyms = entry[2];
        this.antonyms = entry[3];
        this.example = entry[4];
        // Stored before the fragments resume, which read them from here.
        getSharedPreferences("example", MODE_PRIVATE).edit()
                .putString("mydefintion", this.definition)
                .putString("synonyms", this.synonyms)
                .putString("antonyms", this.antonyms)
                .putString("myExample", this.example)
                .commit();

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is the word as written in the file, not as typed, so a search for "Happy" gets
        // the title "happy".
        setTitle(entry[0]);
        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new DefinitionsFragment();
                    case 1:
                        return new SynonymsFragment();
                    case 2:
                        return new AntonymsFragment();
                    // The default case serves position 3, because getCount limits positions to 0
                    // through 3.
                    default:
                        return new ExamplesFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    /** The tab-separated line of the word list whose first field is the word, ignoring case; null if none. */
    private String[] lookUp(String word) {
        // A missing extra returns null before the asset is opened.
        if (word == null) {
            return null;
        }
        // Try-with-resources closes the reader on every path, including the early return of a
        // match.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("words.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit -1 keeps trailing empty fields, so a line with an empty example still
                // splits into five fields. With the default limit it would split into four and be
                // skipped.
                String[] fields = line.split("\t", -1);
                // Lines without exactly five fields are skipped. The word is trimmed before the
                // case-insensitive comparison, and the first matching line wins if a word appears
                // twice.
                if (fields.length == 5 && fields[0].equalsIgnoreCase(word.trim())) {
                    return fields;
                }
            }
        } catch (IOException e) {
            // A read failure is only logged and falls through to null, so the caller shows "Word
            // not found".
            e.printStackTrace();
        }
        return null;
    }
}
