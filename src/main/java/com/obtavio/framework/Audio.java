/*
 * Factory that builds music and sound objects from a named file.
 */
package com.obtavio.framework;

public interface Audio {


    public Music createMusic(String file);

    public Sound createSound(String file);

}
