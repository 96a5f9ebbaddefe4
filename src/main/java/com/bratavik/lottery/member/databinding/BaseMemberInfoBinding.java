/*
 * Each view field is filled once in the constructor and never reassigned, so it points at the same
 * view for the binding's whole life. Callers such as MineFragment hand over a MemberInfoViewModel
 * through setMemberInfo, and the implementing subclass turns its values into view updates.
 */
package com.bratavik.lottery.member.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.lottery.core.widgets.region.InfoDisplayRegionView;
import com.bratavik.lottery.member.viewmodel.MemberInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds typed references to the views of R.layout.member_info that have a field, and the member
 * info variable. MemberInfoBinding does the binding.
 */
public abstract class BaseMemberInfoBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView usernameText;

    @NonNull
    public final View debugPushInfo;

    @NonNull
    public final View phoneDivider;

    @NonNull
    public final View genderDivider;

    @NonNull
    public final ImageButton phoneSettingItem;

    @NonNull
    public final LinearLayout pushButton;

    @NonNull
    public final TextView settingItem;

    /**
     * Several entries share the type InfoDisplayRegionView, so the field name, not the type, tells
     * them apart.
     */
    @NonNull
    public final InfoDisplayRegionView userInfo;

    @NonNull
    public final InfoDisplayRegionView birthdayRegion;

    @NonNull
    public final TextView vip;

    @NonNull
    public final RelativeLayout vipDivider;

    @NonNull
    public final LinearLayout vipPassword;

    @NonNull
    public final InfoDisplayRegionView vipSeparator;

    @NonNull
    public final InfoDisplayRegionView shippingAddressRegion;

    @NonNull
    public final RelativeLayout recommendHeader;

    @NonNull
    public final ImageButton levelButton;

    /**
     * Null until setMemberInfo is first called; protected so the implementing subclass can store
     * and read it.
     */
    @Nullable
    protected MemberInfoViewModel memberInfo;

    protected BaseMemberInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CircleImageView avatarImage, TextView usernameText, View debugPushInfo, View phoneDivider,
            View genderDivider, ImageButton phoneSettingItem, LinearLayout pushButton, TextView settingItem,
            InfoDisplayRegionView userInfo, InfoDisplayRegionView birthdayRegion, TextView vip,
            RelativeLayout vipDivider, LinearLayout vipPassword, InfoDisplayRegionView vipSeparator,
            InfoDisplayRegionView shippingAddressRegion, RelativeLayout recommendHeader, ImageButton levelButton) {
        // localFieldCount is passed through unchanged; it is how many observable fields the
        // subclass can register for change callbacks.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.usernameText = usernameText;
        this.debugPushInfo = debugPushInfo;
        this.phoneDivider = phoneDivider;
        this.genderDivider = genderDivider;
        this.phoneSettingItem = phoneSettingItem;
        this.pushButton = pushButton;
        this.settingItem = settingItem;
        this.userInfo = userInfo;
        this.birthdayRegion = birthdayRegion;
        this.vip = vip;
        this.vipDivider = vipDivider;
        this.vipPassword = vipPassword;
        this.vipSeparator = vipSeparator;
        this.shippingAddressRegion = shippingAddressRegion;
        this.recommendHeader = recommendHeader;
        this.levelButton = levelButton;
    }

    /**
     * MineFragment calls this once, right after inflation, and afterwards only changes values
     * inside the same view model.
     */
    public abstract void setMemberInfo(@Nullable MemberInfoViewModel memberInfo);
}
