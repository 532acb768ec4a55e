package com.velridex.client.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Subclass of RequestBuilder whose overrides only narrow the return type to GlideRequest, so a
 * chain of option calls keeps this type. Each override passes its arguments straight to super and
 * adds no logic of its own.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * GlideRequests builds these with itself as the request manager.
   */
  public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> D() {
    // The cast holds only while super returns a GlideRequest. Any other RequestBuilder would throw
    // ClassCastException here, and the same holds for every casting override below.
    return (GlideRequest<TranscodeType>) super.D();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> E() {
    return (GlideRequest<TranscodeType>) super.E();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> F() {
    return (GlideRequest<TranscodeType>) super.F();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> b(boolean flag) {
    return (GlideRequest<TranscodeType>) super.b(flag);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> c(
      @DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.c(resourceId);
  }

  /**
   * The unchecked cast relies on clone keeping the runtime class, as Object.clone does.
   */
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> clone() {
    //noinspection unchecked
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(float value) {
    return (GlideRequest<TranscodeType>) super.a(value);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(
      @NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.a(strategy);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(
      @NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.a(priority);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(
      @DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.a(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(boolean flag) {
    return (GlideRequest<TranscodeType>) super.a(flag);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(int width, int height) {
    return (GlideRequest<TranscodeType>) super.a(width, height);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(
      @NonNull Key key) {
    return (GlideRequest<TranscodeType>) super.a(key);
  }

  @NonNull
  @Override
  @CheckResult
  public <Y> GlideRequest<TranscodeType> a(
      @NonNull Option<Y> option, @NonNull Y y) {
    return (GlideRequest<TranscodeType>) super.a(option, y);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(
      @NonNull Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.a(clazz);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(
      @NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.a(strategy);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.a(transformation);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(
      @NonNull BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.a(requestOptions);
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(
      @NonNull TransitionOptions<?, ? super TranscodeType> options) {
    // Unlike the casting overrides, this drops whatever super returns and hands back this
    // instance, so the chain always continues on the same builder.
    super.a(options);
    return this;
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(
      @Nullable RequestListener<TranscodeType> listener) {
    super.a(listener);
    return this;
  }

  @NonNull
  @Override
  @CheckResult
  public GlideRequest<TranscodeType> a(@Nullable Object model) {
    // The same pattern applies to the model overloads: the value goes through super and this
    // instance is returned, whatever super returns.
    super.a(model);
    return this;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> a(@Nullable String string) {
    super.a(string);
    return this;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> a(@Nullable Uri uri) {
    super.a(uri);
    return this;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> a(@Nullable File file) {
    super.a(file);
    return this;
  }

  @Override
  @NonNull
  @CheckResult
  public GlideRequest<TranscodeType> a(@Nullable @DrawableRes @RawRes Integer resourceId) {
    // This overload casts the super result instead of returning this, unlike the String, Uri and
    // File overloads above it.
    return (GlideRequest<TranscodeType>) super.a(resourceId);
  }
}
