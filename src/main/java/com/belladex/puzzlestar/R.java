package com.belladex.puzzlestar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
