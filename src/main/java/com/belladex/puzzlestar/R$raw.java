package com.belladex.puzzlestar;

/**
 * Type byte 0x05 marks raw resources. There are seven entries, 0 to 6, in name order.
 */
public final class R$raw {
    public static final int beep = 0x7f050000;
    public static final int busy = 0x7f050001;
    public static final int call_failed = 0x7f050002;
    public static final int callwait = 0x7f050003;
    public static final int ring = 0x7f050004;
    public static final int ringback = 0x7f050005;
    public static final int term = 0x7f050006;
}
