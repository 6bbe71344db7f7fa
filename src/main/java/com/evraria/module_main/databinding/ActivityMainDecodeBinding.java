/*
 * Binds the activity_main_decode layout, a LinearLayout root, to typed fields for a text view,
 * frame container, image, title bar and copy text. The inflate overloads inflate the layout
 * unattached, add it to the parent only on request, and hand the root to bind. bind returns a
 * binding only when every one of the five children exists and throws otherwise.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.evraria.module_main.R;

public final class ActivityMainDecodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout's etText must be a TextView or subclass for the lookup's
   * implicit cast to succeed.
   */
  @NonNull
  public final TextView etText;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivCoding;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCopy;

  private ActivityMainDecodeBinding(@NonNull LinearLayout rootView, @NonNull TextView etText,
      @NonNull FrameLayout flAd, @NonNull ImageView ivCoding, @NonNull TitleBar titleBar,
      @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.etText = etText;
    this.flAd = flAd;
    this.ivCoding = ivCoding;
    this.titleBar = titleBar;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDecodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, which bind needs;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_decode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainDecodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the return and leaves id naming the failed lookup; with tvCopy absent,
    // the first four are found and the error names tvCopy's resource.
    missingId: {
      id = R.id.etText;
      TextView etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ivCoding;
      ImageView ivCoding = ViewBindings.findChildViewById(rootView, id);
      if (ivCoding == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityMainDecodeBinding((LinearLayout) rootView, etText, flAd, ivCoding,
          titleBar, tvCopy);
    }
    // The ID is turned into its full package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
