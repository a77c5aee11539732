/*
 * Holds one contact's name, remark, pinyin key and avatar bitmap, plus a public sortIndex.
 * PinyinComparator orders items by the pinyin key alone.
 */
package com.belladex.puzzlestar.cottage.contact;

import android.graphics.Bitmap;

public final class ContactItem {

    private String name;
    private String remark;
    /**
     * This is the sort key read by PinyinComparator. It must be non-null when compared, because
     * compare calls equals on it.
     */
    private String pinyin;
    private Bitmap avatar;
    
    public int sortIndex;
    
    public String getName() {
        return name;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
