package com.flask.colorpicker;

/** Stand-in for the colour wheel picker's selection listener. */
public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
