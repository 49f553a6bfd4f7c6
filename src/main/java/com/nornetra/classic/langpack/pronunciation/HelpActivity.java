/*
 * Shows the raw HTML help resource in a WebView that fills the screen. readStream reads the
 * resource into a string as UTF-8, and onCreate passes that string to loadData. If reading fails,
 * the error is printed and the WebView stays blank.
 */
package com.nornetra.classic.langpack.pronunciation;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.nornetra.classic.langpack.pol_pol_fem_trial.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class HelpActivity extends Activity {

    /**
     * Copies the stream in 1024-char chunks until read returns -1. A null stream yields an empty
     * string, and the stream is closed even when reading throws.
     */
    private static String readStream(InputStream inputStream)
            throws IOException {
        String returnString = "";
        if (inputStream != null) {
            Writer writer = new StringWriter();
            char bufferChar[] = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(
                        inputStream, "UTF-8"));
                int i;
                while ((i = reader.read(bufferChar)) != -1) {
                    writer.write(bufferChar, 0, i);
                }
            } finally {
                inputStream.close();
            }
            returnString = writer.toString();
        }
        return returnString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resultID = R.raw.pronunciationhelp;
        WebView webview = new WebView(this);
        try {
            webview.loadData(readStream(getResources().openRawResource(resultID)),
                    "text/html", "utf-8");
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        setContentView(webview);
    }
}
