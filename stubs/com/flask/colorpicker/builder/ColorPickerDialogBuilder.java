package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stand-in for the colour wheel picker's dialog builder: an AlertDialog holding a
 * {@link ColorPickerView}; the positive button reports the colour selected on the wheel.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int initialColor;
    private OnColorSelectedListener selectedListener;
    private String positiveText;
    private ColorPickerClickListener positiveListener;
    private ColorPickerView view;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /**
     * The type is ignored in this stub, which draws one kind of wheel; the library chooses the
     * wheel's renderer from it.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    /**
     * Ignored here; the library uses the density for how many colour dots the wheel shows.
     */
    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        view = new ColorPickerView(builder.getContext(), initialColor);
        view.setOnColorSelectedListener(selectedListener);
        builder.setView(view);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, (dialog, which) ->
                    positiveListener.onClick(dialog, view.getSelectedColor(), new Integer[]{view.getSelectedColor()}));
        }
        return builder.create();
    }
}
