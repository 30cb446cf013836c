/*
 * Data binding mapper whose overridden a returns a new two-element list on each call: the base
 * adapters mapper first, then the com.chad.library mapper.
 */
package com.pritevex.three.pinyin;

import android.util.SparseIntArray;

import androidx.databinding.c_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c_2 {
    static {
        new SparseIntArray(0);
    }

    @Override
    public List<c_2> a() {
        ArrayList<c_2> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }
}
