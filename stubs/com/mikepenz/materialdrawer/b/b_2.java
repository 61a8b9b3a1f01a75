package com.mikepenz.materialdrawer.b;

/** Stand-in for MaterialDrawerFont.Icon: the drawer's icons, each a character. */
public enum b_2 {
    mdf_arrow_drop_down('\u25BE'),
    mdf_expand_more('\u2304');

    private final char character;

    b_2(char character) { this.character = character; }

    public char getCharacter() { return character; }
}
