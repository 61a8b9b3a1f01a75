package com.mikepenz.b;

import android.support.v7.widget.ek;

/** Stand-in for the itemanimators base item animator (a SimpleItemAnimator). */
public class a_2 extends ek {
}
