/*
 * Mutable holder for one native ad's assets (texts, images, icon, rating), plus extras, the video
 * controller, the underlying ad object and two override flags. Setters store the given references
 * as they are, and getters hand back those same objects, so a list passed to setImages stays
 * shared with the caller. The view-tracking and cleanup methods are hooks with no behaviour of
 * their own here.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

public class UnifiedNativeAdMapper {
   private String headline;

    private List<NativeAd.Image> images;

    private String body;

    private String callToAction;

    private String price;

    private String store;

    /**
     * Boxed Double, so null can stand for a rating that was never set, and getStarRating may
     * return null.
     */
    private Double starRating;

    private String advertiser;

    /**
     * Created up front so getExtras never returns null; extras are added by changing this one
     * bundle, which has no setter.
     */
    private Bundle extras = new Bundle();

    private NativeAd.Image icon;

    /**
     * Typed as Object, so callers must cast whatever setNativeAd stored; no type is checked here.
     */
    private Object nativeAd;

    private View mediaView;

    /**
     * Both override flags default to false and are read and written only through the final
     * accessors below.
     */
    private boolean overrideImpressionRecording;

    private boolean overrideClickHandling;

    private View mappedView;

    private boolean hasVideoContent;

    private VideoController videoController;

    public View getMappedView() {
        return mappedView;
    }

    public void trackView(View view) {
    }

    public void trackViews(View view,
                           Map<String, View> clickableAssetViews,
                           Map<String, View> nonClickableAssetViews) {
        // throw null raises a NullPointerException, so any call that a subclass does not override
        // fails with that exception.
        throw null;
    }

    public void untrackView(View view) {
    }

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public final void setStore(String store) {
        this.store = store;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getHeadline() {
        return headline;
    }

    public final List<NativeAd.Image> getImages() {
        return images;
    }

    public final String getBody() {
        return body;
    }

    public final NativeAd.Image getIcon() {
        return icon;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final String getAdvertiser() {
        return advertiser;
    }

    public final Double getStarRating() {
        return starRating;
    }

    public final String getStore() {
        return store;
    }

    public final String getPrice() {
        return price;
    }

    public final Bundle getExtras() {
        return extras;
    }

    public final void setOverrideImpressionRecording(boolean overrideImpressionRecording) {
        this.overrideImpressionRecording = overrideImpressionRecording;
    }

    public final boolean getOverrideImpressionRecording() {
        return overrideImpressionRecording;
    }

    public final void setOverrideClickHandling(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }

    public final boolean getOverrideClickHandling() {
        return overrideClickHandling;
    }

    /**
     * The controller is only stored, never created here, so getVideoController returns null until
     * this is called.
     */
    public final void setVideoController(VideoController controller) {
        videoController = controller;
    }

    public final VideoController getVideoController() {
        return videoController;
    }

    public boolean hasVideoContent() {
        return hasVideoContent;
    }

    public void cleanUp() {
    }

    public final View getMediaView() {
        return mediaView;
    }

    public final Object getNativeAd() {
        return nativeAd;
    }

    public final void setNativeAd(Object o) {
        nativeAd = o;
    }
}
