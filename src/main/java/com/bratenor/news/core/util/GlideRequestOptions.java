/*
 * Subclasses Glide's RequestOptions so each option setter returns GlideRequestOptions, keeping
 * chained option calls on this type. Every method only delegates to RequestOptions and casts the
 * result. That works because those setters return this object or a clone of it with the same
 * runtime class. The class is final and has no static factory methods, so instances come from the
 * default constructor. GlideRequests.setRequestOptions uses that constructor to wrap any plain
 * RequestOptions before storing it.
 */
package com.bratenor.news.core.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Cloneable lets clone below copy the options without a CloneNotSupportedException; this class
 * adds no fields of its own.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

  @Override
  public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  /**
   * Copies the given options' settings onto this one, so new GlideRequestOptions().apply(plain)
   * yields plain's settings in this subclass; GlideRequests relies on that to convert options.
   */
  @Override
  public GlideRequestOptions apply(BaseRequestOptions o) {
    return (GlideRequestOptions) super.apply(o);
  }

  /**
   * Marks these options so that setters called after lock act on a copy rather than throwing.
   */
  @Override
  public GlideRequestOptions autoClone() {
    return (GlideRequestOptions) super.autoClone();
  }

  @Override
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  /**
   * Copies all settings, so a shared default can be changed without altering the original.
   */
  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @Override
  public GlideRequestOptions decode(Class cls) {
    return (GlideRequestOptions) super.decode(cls);
  }

  @Override
  public GlideRequestOptions disallowHardwareConfig() {
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  public GlideRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  public GlideRequestOptions encodeQuality(int i) {
    return (GlideRequestOptions) super.encodeQuality(i);
  }

  @Override
  public GlideRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
    return (GlideRequestOptions) super.encodeFormat(compressFormat);
  }

  @Override
  public GlideRequestOptions error(int i) {
    return (GlideRequestOptions) super.error(i);
  }

  @Override
  public GlideRequestOptions error(Drawable drawable) {
    return (GlideRequestOptions) super.error(drawable);
  }

  /**
   * Fallback is shown when the model to load is null, unlike error, which is shown when loading
   * fails.
   */
  @Override
  public GlideRequestOptions fallback(Drawable drawable) {
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @Override
  public GlideRequestOptions fallback(int i) {
    return (GlideRequestOptions) super.fallback(i);
  }

  @Override
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  /**
   * Optional transformations are skipped for resource types they cannot handle, whereas centerCrop
   * and the other required forms fail instead.
   */
  @Override
  public GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestOptions frame(long j) {
    return (GlideRequestOptions) super.frame(j);
  }

  @Override
  public GlideRequestOptions format(DecodeFormat format) {
    return (GlideRequestOptions) super.format(format);
  }

  /**
   * Freezes the options; later setter calls throw an IllegalStateException unless autoClone is
   * enabled.
   */
  @Override
  public GlideRequestOptions lock() {
    return (GlideRequestOptions) super.lock();
  }

  @Override
  public GlideRequestOptions onlyRetrieveFromCache(boolean z) {
    return (GlideRequestOptions) super.onlyRetrieveFromCache(z);
  }

  @Override
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @Override
  public GlideRequestOptions optionalTransform(Class cls, Transformation transformation) {
    return (GlideRequestOptions) super.optionalTransform(cls, transformation);
  }

  @Override
  public GlideRequestOptions optionalTransform(Transformation transformation) {
    return (GlideRequestOptions) super.optionalTransform(transformation);
  }

  /**
   * Uses one size for both width and height, so override(64) equals override(64, 64).
   */
  @Override
  public GlideRequestOptions override(int i) {
    return (GlideRequestOptions) super.override(i);
  }

  @Override
  public GlideRequestOptions override(int i, int i2) {
    return (GlideRequestOptions) super.override(i, i2);
  }

  @Override
  public GlideRequestOptions transform(Class cls, Transformation transformation) {
    return (GlideRequestOptions) super.transform(cls, transformation);
  }

  /**
   * Stores a value under an arbitrary decoder or encoder option key, read later by whichever
   * component looks that key up.
   */
  @Override
  public GlideRequestOptions set(Option option, Object obj) {
    return (GlideRequestOptions) super.set(option, obj);
  }

  @Override
  public GlideRequestOptions placeholder(int i) {
    return (GlideRequestOptions) super.placeholder(i);
  }

  @Override
  public GlideRequestOptions placeholder(Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @Override
  public GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  public GlideRequestOptions signature(Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  /**
   * Takes a value from 0 to 1; 0.5 halves the requested width and height.
   */
  @Override
  public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequestOptions theme(Resources.Theme theme) {
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  public GlideRequestOptions skipMemoryCache(boolean z) {
    return (GlideRequestOptions) super.skipMemoryCache(z);
  }

  @Override
  public GlideRequestOptions timeout(int i) {
    return (GlideRequestOptions) super.timeout(i);
  }

  @Override
  public GlideRequestOptions transform(Transformation transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean z) {
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(z);
  }

  /**
   * Both final varargs forms, transforms here and transform below, apply several transformations
   * in sequence, each to the previous one's output.
   */
  @Override
  public final GlideRequestOptions transforms(Transformation... transformationArr) {
    return (GlideRequestOptions) super.transforms(transformationArr);
  }

  @Override
  public final GlideRequestOptions transform(Transformation... transformationArr) {
    return (GlideRequestOptions) super.transform(transformationArr);
  }

  @Override
  public GlideRequestOptions useAnimationPool(boolean z) {
    return (GlideRequestOptions) super.useAnimationPool(z);
  }
}
