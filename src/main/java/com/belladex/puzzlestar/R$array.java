package com.belladex.puzzlestar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R$array {
    /** An array of strings. You can retrieve them with {@link android.content.res.Resources#getStringArray(int)}.
     <p>This corresponds to the <code>string-array</code> resource type.
     */
    public static final int cube_photo_pick_options=0x7f0b0000;
}
