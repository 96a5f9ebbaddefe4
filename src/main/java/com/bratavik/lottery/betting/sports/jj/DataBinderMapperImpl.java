package com.bratavik.lottery.betting.sports.jj;

import android.databinding.DataBinderMapper;

/**
 * This module has no binding layout, so its mapper maps nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
