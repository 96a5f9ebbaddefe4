package com.bratavik.lottery.core;

import android.databinding.DataBinderMapper;

/**
 * This module has no binding layout, so its mapper maps nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
