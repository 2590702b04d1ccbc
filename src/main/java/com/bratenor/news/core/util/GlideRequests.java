/*
 * Subclasses Glide's RequestManager so the requests it creates are GlideRequest objects and its
 * stored default options are GlideRequestOptions. The as method is where requests are constructed,
 * using this manager's Glide instance and context. The inherited asBitmap, asFile, asDrawable,
 * asGif, load and download methods reach as, which is why their results can be cast. Options
 * stored through setRequestOptions are converted when they are plain RequestOptions.
 */
package com.bratenor.news.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

  public GlideRequests(Glide glide, Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public GlideRequest downloadOnly() {
    return (GlideRequest) super.downloadOnly();
  }

  @Override
  public GlideRequests addDefaultRequestListener(RequestListener listener) {
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  /**
   * Kept synchronized like setDefaultRequestOptions, so option updates from different threads do
   * not interleave.
   */
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions options) {
    return (GlideRequests) super.applyDefaultRequestOptions(options);
  }

  /**
   * Creates the request directly rather than calling super, so each request built by this manager
   * is a GlideRequest bound to it.
   */
  @Override
  public GlideRequest as(Class cls) {
    return new GlideRequest(glide, this, cls, context);
  }

  @Override
  public GlideRequest asBitmap() {
    return (GlideRequest) super.asBitmap();
  }

  @Override
  public GlideRequest asFile() {
    return (GlideRequest) super.asFile();
  }

  @Override
  public GlideRequest asDrawable() {
    return (GlideRequest) super.asDrawable();
  }

  @Override
  public GlideRequest asGif() {
    return (GlideRequest) super.asGif();
  }

  @Override
  public GlideRequest download(Object obj) {
    return (GlideRequest) super.download(obj);
  }

  @Override
  public GlideRequest load(Bitmap bitmap) {
    return (GlideRequest) super.load(bitmap);
  }

  @Override
  public GlideRequest load(Drawable drawable) {
    return (GlideRequest) super.load(drawable);
  }

  @Override
  public GlideRequest load(Uri uri) {
    return (GlideRequest) super.load(uri);
  }

  @Override
  public GlideRequest load(Integer num) {
    return (GlideRequest) super.load(num);
  }

  @Override
  public GlideRequest load(File file) {
    return (GlideRequest) super.load(file);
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
  public GlideRequest load(byte[] bArr) {
    return (GlideRequest) super.load(bArr);
  }

  @Override
  public GlideRequest load(URL url) {
    return (GlideRequest) super.load(url);
  }

  @Override
  public synchronized GlideRequests setDefaultRequestOptions(RequestOptions options) {
    return (GlideRequests) super.setDefaultRequestOptions(options);
  }

  /**
   * A plain RequestOptions with, say, centerCrop set is copied into a new GlideRequestOptions
   * through apply, while an existing GlideRequestOptions is stored as is.
   */
  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    if (toSet instanceof GlideRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(toSet));
    }
  }
}
