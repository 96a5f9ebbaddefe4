/*
 * Exposes the views of recommend_app_ranking_content as public final fields: a NestedScrollView
 * header, a RadioGroup, two RadioButtons and a FrameLayout container. inflate creates the tree
 * through DataBindingUtil, and bind wraps a tree that already exists. Both return the binding cast
 * to this type, with fields set once by the constructor.
 */
package com.bratavik.lottery.recommend.phone.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ckkj.tuijian.R;

/**
 * Holds typed references to the views of R.layout.recommend_app_ranking_content.
 */
public abstract class RecommendAppRankingContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * btnLeft and btnRight share a type, so only the subclass's argument order keeps them from being
   * swapped.
   */
  @NonNull
  public final RadioButton btnLeft;

  @NonNull
  public final RadioButton btnRight;

  @NonNull
  public final NestedScrollView headerContainer;

  @NonNull
  public final RadioGroup group;

  /**
   * Subclasses must pass views in exactly this order. Both RadioButton parameters would accept
   * each other's view without a compile error.
   */
  protected RecommendAppRankingContentBinding(DataBindingComponent bindingComponent,
      View root, int localFieldCount, FrameLayout container, RadioButton btnLeft,
      RadioButton btnRight, NestedScrollView headerContainer, RadioGroup group) {
    // RecommendAppRankingContentBindingImpl passes 0, so no observable fields are tracked.
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.headerContainer = headerContainer;
    this.group = group;
  }

  @NonNull
  public static RecommendAppRankingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendAppRankingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, a non-null root only provides layout parameters.
    return (RecommendAppRankingContentBinding)DataBindingUtil.inflate(inflater, R.layout.recommend_app_ranking_content, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecommendAppRankingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so layout parameters come only when the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendAppRankingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (RecommendAppRankingContentBinding)DataBindingUtil.inflate(inflater, R.layout.recommend_app_ranking_content, null, false, bindingComponent);
  }

  public static RecommendAppRankingContentBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RecommendAppRankingContentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects the root of a tree inflated from recommend_app_ranking_content. Nothing is inflated;
    // the existing views are wrapped.
    return (RecommendAppRankingContentBinding)bind(bindingComponent, view, R.layout.recommend_app_ranking_content);
  }
}
