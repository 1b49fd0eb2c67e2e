/*
 * Lets the user type a caption and style it with a text color, a font from the app's assets and a
 * black drop shadow, previewing each change live on the input field. The chosen values are kept in
 * fields that the listeners share, and they are returned to the calling activity as result extras
 * when the user confirms. onCreate sets up the layout, binds the views and then attaches the
 * listeners, in that order, because the listeners use the bound view fields.
 */
package tools.soft.videomegaanabadle.aaaa.ActivityFol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.VideoEditing;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.ToolUtils;

import adapters.FontListAdapter;
import listeners.FontSelectListener;
import yuku.ambilwarna.AmbilWarnaDialog;

public class TextSticker extends AppCompatActivity {

    Context context = this;

    EditText textInput;

    String text = "";

    /**
     * ARGB text color. onCreate replaces it with a resource color before any listener can run, and
     * the color picker opens on whatever value is stored here.
     */
    public int color = 0;

    /**
     * Font file name supplied by the font adapter. It stays empty until the user picks a font, so
     * the caller receives an empty string if none was chosen.
     */
    String typeface = "";

    int shadowX = 0;

    int shadowY = 0;

    /**
     * Starts at 20 to match the radius seek bar, which setSeekBarListeners moves to 20.
     */
    int radius = 20;

    ImageView colorButton, fontButton, nextButton, backButton;

    SeekBar seekRadius, seekShadowX, seekShadowY;

    private String texture = "";

    /**
     * Must run before setClickListeners and setSeekBarListeners, because both of them dereference
     * these fields.
     */
    public void bindViews() {
        colorButton = findViewById(R.id.btncolor);
        fontButton = findViewById(R.id.btntf);
        nextButton = findViewById(R.id.btnnext);
        textInput = findViewById(R.id.edttext);
        seekRadius = findViewById(R.id.seekradius);
        seekShadowX = findViewById(R.id.seekx);
        seekShadowY = findViewById(R.id.seeky);
        backButton = findViewById(R.id.btnBack);
    }

    public void setClickListeners() {

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is not trimmed, so input that is only spaces, such as " ", has a length
                // of 1 and still passes the check.
                String text = textInput.getText().toString();

                if (text.length() > 0) {

                    // The Intent only carries the result; setResult hands these extras back to the
                    // activity that started this screen, and finish closes it.
                    Intent in = new Intent(context, VideoEditing.class);

                    in.putExtra("text", text);
                    in.putExtra("color", color);
                    in.putExtra("typeface", typeface);
                    in.putExtra("shadowx", shadowX);
                    in.putExtra("shadowy", shadowY);
                    in.putExtra("rad", radius);
                    in.putExtra("texture", texture);
                    setResult(RESULT_OK, in);
                    finish();
                } else {
                    ToolUtils.showToast(context, "Please Enter Text");
                }
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the current color. onOk updates both the stored field and
                // the preview, while onCancel leaves both unchanged.
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(context, color, false, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int normcolor) {

                        color = normcolor;
                        textInput.setTextColor(normcolor);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                });
                colorPicker.show();
            }
        });

        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a fresh dialog, so the font list is reloaded from the assets
                // every time.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_fontstyle);

                LinearLayout laymain = dialog.findViewById(R.id.laymain);
                RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);


                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                laymain.setLayoutParams(ToolUtils.layoutParams(context, 937, 1244));


                try {
                    // The font names come from the asset folder "font". If listing that folder
                    // throws an IOException, the stack trace is printed and the dialog still
                    // opens, but with no adapter.
                    recyclerView.setAdapter(new FontListAdapter(context, getAssets().list("font"), new
                            FontSelectListener() {
                                @Override
                                public void onFontSelected(String filename, int pos) {

                                    // The file name is stored so the caller can rebuild the same
                                    // typeface, and the dialog closes after a single pick.
                                    typeface = filename;
                                    textInput.setTypeface(Typeface.createFromAsset(getAssets(), filename));

                                    dialog.dismiss();

                                }
                            }));
                } catch (IOException e) {
                    e.printStackTrace();
                }


                dialog.show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }



    public void setSeekBarListeners() {
        seekRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Seek bar progress is used directly as the blur radius in pixels. On Android, a
                // radius of 0 removes the shadow layer entirely.
                radius = i;
                applyShadow();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // This is called after the listener is attached, so if the bar's progress differs from 20,
        // the listener fires and the initial shadow is applied.
        seekRadius.setProgress(20);

        seekShadowX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                shadowX = i;
                applyShadow();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekShadowY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                shadowY = i;
                applyShadow();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * All three fields are re-read on every call, so moving any one bar redraws the whole shadow.
     * For example, a radius of 20, x of 5 and y of 0 draws a black blur of 20 offset 5 px to the
     * right. The shadow color stays black and is not returned to the caller.
     */
    public void applyShadow() {
        try {

            textInput.setShadowLayer(radius, shadowX, shadowY, Color.BLACK);

        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, so the layout is inflated into a
        // window that is already fullscreen.
        final int fLayout = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(fLayout, fLayout);

        setContentView(R.layout.text_sticker_page);
        color = context.getResources().getColor(R.color.white_tra);
        bindViews();
        setClickListeners();
        setSeekBarListeners();
    }
}
