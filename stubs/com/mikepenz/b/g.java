package com.mikepenz.b;

/** Stand-in for an itemanimators item animator (an ItemAnimator the lists are given). */
public class g extends a_2 {
}
