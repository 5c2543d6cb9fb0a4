/*
 * Maps the framework's file access onto the Android context: read-only asset streams, streams on
 * files in the app's private files folder, and the app's default shared preferences.
 */
package com.obtavio.framework.implementation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obtavio.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets, files in the app's own files folder, and the app's default preferences.
 */
public class AndroidFileIO implements FileIO {
    Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    @Override
    public InputStream readAsset(String filename) throws IOException {
        return context.getAssets().open(filename);
    }

    @Override
    public InputStream readFile(String filename) throws IOException {
        // A missing file raises FileNotFoundException, which is an IOException.
        return new FileInputStream(new File(context.getFilesDir(), filename));
    }

    @Override
    public OutputStream writeFile(String filename) throws IOException {
        // FileOutputStream creates the file or truncates an existing one.
        return new FileOutputStream(new File(context.getFilesDir(), filename));
    }

    @Override
    public SharedPreferences getSharedPref() {
        // These are the same default preferences that any other code in the app gets from
        // PreferenceManager.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
