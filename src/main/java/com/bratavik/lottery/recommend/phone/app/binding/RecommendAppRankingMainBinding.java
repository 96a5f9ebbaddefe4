/*
 * Exposes the views of recommend_app_ranking_main as public final fields: three CheckedTextViews,
 * a TabLayout and a ViewPager. inflate builds a new tree through DataBindingUtil, and bind wraps a
 * tree already inflated from the same layout. Both return the binding cast to this type, and each
 * field is set once in the constructor.
 */
package com.bratavik.lottery.recommend.phone.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.ckkj.tuijian.R;

/**
 * Holds typed references to the views of R.layout.recommend_app_ranking_main.
 */
public abstract class RecommendAppRankingMainBinding extends ViewDataBinding {
  /**
   * bjdc, jclq and jczq all share one type, so only the constructor's argument order tells them
   * apart.
   */
  @NonNull
  public final CheckedTextView bjdc;

  @NonNull
  public final CheckedTextView jclq;

  @NonNull
  public final CheckedTextView jczq;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Subclasses must pass views in exactly this order. A swap among the three CheckedTextView
   * parameters still compiles.
   */
  protected RecommendAppRankingMainBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CheckedTextView bjdc, CheckedTextView jclq, CheckedTextView jczq,
      ViewPager pager, TabLayout tabLayout) {
    // localFieldCount is 0 in RecommendAppRankingMainBindingImpl, so nothing is observed.
    super(bindingComponent, root, localFieldCount);
    this.bjdc = bjdc;
    this.jclq = jclq;
    this.jczq = jczq;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static RecommendAppRankingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, null unless set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendAppRankingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // If attachToRoot is false, root only provides layout parameters.
    return (RecommendAppRankingMainBinding)DataBindingUtil.inflate(inflater, R.layout.recommend_app_ranking_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecommendAppRankingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendAppRankingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (RecommendAppRankingMainBinding)DataBindingUtil.inflate(inflater, R.layout.recommend_app_ranking_main, null, false, bindingComponent);
  }

  public static RecommendAppRankingMainBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecommendAppRankingMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing tree whose root was inflated from recommend_app_ranking_main, without
    // inflating again.
    return (RecommendAppRankingMainBinding)bind(bindingComponent, view, R.layout.recommend_app_ranking_main);
  }
}
