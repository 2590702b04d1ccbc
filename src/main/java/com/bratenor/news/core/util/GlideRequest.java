/*
 * Wraps Glide's RequestBuilder so every option and load call returns a GlideRequest instead of the
 * base type, letting chained calls keep this type without casts at the call site. Each override
 * delegates to the superclass and casts its result, and only getDownloadOnlyRequest does more than
 * that. GlideRequests.as creates instances through the four-argument constructor. The copy
 * constructor creates one when a download-only request is derived. The casts hold only while the
 * superclass returns this builder or a clone of it, since Object cloning keeps the runtime class.
 */
package com.bratenor.news.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Cloneable lets Object.clone, reached through clone below, copy the builder; the copy keeps the
 * GlideRequest runtime class, which is what makes the cast there succeed.
 */
public class GlideRequest extends RequestBuilder implements Cloneable {

  /**
   * Copy constructor: builds a request for the given resource class starting from another
   * builder's state; getDownloadOnlyRequest uses it with File.class.
   */
  GlideRequest(Class cls, RequestBuilder builder) {
    super(cls, builder);
  }

  @Override
  public GlideRequest disallowHardwareConfig() {
    return (GlideRequest) super.disallowHardwareConfig();
  }

  @Override
  public GlideRequest addListener(RequestListener listener) {
    return (GlideRequest) super.addListener(listener);
  }

  @Override
  public GlideRequest apply(BaseRequestOptions options) {
    return (GlideRequest) super.apply(options);
  }

  /**
   * Later option calls on a locked builder then work on a copy instead of throwing.
   */
  @Override
  public GlideRequest autoClone() {
    return (GlideRequest) super.autoClone();
  }

  @Override
  public GlideRequest centerCrop() {
    return (GlideRequest) super.centerCrop();
  }

  @Override
  public GlideRequest circleCrop() {
    return (GlideRequest) super.circleCrop();
  }

  @Override
  public GlideRequest centerInside() {
    return (GlideRequest) super.centerInside();
  }

  /**
   * Returns a separate copy, so options changed on it leave this builder untouched.
   */
  @Override
  public GlideRequest clone() {
    return (GlideRequest) super.clone();
  }

  @Override
  public GlideRequest decode(Class cls) {
    return (GlideRequest) super.decode(cls);
  }

  @Override
  public GlideRequest diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequest) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequest dontAnimate() {
    return (GlideRequest) super.dontAnimate();
  }

  @Override
  public GlideRequest dontTransform() {
    return (GlideRequest) super.dontTransform();
  }

  @Override
  public GlideRequest encodeFormat(Bitmap.CompressFormat compressFormat) {
    return (GlideRequest) super.encodeFormat(compressFormat);
  }

  @Override
  public GlideRequest downsample(DownsampleStrategy strategy) {
    return (GlideRequest) super.downsample(strategy);
  }

  @Override
  public GlideRequest encodeQuality(int i) {
    return (GlideRequest) super.encodeQuality(i);
  }

  @Override
  public GlideRequest error(int i) {
    return (GlideRequest) super.error(i);
  }

  /**
   * Unlike the resource and drawable overloads, this one runs a whole second request when the
   * primary load fails.
   */
  @Override
  public GlideRequest error(RequestBuilder requestBuilder) {
    return (GlideRequest) super.error(requestBuilder);
  }

  @Override
  public GlideRequest error(Drawable drawable) {
    return (GlideRequest) super.error(drawable);
  }

  @Override
  public GlideRequest error(Object obj) {
    return (GlideRequest) super.error(obj);
  }

  @Override
  public GlideRequest frame(long j) {
    return (GlideRequest) super.frame(j);
  }

  @Override
  public GlideRequest fallback(Drawable drawable) {
    return (GlideRequest) super.fallback(drawable);
  }

  @Override
  public GlideRequest fallback(int i) {
    return (GlideRequest) super.fallback(i);
  }

  @Override
  public GlideRequest fitCenter() {
    return (GlideRequest) super.fitCenter();
  }

  @Override
  public GlideRequest format(DecodeFormat format) {
    return (GlideRequest) super.format(format);
  }

  /**
   * Replaces any listeners set earlier, whereas addListener above appends to them.
   */
  @Override
  public GlideRequest listener(RequestListener listener) {
    return (GlideRequest) super.listener(listener);
  }

  /**
   * Builds the download-only variant as a new GlideRequest for File, seeded from this builder and
   * then given Glide's download-only options, so the derived request keeps this subclass type.
   */
  @Override
  protected GlideRequest getDownloadOnlyRequest() {
    return new GlideRequest(File.class, this)
        .apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  public GlideRequest load(Bitmap bitmap) {
    return (GlideRequest) super.load(bitmap);
  }

  @Override
  public GlideRequest load(Uri uri) {
    return (GlideRequest) super.load(uri);
  }

  @Override
  public GlideRequest load(Drawable drawable) {
    return (GlideRequest) super.load(drawable);
  }

  @Override
  public GlideRequest load(File file) {
    return (GlideRequest) super.load(file);
  }

  @Override
  public GlideRequest load(Integer num) {
    return (GlideRequest) super.load(num);
  }

  @Override
  public GlideRequest optionalTransform(Transformation transformation) {
    return (GlideRequest) super.optionalTransform(transformation);
  }

  @Override
  public GlideRequest load(byte[] bArr) {
    return (GlideRequest) super.load(bArr);
  }

  @Override
  public GlideRequest load(Object obj) {
    return (GlideRequest) super.load(obj);
  }

  @Override
  public GlideRequest load(String str) {
    return (GlideRequest) super.load(str);
  }

  @Override
  public GlideRequest load(URL url) {
    return (GlideRequest) super.load(url);
  }

  /**
   * After lock, further option calls on this instance throw an IllegalStateException unless
   * autoClone was set; clone first to change a shared builder.
   */
  @Override
  public GlideRequest lock() {
    return (GlideRequest) super.lock();
  }

  @Override
  public GlideRequest onlyRetrieveFromCache(boolean z) {
    return (GlideRequest) super.onlyRetrieveFromCache(z);
  }

  @Override
  public GlideRequest optionalCenterInside() {
    return (GlideRequest) super.optionalCenterInside();
  }

  @Override
  public GlideRequest optionalCenterCrop() {
    return (GlideRequest) super.optionalCenterCrop();
  }

  @Override
  public GlideRequest optionalCircleCrop() {
    return (GlideRequest) super.optionalCircleCrop();
  }

  @Override
  public GlideRequest optionalFitCenter() {
    return (GlideRequest) super.optionalFitCenter();
  }

  @Override
  public GlideRequest placeholder(int i) {
    return (GlideRequest) super.placeholder(i);
  }

  /**
   * A single size sets both width and height, so override(200) behaves like override(200, 200).
   */
  @Override
  public GlideRequest override(int i) {
    return (GlideRequest) super.override(i);
  }

  @Override
  public GlideRequest optionalTransform(Class cls, Transformation transformation) {
    return (GlideRequest) super.optionalTransform(cls, transformation);
  }

  @Override
  public GlideRequest override(int i, int i2) {
    return (GlideRequest) super.override(i, i2);
  }

  @Override
  public GlideRequest placeholder(Drawable drawable) {
    return (GlideRequest) super.placeholder(drawable);
  }

  @Override
  public GlideRequest set(Option option, Object obj) {
    return (GlideRequest) super.set(option, obj);
  }

  @Override
  public GlideRequest signature(Key key) {
    return (GlideRequest) super.signature(key);
  }

  /**
   * Scales the target size: 0.5 on a 400 by 300 view loads at about 200 by 150.
   */
  @Override
  public GlideRequest sizeMultiplier(float sizeMultiplier) {
    return (GlideRequest) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequest skipMemoryCache(boolean z) {
    return (GlideRequest) super.skipMemoryCache(z);
  }

  @Override
  public GlideRequest theme(Resources.Theme theme) {
    return (GlideRequest) super.theme(theme);
  }

  /**
   * Loads the same model at a fraction of the target size first, for example 0.25, and shows it
   * until the full request finishes.
   */
  @Override
  public GlideRequest thumbnail(float sizeMultiplier) {
    return (GlideRequest) super.thumbnail(sizeMultiplier);
  }

  @Override
  public GlideRequest thumbnail(RequestBuilder requestBuilder) {
    return (GlideRequest) super.thumbnail(requestBuilder);
  }

  @Override
  public GlideRequest thumbnail(List requestBuilders) {
    return (GlideRequest) super.thumbnail(requestBuilders);
  }

  /**
   * Final, so subclasses cannot replace the varargs form; the List overload above takes the same
   * builders as a collection.
   */
  @Override
  public final GlideRequest thumbnail(RequestBuilder... builder) {
    return (GlideRequest) super.thumbnail(builder);
  }

  @Override
  public GlideRequest timeout(int i) {
    return (GlideRequest) super.timeout(i);
  }

  @Override
  public GlideRequest transform(Class cls, Transformation transformation) {
    return (GlideRequest) super.transform(cls, transformation);
  }

  @Override
  public GlideRequest transform(Transformation transformation) {
    return (GlideRequest) super.transform(transformation);
  }

  @Override
  public GlideRequest transform(Transformation... transformations) {
    return (GlideRequest) super.transform(transformations);
  }

  @Override
  public GlideRequest transforms(Transformation... transformations) {
    return (GlideRequest) super.transforms(transformations);
  }

  @Override
  public GlideRequest priority(Priority priority) {
    return (GlideRequest) super.priority(priority);
  }

  @Override
  public GlideRequest useUnlimitedSourceGeneratorsPool(boolean z) {
    return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(z);
  }

  @Override
  public GlideRequest transition(TransitionOptions transitionOptions) {
    return (GlideRequest) super.transition(transitionOptions);
  }

  @Override
  public GlideRequest useAnimationPool(boolean z) {
    return (GlideRequest) super.useAnimationPool(z);
  }

  /**
   * Main constructor, reached from GlideRequests.as with that manager's Glide instance and
   * context.
   */
  GlideRequest(Glide glide, RequestManager requestManager, Class cls, Context context) {
    super(glide, requestManager, cls, context);
  }
}
