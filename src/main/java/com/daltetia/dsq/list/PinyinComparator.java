package com.daltetia.dsq.list;

import java.util.Comparator;

/**
 * Orders the letter groups A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        return key(o1).compareTo(key(o2));
    }

    private static String key(SortModel m) {
        // "{" sorts after both "Z" and "z", so the "#" group always comes last.
        return "#".equals(m.getSortLetters()) ? "{" : m.getSortLetters();
    }
}
