/*
 * Every member is a final field created with the object, so a binding given this instance keeps
 * the same ObservableValue and ValueHolder objects for its whole life. Updates therefore go
 * through their setters and never by swapping fields. MineFragment fills title, name, summary,
 * avatarUrl and tag from the signed-in user.
 */
package com.bratavik.lottery.member.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bratavik.android.ui.binding.observable.ObservableValue;
import com.bratavik.android.ui.binding.observable.ValueHolder;

/**
 * What the member info layout shows (through MemberInfoBinding): texts, icons and switches that
 * rebind on change, and the click handlers of its entries.
 */
public class MemberInfoViewModel {
    /**
     * Text values; MineFragment sets tag to null for a user who is not an expert, so null is a
     * state these can hold.
     */
    public final ObservableValue<String> title = new ObservableValue<>();
    public final ObservableValue<String> subtitle = new ObservableValue<>();
    public final ObservableValue<String> hint = new ObservableValue<>();
    public final ObservableValue<String> name = new ObservableValue<>();
    public final ObservableValue<String> summary = new ObservableValue<>();
    public final ObservableValue<String> info = new ObservableValue<>();
    public final ObservableValue<String> value = new ObservableValue<>();
    public final ObservableValue<String> avatarUrl = new ObservableValue<>();
    public final ObservableValue<String> tag = new ObservableValue<>();

    /**
     * Drawable values; MineFragment sets none of them.
     */
    public final ObservableValue<Drawable> icon = new ObservableValue<>();
    public final ObservableValue<Drawable> leftIcon = new ObservableValue<>();
    public final ObservableValue<Drawable> rightIcon = new ObservableValue<>();
    public final ObservableValue<Drawable> startIcon = new ObservableValue<>();
    public final ObservableValue<Drawable> endIcon = new ObservableValue<>();

    /**
     * Boxed Integer, so null is possible alongside any int value.
     */
    public final ObservableValue<Integer> color = new ObservableValue<>();

    /**
     * Boxed Booleans: each can be true, false or null, so a reader has to treat null apart from
     * false.
     */
    public final ObservableValue<Boolean> visible = new ObservableValue<>();
    public final ObservableValue<Boolean> enabled = new ObservableValue<>();
    public final ObservableValue<Boolean> checked = new ObservableValue<>();
    public final ObservableValue<Boolean> flag = new ObservableValue<>();

    /**
     * Click handlers sit in ValueHolder rather than ObservableValue; MineFragment sets none of
     * them, so each keeps its starting content until other code fills it.
     */
    public final ValueHolder<View.OnClickListener> balanceInfoClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> addressClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> letLockCellClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> updateVipPasswordClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> privacyInfoClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> nicknameClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> bindPhoneClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> birthdayClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> emailClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> statusInfoClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> shippingAddressClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> genderClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> wechatBindClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> accountAwardClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> accountInfoClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> accountPasswordClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> bindLetLockCellClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> levelClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> secureHintClick = new ValueHolder<>();
    public final ValueHolder<View.OnClickListener> secureHintFlagClick = new ValueHolder<>();
}
