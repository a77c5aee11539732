/*
 * Orders ContactItem objects by their pinyin strings. The key "@" sorts first, "#" sorts last, and
 * every other key falls back to String.compareTo.
 */
package com.belladex.puzzlestar.cottage.contact;

import java.util.Comparator;

public final class PinyinComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        ContactItem o1 = (ContactItem) lhs;
        ContactItem o2 = (ContactItem) rhs;
        if (o1.getPinyin().equals(o2.getPinyin())) {
            return 0;
        } else if (o1.getPinyin().equals("@") || o2.getPinyin().equals("#")) {
            // This branch runs when the left key is "@" or the right key is "#". Because it is
            // tested before the "#"-first case, "@" against "#" gives -1.
            return -1;
        } else if (o1.getPinyin().equals("#") || o2.getPinyin().equals("@")) {
            return 1;
        } else {
            return o1.getPinyin().compareTo(o2.getPinyin());
        }
    }

}
