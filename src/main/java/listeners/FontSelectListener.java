package listeners;

/** A tap on a list item: a font of the font list, or a file of the My Creation lists. */
public interface FontSelectListener {
    void onFontSelected(String path, int position);
}
