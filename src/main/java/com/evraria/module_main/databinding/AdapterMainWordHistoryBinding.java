/*
 * Binds the adapter_main_word_history layout, a ConstraintLayout root, to a shapeable cover image
 * and name and time text views. The inflate overloads inflate the layout unattached, add it to the
 * parent only when asked, and pass the root to bind. bind searches for the three children in
 * declaration order and builds the binding only if all are found, otherwise throwing
 * NullPointerException with the first missing ID.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.evraria.module_main.R;

public final class AdapterMainWordHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, so the layout's ivCover must be that class or a subclass for the
   * lookup's implicit cast to hold.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private AdapterMainWordHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMainWordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMainWordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent while still using the
    // parent's layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_main_word_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMainWordHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out leaves id on the failed lookup; with tvTime absent, ivCover and tvName are
    // found and tvTime's resource name is reported.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here or the cast throws ClassCastException.
      return new AdapterMainWordHistoryBinding((ConstraintLayout) rootView, ivCover, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
