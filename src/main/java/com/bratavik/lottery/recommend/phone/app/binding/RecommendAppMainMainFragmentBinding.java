/*
 * Exposes the views of recommend_app_main_main_fragment as public final fields. These are a
 * CoordinatorLayout with an AppBarLayout, a TabLayout and ViewPager pair, an ImageCycleView, a
 * separator, a list header, a FrameLayout container and a PtrClassicFrameLayout. The inflate
 * overloads create a new tree through DataBindingUtil, and the bind overloads wrap a tree already
 * inflated from the same layout. Both return the binding cast to this type, and every field is
 * assigned once, in the constructor.
 */
package com.bratavik.lottery.recommend.phone.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bratavik.android.ui.widgets.ptr.PtrClassicFrameLayout;
import com.bratavik.lottery.core.widgets.ImageCycleView;
import com.ckkj.tuijian.R;

/**
 * Holds typed references to the views of R.layout.recommend_app_main_main_fragment.
 */
public abstract class RecommendAppMainMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageCycleView banner;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final FrameLayout container;

  /**
   * RecommendAppMainMainFragmentBindingImpl fills this from slot 0, the root of the layout.
   * refresh is therefore the same view as the binding's root.
   */
  @NonNull
  public final PtrClassicFrameLayout refresh;

  /**
   * Subclasses must pass views in exactly this parameter order. separator accepts any View, so a
   * misplaced argument in that position still compiles.
   */
  protected RecommendAppMainMainFragmentBinding(DataBindingComponent bindingComponent,
      View root, int localFieldCount, ViewPager pager, TabLayout tabLayout, ImageCycleView banner,
      View separator, AppBarLayout appBar, CoordinatorLayout coordinator,
      LinearLayout listHeader, FrameLayout container, PtrClassicFrameLayout refresh) {
    // localFieldCount is 0 in RecommendAppMainMainFragmentBindingImpl, so no observable field is
    // registered.
    super(bindingComponent, root, localFieldCount);
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.banner = banner;
    this.separator = separator;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.listHeader = listHeader;
    this.container = container;
    this.refresh = refresh;
  }

  @NonNull
  public static RecommendAppMainMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null until one is set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendAppMainMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is false, root only contributes layout parameters to the inflated tree.
    return (RecommendAppMainMainFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.recommend_app_main_main_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecommendAppMainMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters until it is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendAppMainMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return (RecommendAppMainMainFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.recommend_app_main_main_fragment, null, false, bindingComponent);
  }

  public static RecommendAppMainMainFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecommendAppMainMainFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps views that already exist rather than inflating. view is expected to be the root
    // inflated from recommend_app_main_main_fragment.
    return (RecommendAppMainMainFragmentBinding)bind(bindingComponent, view, R.layout.recommend_app_main_main_fragment);
  }
}
