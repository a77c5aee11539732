package com.belladex.puzzlestar;

public final class R$integer {
    /**
     * Type byte 0x0c marks integer resources. num_cols is entry 0, the only one.
     */
    public static final int num_cols = 0x7f0c0000;
}
