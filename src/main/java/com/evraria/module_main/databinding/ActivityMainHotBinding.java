/*
 * Binds the activity_main_hot layout, a LinearLayout root, to a frame container, an image and a
 * RecyclerView. The inflate overloads inflate the layout without attaching it, add it to the
 * parent only when asked, and delegate to bind. bind finds the three children in order and fails
 * with NullPointerException on the first one that is absent.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;

public final class ActivityMainHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivPath;

  @NonNull
  public final RecyclerView rvContent;

  private ActivityMainHotBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull ImageView ivPath, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.ivPath = ivPath;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout root as the result for bind; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainHotBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves the block with id holding the failed lookup; if ivPath is absent, flAd was
    // found, rvContent is never searched, and ivPath is reported.
    missingId: {
      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ivPath;
      ImageView ivPath = ViewBindings.findChildViewById(rootView, id);
      if (ivPath == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityMainHotBinding((LinearLayout) rootView, flAd, ivPath, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
