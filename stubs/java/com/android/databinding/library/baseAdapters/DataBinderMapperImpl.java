/*
 * Stand-in for the mapper of the data-binding adapters artifact, which is not served. That
 * artifact has no layouts, so this mapper maps nothing.
 */
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
