/*
 * Launches the camera app once and finishes with the text recognized in the returned thumbnail, or
 * with an error code. The savedInstanceState check keeps a re-created activity from launching a
 * second capture. readText runs a single detection, releases the recognizer, then joins the
 * recognized blocks with newlines in the order the SparseArray holds them.
 */
package com.obrotra.offline.dictionary.english.all_language.OcrCamera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

/**
 * Takes a picture with the camera app, reads its text and returns it under the extra "String" with
 * CommonStatusCodes.SUCCESS. With no picture or no text the result is CommonStatusCodes.ERROR.
 */
public class OcrCaptureActivity extends AppCompatActivity {
    private static final int RC_IMAGE_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // This runs only on first creation, so a re-created activity does not open the camera
            // again.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_IMAGE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored, and this activity stays open.
        if (requestCode != RC_IMAGE_CAPTURE) {
            return;
        }
        // The camera app hands back a thumbnail under the extra "data".
        Bitmap picture = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        // A cancelled capture, missing extras and an empty recognition all end as "", which then
        // becomes ERROR.
        String text = picture == null ? "" : readText(picture);
        if (text.isEmpty()) {
            setResult(CommonStatusCodes.ERROR);
        } else {
            setResult(CommonStatusCodes.SUCCESS, new Intent().putExtra("String", text));
        }
        finish();
    }

    private String readText(Bitmap picture) {
        TextRecognizer recognizer = new TextRecognizer.Builder(getApplicationContext()).build();
        // When the recognizer is not operational, no detection is attempted; the empty string
        // leads to ERROR.
        if (!recognizer.isOperational()) {
            return "";
        }
        SparseArray<TextBlock> blocks = recognizer.detect(new Frame.Builder().setBitmap(picture).build());
        // The recognizer serves this one frame only and is released before the blocks are joined.
        recognizer.release();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < blocks.size(); i++) {
            // A newline goes only between blocks: two blocks "A" and "B" give "A\nB".
            text.append(i == 0 ? "" : "\n").append(blocks.valueAt(i).getValue());
        }
        return text.toString();
    }
}
