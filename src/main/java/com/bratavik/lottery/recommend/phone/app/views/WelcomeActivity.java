/*
 * Welcome screen that reuses the shared welcome base screen and only supplies this app's logo
 * image.
 */
package com.bratavik.lottery.recommend.phone.app.views;

import com.bratavik.lottery.main.views.WelcomeBaseActivity;
import com.ckkj.tuijian.R;

public class WelcomeActivity extends WelcomeBaseActivity {
    @Override
    protected int getLogoResId() {
        return R.mipmap.lcp_welcome_logo;
    }
}
