/*
 * Gives the game file access: input streams for bundled assets, read and write streams for named
 * files, and the app's SharedPreferences store.
 */
package com.obtavio.framework;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
    public InputStream readAsset(String filename) throws IOException;

    public InputStream readFile(String filename) throws IOException;

    public OutputStream writeFile(String filename) throws IOException;

    public SharedPreferences getSharedPref();
}
