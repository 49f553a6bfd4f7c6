/*
 * Shows a vertical screen with a path label above a file list that starts in the downloads
 * directory, or the external storage root before API 8. The list is filled by a FileListAdapter
 * built from that directory's path. Taps go to a FileListClickListener that holds this activity.
 */
package com.nornetra.classic.langpack.pronunciation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import unnamed.FileListAdapter;
import unnamed.FileListClickListener;

public class ChooseFileActivity extends Activity {

    public ListView fileList;
    public File currentDir;
    public TextView pathView;
    public FileListAdapter adapter;
    private Context hostContext;
    /**
     * Built while fields are initialised, before onCreate runs, so the listener gets this activity
     * before any view exists.
     */
    private AdapterView.OnItemClickListener itemClickListener = new FileListClickListener(this);

    /**
     * Static accessor for the context stored in onCreate; it returns null if called before
     * onCreate has run.
     */
    public static Context getHostContext(ChooseFileActivity chooseFileActivity) {
        return chooseFileActivity.hostContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = this;

        LinearLayout ll = new LinearLayout(hostContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        fileList = new ListView(hostContext);

        // Start browsing in the downloads directory (external storage root before API 8)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            currentDir = Environment.getExternalStorageDirectory();
        } else {
            currentDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }

        // Creates the start directory if it is missing, so the adapter has a real folder to list;
        // the boolean result is not checked.
        currentDir.mkdirs();

        // Use our own list adapter
        adapter = new FileListAdapter(this, currentDir + "");
        fileList.setAdapter(adapter);

        fileList.setOnItemClickListener(itemClickListener);

        pathView = new TextView(hostContext);

        pathView.setTextSize(14);

        // getCanonicalPath can throw IOException; the label then stays empty and the error is only
        // printed.
        try {
            pathView.setText(currentDir.getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        ll.addView(pathView);
        ll.addView(fileList);

        setContentView(ll);
    }

}
