/*
 * Interactive element placed by setting its center coordinates when it is built.
 */
package com.obtavio.studioaudience;

public class Button extends Interactive {

    public Button(int x, int y) {
        setCenterX(x);
        setCenterY(y);
    }
}
