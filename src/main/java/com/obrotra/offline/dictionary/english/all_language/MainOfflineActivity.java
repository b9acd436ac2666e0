/*
 * Home screen that routes four buttons through one click handler to the word screen, translator,
 * country list and quote of the day. It also posts a notification every time it is created.
 * onClick switches on the view id, so each id registered in onCreate needs a matching case; an id
 * without one does nothing.
 */
package com.obrotra.offline.dictionary.english.all_language;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Home screen: looks up a word, opens the translator, the country list and the quote of the day, and
 * posts the quote-of-the-day notification.
 */
public class MainOfflineActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_offline);
        this.word = findViewById(R.id.edit_word);
        // Registers this activity as the listener for all four buttons; onClick tells them apart
        // by id.
        for (int id : new int[]{R.id.btn_search, R.id.btn_translator, R.id.btn_countries, R.id.btn_quote}) {
            findViewById(id).setOnClickListener(this);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed id 1 makes each onCreate replace the earlier notification rather than add
            // another, so only one remains posted.
            notificationManager.notify(1, new AppNotification().setNotification(this, "Quote of the Day",
                    "Tap to read today's quote", R.drawable.ic_launcher));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Trimming makes a field of only spaces count as empty, and " happy " is sent as
                // "happy".
                String text = this.word.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(this, "Enter a word", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(this, MainActivity.class).putExtra("word", text));
                }
                break;
            case R.id.btn_translator:
                startActivity(new Intent(this, TranslateActivity.class));
                break;
            case R.id.btn_countries:
                startActivity(new Intent(this, CountryInformationlistview.class));
                break;
            case R.id.btn_quote:
                // WordOfDayActivity holds 31 quotes, one for each day of the month.
                Intent intent = new Intent(this, WordOfDayActivity.class);
                // DAY_OF_MONTH runs from 1 to 31, so the extra is 0 to 30; on the 15th it is 14.
                intent.putExtra("writerName", Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
                startActivity(intent);
                break;
        }
    }
}
