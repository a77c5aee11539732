/*
 * Callback that receives a single string result through onResult.
 */
package com.belladex.puzzlestar.view;

public interface StringCallback
{
    void onResult(String s);
}
