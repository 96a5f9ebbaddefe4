package com.bratavik.lottery.setting.views;

import android.support.v4.app.Fragment;

/**
 * 系统设置 page; the screen shows only its title.
 */
public class SystemSettingFragment extends Fragment {
}
