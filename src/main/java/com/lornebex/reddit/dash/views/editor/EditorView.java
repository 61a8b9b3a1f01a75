/*
 * Provides a horizontally scrolling formatting toolbar that edits markdown-style text in a
 * separate EditText. Each constructor inflates and binds the toolbar buttons. attach then gives
 * each button a click listener that inserts a marker around or before the selection. The link
 * button opens InsertLinkDialogFragment with this view as its LinkInserter, and confirming that
 * dialog calls insertLink, which writes into the EditText saved by attach.
 */
package com.lornebex.reddit.dash.views.editor;

import android.content.Context;
import android.support.v4.app.ae;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.ui.ThemeUtil;

public class EditorView extends HorizontalScrollView implements LinkInserter {
    /**
     * Saved by attach for insertLink to use, and null until attach runs.
     */
    private EditText editText;

    @Bind(R.id.bold)
    ImageView bold;

    @Bind(R.id.italic)
    ImageView italic;

    @Bind(R.id.strike)
    ImageView strike;

    @Bind(R.id.superscript)
    ImageView superscript;

    @Bind(R.id.link)
    ImageView link;

    @Bind(R.id.quote)
    ImageView quote;

    @Bind(R.id.bulletedList)
    ImageView bulletedList;

    @Bind(R.id.numberedList)
    ImageView numberedList;

    @Bind(R.id.size)
    ImageView size;

    public EditorView(Context context) {
        super(context);
        initView();
    }

    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(ThemeUtil.resolveAttrData(getContext(), R.attr.editorBackgroundColor));

        // Passing this as root attaches the editor layout as a child, so ButterKnife.bind below
        // can find every toolbar id. Binding before inflation would fail on the first missing id.
        View root = inflate(getContext(), R.layout.editor, this);
        ButterKnife.bind(this, root);
    }

    private void showInsertLinkDialog(ae fragmentManager, View view){
        InsertLinkDialogFragment dialogFragment = InsertLinkDialogFragment.newInstance(this);
        dialogFragment.a(fragmentManager, "dialog");
    }

    // Puts the marker before and after the current selection.
    private static void wrapSelection(String string, EditText editText){
        // getSelectionStart and getSelectionEnd return -1 when there is no selection, so both are
        // clamped to 0. Start can exceed end after a backwards selection, hence the min and max
        // below.
        int selectionStart = Math.max(editText.getSelectionStart(), 0);
        int selectionEnd = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().insert(Math.min(selectionStart, selectionEnd), string);
        // The first insert shifts every later index by the marker length, so the closing marker
        // goes at the old end plus that length. Example with "hello", selection 1 to 4 and "**":
        // the first insert gives "h**ello", and the second goes at 4 + 2 = 6, giving "h**ell**o".
        editText.getText().insert(Math.max(selectionStart, selectionEnd) + string.length(), string);
        // In that example the caret lands at 6, after the wrapped text and before the closing
        // marker.
        editText.setSelection(Math.max(selectionStart, selectionEnd) + string.length());
    }

    /**
     * Inserts at the lower end of the selection, or at 0 when there is none: "1. " with the caret
     * at 0 in "item" gives "1. item".
     */
    private static void insertPrefix(String prefix, EditText editText) {
        int selectionStart = Math.max(editText.getSelectionStart(), 0);
        int selectionEnd = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().insert(Math.min(selectionStart, selectionEnd), prefix);
    }

    /**
     * Heading, list, quote and superscript markers go before the selection; strikethrough, italic
     * and bold wrap it.
     */
    static void applyHeading(EditText editor, View view) {
        insertPrefix("# ", editor);
    }

    static void applyNumberedList(EditText editor, View view) {
        insertPrefix("1. ", editor);
    }

    static void applyBulletedList(EditText editor, View view) {
        insertPrefix("* ", editor);
    }

    static void applyQuote(EditText editor, View view) {
        insertPrefix("> ", editor);
    }

    static void applySuperscript(EditText editor, View view) {
        insertPrefix("^", editor);
    }

    static void applyStrikethrough(EditText editor, View view) {
        wrapSelection("~~", editor);
    }

    static void applyItalic(EditText editor, View view) {
        wrapSelection("*", editor);
    }

    static void applyBold(EditText editor, View view) {
        wrapSelection("**", editor);
    }

    /**
     * Until this runs, the buttons have no listeners and editText is null.
     */
    public void attach(final ae fragmentManager, final EditText editText) {
        this.editText = editText;
        bold.setOnClickListener(view -> applyBold(editText, view));
        italic.setOnClickListener(view -> applyItalic(editText, view));
        strike.setOnClickListener(view -> applyStrikethrough(editText, view));
        superscript.setOnClickListener(view -> applySuperscript(editText, view));
        link.setOnClickListener(view -> showInsertLinkDialog(fragmentManager, view));
        quote.setOnClickListener(view -> applyQuote(editText, view));
        bulletedList.setOnClickListener(view -> applyBulletedList(editText, view));
        numberedList.setOnClickListener(view -> applyNumberedList(editText, view));
        size.setOnClickListener(view -> applyHeading(editText, view));
    }

    @Override
    public void insertLink(String text, String url) {
        // For text "docs" and url "u" this gives "[docs](u)".
        String link = "[" + text + "]" + "(" + url + ")";

        int selectionStart = Math.max(editText.getSelectionStart(), 0);
        int selectionEnd = Math.max(editText.getSelectionEnd(), 0);

        // Inserting at the higher selection bound puts the link after any selected text rather
        // than replacing it.
        editText.getText().insert(Math.max(selectionStart, selectionEnd), link);
    }
}
