/*
 * Holds one index letter and the cities filed under it. The list starts empty and the getter
 * returns the list itself, so callers fill it by adding to it.
 */
package com.daltetia.dsq.list;

import com.daltetia.common.proto.MCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities whose names start with one letter.
 */
public class SortModel {
    private String sortLetters;
    private List<MCity> mMCitys = new ArrayList<>();

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public List<MCity> getmMCitys() {
        return mMCitys;
    }
}
