/*
 * Keeps the views of a member information screen in step with a MemberInfoViewModel, whose
 * nineteen ObservableValue fields and click-listener holders supply text, icons, a colour,
 * visibility and click handlers. Each kind of change is recorded as a bit in dirtyFlags:
 * invalidateAll replaces the flags with bit 20, setMemberInfo sets bit 19, and onFieldChange sets
 * bit N when the observable registered under local id N reports BR._all. Each of these paths then
 * asks the base class for a rebind. executeBindings takes and clears the bits under the instance
 * lock, recomputes only the values whose masks intersect them, and re-registers each observable it
 * reads so that later changes reach onFieldChange. It then writes the results to the views.
 * Several visibilities also depend on the static App.isOpen, App.isTest and App.isDebug checks,
 * which are read during a pass but are not observed, so a change to them alone schedules nothing.
 */
package com.bratavik.lottery.member.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.android.ui.binding.observable.ObservableValue;
import com.bratavik.android.ui.binding.observable.ValueHolder;
import com.bratavik.lottery.core.App;
import com.bratavik.lottery.core.binding.adapters.ImageBindingAdapters;
import com.bratavik.lottery.core.widgets.region.InfoDisplayRegionView;
import com.bratavik.lottery.member.BR;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.viewmodel.MemberInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberInfoBinding extends BaseMemberInfoBinding {

    /**
     * No included sub-layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two view ids that carry no binding tag to slots 45 and 46 of the 47-entry array
     * that mapBindings fills; the private constructor passes those two slots to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 45 is later cast to RelativeLayout and slot 46 to View, so the layout must keep
        // views of those types under these ids.
        sViewsWithIds.put(R.id.recommend_header, 45);
        sViewsWithIds.put(R.id.debug_push_info, 46);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Plain View whose only binding is the hint-driven visibility, shared with vipDivider.
     */
    @NonNull
    private final View mboundView12;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final InfoDisplayRegionView mboundView16;
    @NonNull
    private final InfoDisplayRegionView mboundView17;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final InfoDisplayRegionView mboundView20;
    /**
     * Its visibility depends only on App.isOpen() and is written only on a full refresh.
     */
    @NonNull
    private final View mboundView21;
    @NonNull
    private final InfoDisplayRegionView mboundView22;
    @NonNull
    private final LinearLayout mboundView23;
    @NonNull
    private final InfoDisplayRegionView mboundView24;
    @NonNull
    private final InfoDisplayRegionView mboundView25;
    @NonNull
    private final InfoDisplayRegionView mboundView26;
    @NonNull
    private final InfoDisplayRegionView mboundView27;
    @NonNull
    private final InfoDisplayRegionView mboundView28;
    @NonNull
    private final View mboundView29;
    /**
     * Shows the tag text and is hidden when the tag is null.
     */
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final InfoDisplayRegionView mboundView30;
    @NonNull
    private final InfoDisplayRegionView mboundView31;
    /**
     * Shows the title text and is hidden when the title is null.
     */
    @NonNull
    private final TextView mboundView32;
    @NonNull
    private final InfoDisplayRegionView mboundView33;
    @NonNull
    private final LinearLayout mboundView34;
    @NonNull
    private final View mboundView36;
    @NonNull
    private final InfoDisplayRegionView mboundView37;
    @NonNull
    private final View mboundView39;
    @NonNull
    private final LinearLayout mboundView42;
    /**
     * Image whose visibility combines debug, test, flag and App.isOpen(), and which also receives
     * wechatBindListener.
     */
    @NonNull
    private final ImageView mboundView44;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;

    /**
     * Bit set of pending work. Bits 0 to 18 mark the observable registered under the same local id
     * (bit 0 is title, bit 18 is flag), bit 19 marks a new view model and bit 20 a full refresh.
     * Starting at -1 sets every bit until the constructor's invalidateAll narrows it to bit 20.
     * executeBindings ORs higher bits into its own local copy only, to remember which way each
     * condition went during one pass.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks root and fills a 47-slot array, indexed by binding tag or by the
     * sViewsWithIds entries; the private constructor then unpacks that array.
     */
    public MemberInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to its view type, so a slot holding a different type throws
     * ClassCastException here. The 19 tells the base class how many observable local ids, 0 to 18,
     * this binding registers, which matches the cases in onFieldChange.
     */
    private MemberInfoBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 19, (CircleImageView) views[6], (TextView) views[1], (View) views[46], (View) views[18], (View) views[41], (ImageButton) views[2], (LinearLayout) views[10], (TextView) views[11], (InfoDisplayRegionView) views[38], (InfoDisplayRegionView) views[40], (TextView) views[14], (RelativeLayout) views[13], (LinearLayout) views[8], (InfoDisplayRegionView) views[35], (InfoDisplayRegionView) views[43], (RelativeLayout) views[45], (ImageButton) views[4]);
        // Clearing each tag removes the marker that mapBindings used to find the view; once the
        // view is held in a field the tag is no longer needed for lookup.
        this.avatarImage.setTag(null);
        this.usernameText.setTag(null);
        this.phoneDivider.setTag(null);
        this.genderDivider.setTag(null);
        this.mboundView0 = (LinearLayout) views[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (View) views[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (LinearLayout) views[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (InfoDisplayRegionView) views[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (InfoDisplayRegionView) views[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (LinearLayout) views[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (InfoDisplayRegionView) views[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (View) views[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (InfoDisplayRegionView) views[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (LinearLayout) views[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (InfoDisplayRegionView) views[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (InfoDisplayRegionView) views[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (InfoDisplayRegionView) views[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (InfoDisplayRegionView) views[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (InfoDisplayRegionView) views[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (View) views[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (TextView) views[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (InfoDisplayRegionView) views[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (InfoDisplayRegionView) views[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (TextView) views[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (InfoDisplayRegionView) views[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (LinearLayout) views[34];
        this.mboundView34.setTag(null);
        this.mboundView36 = (View) views[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (InfoDisplayRegionView) views[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (View) views[39];
        this.mboundView39.setTag(null);
        this.mboundView42 = (LinearLayout) views[42];
        this.mboundView42.setTag(null);
        this.mboundView44 = (ImageView) views[44];
        this.mboundView44.setTag(null);
        this.mboundView5 = (LinearLayout) views[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) views[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) views[9];
        this.mboundView9.setTag(null);
        this.phoneSettingItem.setTag(null);
        this.pushButton.setTag(null);
        this.settingItem.setTag(null);
        this.userInfo.setTag(null);
        this.birthdayRegion.setTag(null);
        this.vip.setTag(null);
        this.vipDivider.setTag(null);
        this.vipPassword.setTag(null);
        this.vipSeparator.setTag(null);
        this.shippingAddressRegion.setTag(null);
        this.levelButton.setTag(null);
        // Ties the root view to this binding. invalidateAll then sets bit 20 so that the first
        // executeBindings pass fills every view, even before any view model is set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 20, because every mask in executeBindings contains 0x100000 and
     * this one bit already forces every section to run. The lock keeps this write from
     * interleaving with the read-and-clear in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is left, whether from a change or from the initial -1. executeBindings
     * clears the flags, so this turns false after a pass unless a change arrived in the meantime.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.memberInfo is accepted; any other id returns false and changes nothing. A non-null
     * value that is not a MemberInfoViewModel throws ClassCastException from the cast. Null is
     * passed on, and the next pass then binds the defaults: null text and drawables, 0 and false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.memberInfo == variableId) {
            setMemberInfo((MemberInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before marking bit 19, so the pass that requestRebind schedules reads the
     * new model. Bit 19 is in every section mask, so the whole layout is recomputed.
     * notifyPropertyChanged tells listeners on this binding that memberInfo has changed.
     */
    @Override
    public void setMemberInfo(@Nullable MemberInfoViewModel memberInfo) {
        this.memberInfo = memberInfo;
        synchronized(this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.memberInfo);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration reports a change;
     * localFieldId is the index given at registration, 0 to 18. A true result makes the base class
     * request a rebind. False, returned for an unknown id or for a change to a specific field,
     * leaves the binding alone.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((ObservableValue) object, fieldId);
            case 1 :
                return onChangeSubtitleObservable((ObservableValue) object, fieldId);
            case 2 :
                return onChangeHintObservable((ObservableValue) object, fieldId);
            case 3 :
                return onChangeNameObservable((ObservableValue) object, fieldId);
            case 4 :
                return onChangeSummaryObservable((ObservableValue) object, fieldId);
            case 5 :
                return onChangeIconObservable((ObservableValue) object, fieldId);
            case 6 :
                return onChangeColorObservable((ObservableValue) object, fieldId);
            case 7 :
                return onChangeVisibleObservable((ObservableValue) object, fieldId);
            case 8 :
                return onChangeInfoObservable((ObservableValue) object, fieldId);
            case 9 :
                return onChangeEnabledObservable((ObservableValue) object, fieldId);
            case 10 :
                return onChangeValueObservable((ObservableValue) object, fieldId);
            case 11 :
                return onChangeAvatarUrlObservable((ObservableValue) object, fieldId);
            case 12 :
                return onChangeLeftIconObservable((ObservableValue) object, fieldId);
            case 13 :
                return onChangeCheckedObservable((ObservableValue) object, fieldId);
            case 14 :
                return onChangeRightIconObservable((ObservableValue) object, fieldId);
            case 15 :
                return onChangeStartIconObservable((ObservableValue) object, fieldId);
            case 16 :
                return onChangeEndIconObservable((ObservableValue) object, fieldId);
            case 17 :
                return onChangeTagObservable((ObservableValue) object, fieldId);
            case 18 :
                return onChangeFlagObservable((ObservableValue) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below has this shape: only a whole-object change (BR._all) sets the bit 1 <<
     * localFieldId, so id 0 sets 0x1 and id 18 sets 0x40000. Any other field id returns false and
     * schedules nothing.
     */
    private boolean onChangeTitleObservable(ObservableValue<String> TitleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleObservable(ObservableValue<String> SubtitleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintObservable(ObservableValue<String> HintObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameObservable(ObservableValue<String> NameObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryObservable(ObservableValue<String> SummaryObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The icon observables, ids 5, 12, 14, 15 and 16, carry Drawable values. Their bits 0x20,
     * 0x1000, 0x4000, 0x8000 and 0x10000 each gate a single setTitleIcon call.
     */
    private boolean onChangeIconObservable(ObservableValue<Drawable> IconObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 gates only the text colour of the info TextView; the info text and its visibility
     * are gated separately by 0x100.
     */
    private boolean onChangeColorObservable(ObservableValue<Integer> ColorObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleObservable(ObservableValue<Boolean> VisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoObservable(ObservableValue<String> InfoObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledObservable(ObservableValue<Boolean> EnabledObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueObservable(ObservableValue<String> ValueObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatarUrlObservable(ObservableValue<String> AvatarUrlObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftIconObservable(ObservableValue<Drawable> LeftIconObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 is in the 0x182000 and 0x1c2000 masks, so a checked change affects both the click
     * handler of mboundView5 and the visibility of the push button.
     */
    private boolean onChangeCheckedObservable(ObservableValue<Boolean> CheckedObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightIconObservable(ObservableValue<Drawable> RightIconObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartIconObservable(ObservableValue<Drawable> StartIconObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndIconObservable(ObservableValue<Drawable> EndIconObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagObservable(ObservableValue<String> TagObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 is in the 0x1c0000 and 0x1c2000 masks, so a flag change recomputes the
     * flag-driven visibilities, the image visibility and the push button visibility together.
     */
    private boolean onChangeFlagObservable(ObservableValue<Boolean> FlagObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. After setMemberInfo the flags are 0x80000, which intersects every
     * section mask (for example 0x180001), so every value is read. If only the subtitle observable
     * has fired, the flags are 0x2, so only sections whose mask contains bit 1 run: the subtitle
     * read and the setTitle call.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means that a change arriving while views are
        // being written sets fresh bits and is handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every section of this pass sees the same model even if setMemberInfo runs
        // concurrently.
        MemberInfoViewModel memberInfo = this.memberInfo;
        long initialDirty = dirtyFlags & 0x100000L;
        if (initialDirty != 0) {
            if (App.isOpen()) {
                    dirtyFlags |= 0x1000000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000000L;
            }
        }
        // These defaults are used whenever a section is skipped or memberInfo is null: null for
        // text and drawables, 0 for ints, false for booleans. A zero visibility equals
        // View.VISIBLE, but each visibility is written to a view only when the section that
        // computes it also ran, because both use the same mask.
        String titleText = null;
        int titleVisibility = 0;
        String subtitleText = null;
        View.OnClickListener balanceInfoListener = null;
        View.OnClickListener addressListener = null;
        View.OnClickListener letLockCellListener = null;
        View.OnClickListener updateVipPasswordListener = null;
        View.OnClickListener privacyInfoListener = null;
        View.OnClickListener nicknameListener = null;
        View.OnClickListener bindPhoneListener = null;
        View.OnClickListener birthdayListener = null;
        View.OnClickListener emailListener = null;
        View.OnClickListener statusInfoListener = null;
        View.OnClickListener shippingAddressListener = null;
        View.OnClickListener genderListener = null;
        View.OnClickListener wechatBindListener = null;
        View.OnClickListener accountAwardListener = null;
        View.OnClickListener accountInfoListener = null;
        View.OnClickListener accountPasswordListener = null;
        View.OnClickListener bindLetLockCellListener = null;
        View.OnClickListener levelListener = null;
        String hintText = null;
        int hintVisibility = 0;
        String nameText = null;
        String summaryText = null;
        Drawable iconDrawable = null;
        int colorValue = 0;
        int visibleVisibility = 0;
        String infoText = null;
        int infoVisibility = 0;
        int enabledVisibility = 0;
        String valueText = null;
        String avatarUrlText = null;
        Drawable leftIconDrawable = null;
        boolean checkedValue = false;
        boolean notChecked = false;
        Drawable rightIconDrawable = null;
        Drawable startIconDrawable = null;
        Drawable endIconDrawable = null;
        String tagText = null;
        int tagVisibility = 0;
        ObservableValue<Boolean> flagObservable = null;
        Boolean flagValue = null;
        boolean flagChecked = false;
        int flagShownVisibility = 0;
        int flagHiddenVisibility = 0;
        int flagOrOpenVisibility = 0;

        // 0x1fffff covers bits 0 to 20, so this block runs whenever any observable, the model or a
        // full refresh is pending.
        if ((dirtyFlags & 0x1fffffL) != 0) {
            // The title mask 0x180001 combines bit 20, bit 19 and title bit 0. A null title hides
            // its TextView, but an empty string still shows it, unlike hint and info, which test
            // with TextUtils.isEmpty.
            long titleDirty = dirtyFlags & 0x180001L;
            if (titleDirty != 0) {
                ObservableValue<String> titleObservable = null;
                if (memberInfo != null) {
                    titleObservable = memberInfo.title;
                }
                // Registering under id 0 on each pass points the listener at the current model's
                // title. With a null model the registration receives null, so title changes on an
                // earlier model no longer reach onFieldChange.
                updateRegistration(0, titleObservable);
                if (titleObservable != null) {
                    titleText = titleObservable.get();
                }
                boolean titleNull = titleText == null;
                if (titleDirty != 0) {
                    if (titleNull) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                titleVisibility = titleNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                ObservableValue<String> subtitleObservable = null;
                if (memberInfo != null) {
                    subtitleObservable = memberInfo.subtitle;
                }
                updateRegistration(1, subtitleObservable);
                if (subtitleObservable != null) {
                    subtitleText = subtitleObservable.get();
                }
            }
            // The listener holders are not registered for changes, so they are read only when bit
            // 19 or 20 is set. A rebind caused only by an observable leaves the bound click
            // handlers as they were.
            if ((dirtyFlags & 0x180000L) != 0) {
                ValueHolder<View.OnClickListener> balanceInfoClick = null;
                ValueHolder<View.OnClickListener> addressClick = null;
                ValueHolder<View.OnClickListener> letLockCellClick = null;
                ValueHolder<View.OnClickListener> updateVipPasswordClick = null;
                ValueHolder<View.OnClickListener> privacyInfoClick = null;
                ValueHolder<View.OnClickListener> nicknameClick = null;
                ValueHolder<View.OnClickListener> bindPhoneClick = null;
                ValueHolder<View.OnClickListener> birthdayClick = null;
                ValueHolder<View.OnClickListener> emailClick = null;
                ValueHolder<View.OnClickListener> statusInfoClick = null;
                ValueHolder<View.OnClickListener> shippingAddressClick = null;
                ValueHolder<View.OnClickListener> genderClick = null;
                ValueHolder<View.OnClickListener> wechatBindClick = null;
                ValueHolder<View.OnClickListener> accountAwardClick = null;
                ValueHolder<View.OnClickListener> accountInfoClick = null;
                ValueHolder<View.OnClickListener> accountPasswordClick = null;
                ValueHolder<View.OnClickListener> bindLetLockCellClick = null;
                ValueHolder<View.OnClickListener> levelClick = null;
                if (memberInfo != null) {
                    balanceInfoClick = memberInfo.balanceInfoClick;
                    addressClick = memberInfo.addressClick;
                    letLockCellClick = memberInfo.letLockCellClick;
                    updateVipPasswordClick = memberInfo.updateVipPasswordClick;
                    privacyInfoClick = memberInfo.privacyInfoClick;
                    nicknameClick = memberInfo.nicknameClick;
                    bindPhoneClick = memberInfo.bindPhoneClick;
                    birthdayClick = memberInfo.birthdayClick;
                    emailClick = memberInfo.emailClick;
                    statusInfoClick = memberInfo.statusInfoClick;
                    shippingAddressClick = memberInfo.shippingAddressClick;
                    genderClick = memberInfo.genderClick;
                    wechatBindClick = memberInfo.wechatBindClick;
                    accountAwardClick = memberInfo.accountAwardClick;
                    accountInfoClick = memberInfo.accountInfoClick;
                    accountPasswordClick = memberInfo.accountPasswordClick;
                    bindLetLockCellClick = memberInfo.bindLetLockCellClick;
                    levelClick = memberInfo.levelClick;
                }
                // A null holder leaves its listener null, and binding null later clears any click
                // handler on that view.
                if (balanceInfoClick != null) {
                    balanceInfoListener = balanceInfoClick.getValue();
                }
                if (addressClick != null) {
                    addressListener = addressClick.getValue();
                }
                if (letLockCellClick != null) {
                    letLockCellListener = letLockCellClick.getValue();
                }
                if (updateVipPasswordClick != null) {
                    updateVipPasswordListener = updateVipPasswordClick.getValue();
                }
                if (privacyInfoClick != null) {
                    privacyInfoListener = privacyInfoClick.getValue();
                }
                if (nicknameClick != null) {
                    nicknameListener = nicknameClick.getValue();
                }
                if (bindPhoneClick != null) {
                    bindPhoneListener = bindPhoneClick.getValue();
                }
                if (birthdayClick != null) {
                    birthdayListener = birthdayClick.getValue();
                }
                if (emailClick != null) {
                    emailListener = emailClick.getValue();
                }
                if (statusInfoClick != null) {
                    statusInfoListener = statusInfoClick.getValue();
                }
                if (shippingAddressClick != null) {
                    shippingAddressListener = shippingAddressClick.getValue();
                }
                if (genderClick != null) {
                    genderListener = genderClick.getValue();
                }
                if (wechatBindClick != null) {
                    wechatBindListener = wechatBindClick.getValue();
                }
                if (accountAwardClick != null) {
                    accountAwardListener = accountAwardClick.getValue();
                }
                if (accountInfoClick != null) {
                    accountInfoListener = accountInfoClick.getValue();
                }
                if (accountPasswordClick != null) {
                    accountPasswordListener = accountPasswordClick.getValue();
                }
                if (bindLetLockCellClick != null) {
                    bindLetLockCellListener = bindLetLockCellClick.getValue();
                }
                if (levelClick != null) {
                    levelListener = levelClick.getValue();
                }
            }
            // Hint mask 0x180004 is bit 20, bit 19 and hint bit 2.
            long hintDirty = dirtyFlags & 0x180004L;
            if (hintDirty != 0) {
                ObservableValue<String> hintObservable = null;
                if (memberInfo != null) {
                    hintObservable = memberInfo.hint;
                }
                updateRegistration(2, hintObservable);
                if (hintObservable != null) {
                    hintText = hintObservable.get();
                }
                boolean hintEmpty = TextUtils.isEmpty(hintText);
                if (hintDirty != 0) {
                    if (hintEmpty) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // A hint of "x" with App.isTest() false gives VISIBLE. The same hint with
                // App.isTest() true, or a null or empty hint, gives GONE. The test check is made
                // only when the hint is non-empty, because of the short-circuit.
                hintVisibility = (hintEmpty || App.isTest()) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                ObservableValue<String> nameObservable = null;
                if (memberInfo != null) {
                    nameObservable = memberInfo.name;
                }
                updateRegistration(3, nameObservable);
                if (nameObservable != null) {
                    nameText = nameObservable.get();
                }
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                ObservableValue<String> summaryObservable = null;
                if (memberInfo != null) {
                    summaryObservable = memberInfo.summary;
                }
                updateRegistration(4, summaryObservable);
                if (summaryObservable != null) {
                    summaryText = summaryObservable.get();
                }
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                ObservableValue<Drawable> iconObservable = null;
                if (memberInfo != null) {
                    iconObservable = memberInfo.icon;
                }
                updateRegistration(5, iconObservable);
                if (iconObservable != null) {
                    iconDrawable = iconObservable.get();
                }
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                ObservableValue<Integer> colorObservable = null;
                if (memberInfo != null) {
                    colorObservable = memberInfo.color;
                }
                updateRegistration(6, colorObservable);
                // safeUnbox turns a null Integer into 0, so a missing colour observable or a
                // missing model paints the info text with colour 0.
                colorValue = safeUnbox(colorObservable != null ? colorObservable.get() : null);
            }
            long visibleDirty = dirtyFlags & 0x180080L;
            if (visibleDirty != 0) {
                ObservableValue<Boolean> visibleObservable = null;
                if (memberInfo != null) {
                    visibleObservable = memberInfo.visible;
                }
                updateRegistration(7, visibleObservable);
                // A null Boolean unboxes to false, so a missing visible value counts as not
                // visible.
                boolean notVisible = !safeUnbox(visibleObservable != null ? visibleObservable.get() : null);
                if (visibleDirty != 0) {
                    if (notVisible) {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000000L;
                    }
                }
                // Shown only when visible is true and App.isOpen() is false; either condition
                // alone hides both views it drives. Because of the ternary, App.isOpen() is called
                // only when visible is true.
                boolean visibleHidden = notVisible ? true : App.isOpen();
                if ((dirtyFlags & 0x180080L) != 0) {
                    if (visibleHidden) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                visibleVisibility = visibleHidden ? View.GONE : View.VISIBLE;
            }
            long infoDirty = dirtyFlags & 0x180100L;
            if (infoDirty != 0) {
                ObservableValue<String> infoObservable = null;
                if (memberInfo != null) {
                    infoObservable = memberInfo.info;
                }
                updateRegistration(8, infoObservable);
                if (infoObservable != null) {
                    infoText = infoObservable.get();
                }
                boolean infoEmpty = TextUtils.isEmpty(infoText);
                if (infoDirty != 0) {
                    if (infoEmpty) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // Empty or null info hides the info TextView; a non-empty value shows it.
                infoVisibility = infoEmpty ? View.GONE : View.VISIBLE;
            }
            long enabledDirty = dirtyFlags & 0x180200L;
            if (enabledDirty != 0) {
                ObservableValue<Boolean> enabledObservable = null;
                if (memberInfo != null) {
                    enabledObservable = memberInfo.enabled;
                }
                updateRegistration(9, enabledObservable);
                // A null enabled value unboxes to false.
                boolean enabledValue = safeUnbox(enabledObservable != null ? enabledObservable.get() : null);
                if (enabledDirty != 0) {
                    if (enabledValue) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // Note the direction: true shows the two views this value drives, while false or
                // null hides them.
                enabledVisibility = enabledValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                ObservableValue<String> valueObservable = null;
                if (memberInfo != null) {
                    valueObservable = memberInfo.value;
                }
                updateRegistration(10, valueObservable);
                if (valueObservable != null) {
                    valueText = valueObservable.get();
                }
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                ObservableValue<String> avatarUrlObservable = null;
                if (memberInfo != null) {
                    avatarUrlObservable = memberInfo.avatarUrl;
                }
                updateRegistration(11, avatarUrlObservable);
                if (avatarUrlObservable != null) {
                    avatarUrlText = avatarUrlObservable.get();
                }
            }
            if ((dirtyFlags & 0x181000L) != 0) {
                ObservableValue<Drawable> leftIconObservable = null;
                if (memberInfo != null) {
                    leftIconObservable = memberInfo.leftIcon;
                }
                updateRegistration(12, leftIconObservable);
                if (leftIconObservable != null) {
                    leftIconDrawable = leftIconObservable.get();
                }
            }
            // Mask 0x1c2000 adds flag bit 18 to checked's own bits, so checked is re-read when
            // flag changes too, because the push button visibility combines both values.
            if ((dirtyFlags & 0x1c2000L) != 0) {
                ObservableValue<Boolean> checkedObservable = null;
                if (memberInfo != null) {
                    checkedObservable = memberInfo.checked;
                }
                updateRegistration(13, checkedObservable);
                checkedValue = safeUnbox(checkedObservable != null ? checkedObservable.get() : null);
                // Branch bits 0x10000000 (checked true) and 0x8000000 (checked false) decide below
                // which of the two secure-hint listeners is fetched; exactly one of them is set.
                if ((dirtyFlags & 0x182000L) != 0) {
                    if (checkedValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                notChecked = !checkedValue;
                // Bit 0x800000000, set when checked is true, later triggers a fresh read of flag,
                // so the push button can combine checked with the current flag even when flag's
                // own section did not run.
                if ((dirtyFlags & 0x1c2000L) != 0) {
                    if (notChecked) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                ObservableValue<Drawable> rightIconObservable = null;
                if (memberInfo != null) {
                    rightIconObservable = memberInfo.rightIcon;
                }
                updateRegistration(14, rightIconObservable);
                if (rightIconObservable != null) {
                    rightIconDrawable = rightIconObservable.get();
                }
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                ObservableValue<Drawable> startIconObservable = null;
                if (memberInfo != null) {
                    startIconObservable = memberInfo.startIcon;
                }
                updateRegistration(15, startIconObservable);
                if (startIconObservable != null) {
                    startIconDrawable = startIconObservable.get();
                }
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                ObservableValue<Drawable> endIconObservable = null;
                if (memberInfo != null) {
                    endIconObservable = memberInfo.endIcon;
                }
                updateRegistration(16, endIconObservable);
                if (endIconObservable != null) {
                    endIconDrawable = endIconObservable.get();
                }
            }
            // Tag mask 0x1a0000 is bit 20, bit 19 and tag bit 17.
            long tagDirty = dirtyFlags & 0x1a0000L;
            if (tagDirty != 0) {
                ObservableValue<String> tagObservable = null;
                if (memberInfo != null) {
                    tagObservable = memberInfo.tag;
                }
                updateRegistration(17, tagObservable);
                if (tagObservable != null) {
                    tagText = tagObservable.get();
                }
                boolean tagNull = tagText == null;
                if (tagDirty != 0) {
                    if (tagNull) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
                // A null tag hides its TextView; an empty string is still shown.
                tagVisibility = tagNull ? View.GONE : View.VISIBLE;
            }
            // Flag mask 0x1c0000 is flag bit 18 with bits 19 and 20. flagObservable and flagValue
            // are declared outside this block so that the later re-read of flag can reuse them.
            long flagDirty = dirtyFlags & 0x1c0000L;
            if (flagDirty != 0) {
                if (memberInfo != null) {
                    flagObservable = memberInfo.flag;
                }
                updateRegistration(18, flagObservable);
                if (flagObservable != null) {
                    flagValue = flagObservable.get();
                }
                // A null flag, from either a missing model or a missing value, counts as false.
                flagChecked = safeUnbox(flagValue);
                if (flagDirty != 0) {
                    if (flagChecked) {
                            dirtyFlags |= 0x400000L | 0x40000000L | 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L | 0x20000000L | 0x2000000000000L;
                    }
                }
                // Flag true gives shown VISIBLE, hidden GONE and flagOrOpen GONE. Flag false with
                // App.isOpen() true gives shown GONE, hidden VISIBLE and flagOrOpen still GONE.
                // Only flag false with App.isOpen() false makes the username visible.
                boolean flagOrOpen = flagChecked ? true : App.isOpen();
                flagShownVisibility = flagChecked ? View.VISIBLE : View.GONE;
                flagHiddenVisibility = flagChecked ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x1c0000L) != 0) {
                    if (flagOrOpen) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                flagOrOpenVisibility = flagOrOpen ? View.GONE : View.VISIBLE;
            }
        }
        // The debug branch bits use the same 0x1c0000 mask. Bit 0x800000, set when neither
        // App.isDebug() nor App.isTest() holds, is one of the two triggers for re-reading flag
        // below.
        long debugDirty = dirtyFlags & 0x1c0000L;
        if (debugDirty != 0) {
            if (debugDirty != 0) {
                if (App.isDebug()) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
            }
            if ((dirtyFlags & 0x1c0000L) != 0) {
                if (App.isDebug() || App.isTest()) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // Fetched only when the checked section recorded true (0x10000000). Otherwise this stays
        // null, which does not matter, because the selection below then picks the other listener.
        View.OnClickListener secureHintFlagListener = null;
        if ((dirtyFlags & 0x10000000L) != 0) {
            ValueHolder<View.OnClickListener> secureHintFlagClick = null;
            if (memberInfo != null) {
                secureHintFlagClick = memberInfo.secureHintFlagClick;
            }
            if (secureHintFlagClick != null) {
                secureHintFlagListener = secureHintFlagClick.getValue();
            }
        }
        // Fetched only when the checked section recorded false (0x8000000); with no model or a
        // null holder the listener stays null.
        View.OnClickListener secureHintListener = null;
        if ((dirtyFlags & 0x8000000L) != 0) {
            ValueHolder<View.OnClickListener> secureHintClick = null;
            if (memberInfo != null) {
                secureHintClick = memberInfo.secureHintClick;
            }
            if (secureHintClick != null) {
                secureHintListener = secureHintClick.getValue();
            }
        }
        // 0x800800000 joins two branch bits: 0x800000 (neither debug nor test) and 0x800000000
        // (checked true). Either one re-reads flag so flagChecked is current, for example when
        // only checked changed. With no observable it falls back to flagValue, and a null value
        // unboxes to false.
        if ((dirtyFlags & 0x800800000L) != 0) {
            if (memberInfo != null) {
                flagObservable = memberInfo.flag;
            }
            updateRegistration(18, flagObservable);
            flagChecked = safeUnbox(flagObservable != null ? flagObservable.get() : flagValue);
            if ((dirtyFlags & 0x1c0000L) != 0) {
                if (flagChecked) {
                        dirtyFlags |= 0x400000L | 0x40000000L | 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000L | 0x20000000L | 0x2000000000000L;
                }
            }
        }
        // The image uses the flag mask. App.isDebug() true, App.isTest() true, flag true or
        // App.isOpen() true each give GONE; only when all four are false is the image shown.
        // App.isOpen() is called only when the first three are all false.
        long imageDirty = dirtyFlags & 0x1c0000L;
        int imageVisibility = 0;
        if (imageDirty != 0) {
            boolean debugOrFlag = (App.isDebug() || App.isTest()) ? true : flagChecked;
            if (imageDirty != 0) {
                if (debugOrFlag) {
                        dirtyFlags |= 0x400000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000000L;
                }
            }
            boolean imageHidden = debugOrFlag ? true : App.isOpen();
            if ((dirtyFlags & 0x1c0000L) != 0) {
                if (imageHidden) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            imageVisibility = imageHidden ? View.GONE : View.VISIBLE;
        }
        // Picks secureHintListener when checked is false and secureHintFlagListener when it is
        // true, matching the single listener fetched above.
        View.OnClickListener checkedListener = null;
        if ((dirtyFlags & 0x182000L) != 0) {
            checkedListener = !checkedValue ? secureHintListener : secureHintFlagListener;
        }
        // Runs after imageVisibility is computed, so forcing flagChecked to true here hides the
        // push button without changing the image. Checked false gives GONE; checked true with flag
        // false gives VISIBLE; checked true with flag true gives GONE.
        long pushButtonDirty = dirtyFlags & 0x1c2000L;
        int pushButtonVisibility = 0;
        if (pushButtonDirty != 0) {
            if (notChecked) {
                flagChecked = true;
            }
            if (pushButtonDirty != 0) {
                if (flagChecked) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            pushButtonVisibility = flagChecked ? View.GONE : View.VISIBLE;
        }

        // Passes the avatar URL, which may be null, and the same default avatar drawable for both
        // drawable parameters of ImageBindingAdapters.loadImage.
        if ((dirtyFlags & 0x180800L) != 0) {
            ImageBindingAdapters.loadImage(this.avatarImage, avatarUrlText,
                    getDrawableFromResource(this.avatarImage, R.drawable.core_default_user_avatar),
                    getDrawableFromResource(this.avatarImage, R.drawable.core_default_user_avatar));
        }
        // Flag-driven visibilities: views given flagHiddenVisibility disappear while flag is true,
        // views given flagShownVisibility appear only then, and the username and the image follow
        // the combined rules computed above.
        if ((dirtyFlags & 0x1c0000L) != 0) {
            this.usernameText.setVisibility(flagOrOpenVisibility);
            this.phoneDivider.setVisibility(flagHiddenVisibility);
            this.genderDivider.setVisibility(flagShownVisibility);
            this.mboundView15.setVisibility(flagHiddenVisibility);
            this.mboundView19.setVisibility(flagHiddenVisibility);
            this.mboundView23.setVisibility(flagShownVisibility);
            this.mboundView28.setVisibility(flagHiddenVisibility);
            this.mboundView29.setVisibility(flagHiddenVisibility);
            this.mboundView34.setVisibility(flagHiddenVisibility);
            this.mboundView42.setVisibility(flagShownVisibility);
            this.mboundView44.setVisibility(imageVisibility);
            this.vipPassword.setVisibility(flagHiddenVisibility);
        }
        // The hint sets the visibility of mboundView12 and vipDivider and the text of vip; vip's
        // own visibility is not changed here, so an empty hint leaves vip showing empty text.
        if ((dirtyFlags & 0x180004L) != 0) {
            this.mboundView12.setVisibility(hintVisibility);
            TextViewBindingAdapter.setText(this.vip, hintText);
            this.vipDivider.setVisibility(hintVisibility);
        }
        // Bound only when bit 19 or 20 is set. Some listeners serve two views:
        // accountPasswordListener on mboundView20 and mboundView25, bindPhoneListener on
        // mboundView22 and settingItem, and wechatBindListener on mboundView44 and vipSeparator.
        if ((dirtyFlags & 0x180000L) != 0) {
            this.mboundView16.setOnClickListener(accountAwardListener);
            this.mboundView17.setOnClickListener(letLockCellListener);
            this.mboundView20.setOnClickListener(accountPasswordListener);
            this.mboundView22.setOnClickListener(bindPhoneListener);
            this.mboundView24.setOnClickListener(accountInfoListener);
            this.mboundView25.setOnClickListener(accountPasswordListener);
            this.mboundView26.setOnClickListener(emailListener);
            this.mboundView27.setOnClickListener(nicknameListener);
            this.mboundView28.setOnClickListener(genderListener);
            this.mboundView30.setOnClickListener(updateVipPasswordListener);
            this.mboundView31.setOnClickListener(bindLetLockCellListener);
            this.mboundView33.setOnClickListener(balanceInfoListener);
            this.mboundView37.setOnClickListener(statusInfoListener);
            this.mboundView44.setOnClickListener(wechatBindListener);
            this.phoneSettingItem.setOnClickListener(addressListener);
            this.settingItem.setOnClickListener(bindPhoneListener);
            this.birthdayRegion.setOnClickListener(birthdayListener);
            this.vipDivider.setOnClickListener(privacyInfoListener);
            this.vipSeparator.setOnClickListener(wechatBindListener);
            this.shippingAddressRegion.setOnClickListener(shippingAddressListener);
            this.levelButton.setOnClickListener(levelListener);
        }
        // Depends only on App.isOpen() and is gated by bit 20 alone, so it is written on the first
        // pass and after invalidateAll, but not on a model change.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.mboundView21.setVisibility(App.isOpen() ? View.GONE : View.VISIBLE);
        }
        // The start and end icons go to two different region views, each on its own bit, so
        // changing one leaves the other untouched.
        if ((dirtyFlags & 0x188000L) != 0) {
            this.mboundView26.setTitleIcon(startIconDrawable);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            this.mboundView27.setTitleIcon(endIconDrawable);
        }
        // Text and visibility are written together, so a null tag both clears the text and hides
        // the view.
        if ((dirtyFlags & 0x1a0000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, tagText);
            this.mboundView3.setVisibility(tagVisibility);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            this.mboundView30.setTitleIcon(iconDrawable);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            this.mboundView31.setTitleIcon(rightIconDrawable);
        }
        // Title text and visibility are written together, so a null title both clears the text and
        // hides the view.
        if ((dirtyFlags & 0x180001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView32, titleText);
            this.mboundView32.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            this.mboundView33.setTitleIcon(leftIconDrawable);
        }
        // Both views share one visibility, shown only when visible is true and App.isOpen() is
        // false.
        if ((dirtyFlags & 0x180080L) != 0) {
            this.mboundView36.setVisibility(visibleVisibility);
            this.vipSeparator.setVisibility(visibleVisibility);
        }
        // Both views are shown only when enabled is true.
        if ((dirtyFlags & 0x180200L) != 0) {
            this.mboundView39.setVisibility(enabledVisibility);
            this.birthdayRegion.setVisibility(enabledVisibility);
        }
        // Uses mask 0x182000, the same mask that set the fetch bit, so the listener chosen here
        // was always fetched earlier in this pass.
        if ((dirtyFlags & 0x182000L) != 0) {
            this.mboundView5.setOnClickListener(checkedListener);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, summaryText);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, infoText);
            this.mboundView9.setVisibility(infoVisibility);
        }
        // The colour is applied on its own bit, whether or not the info text is currently shown.
        if ((dirtyFlags & 0x180040L) != 0) {
            this.mboundView9.setTextColor(colorValue);
        }
        if ((dirtyFlags & 0x1c2000L) != 0) {
            this.pushButton.setVisibility(pushButtonVisibility);
        }
        // settingItem receives this value as its text and bindPhoneListener as its click handler.
        if ((dirtyFlags & 0x180400L) != 0) {
            TextViewBindingAdapter.setText(this.settingItem, valueText);
        }
        // The name is handed to the userInfo region through setInfo and can be null when there is
        // no model.
        if ((dirtyFlags & 0x180008L) != 0) {
            this.userInfo.setInfo(nameText);
        }
        // The subtitle becomes vipSeparator's title, while that view's visibility follows visible
        // and App.isOpen() and its click handler is wechatBindListener.
        if ((dirtyFlags & 0x180002L) != 0) {
            this.vipSeparator.setTitle(subtitleText);
        }
    }
}
