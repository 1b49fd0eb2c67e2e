package uz.shift.colorpicker;

/** Stand-in for ShiftColorPicker's colour listener. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
