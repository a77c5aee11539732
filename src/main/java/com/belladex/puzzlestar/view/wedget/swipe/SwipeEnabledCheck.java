/*
 * Lets an implementer answer through canSwipe whether swiping is currently allowed.
 */
package com.belladex.puzzlestar.view.wedget.swipe;

public interface SwipeEnabledCheck
{
    public boolean canSwipe();

}
