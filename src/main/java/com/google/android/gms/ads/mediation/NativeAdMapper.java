/*
 * Base holder for one mapped native ad. It keeps override flags for impression recording and click
 * handling, an extras bundle, a video controller and views. It also offers empty hook methods for
 * clicks, view tracking and cleanup that subclasses fill in. Subclasses reach the protected fields
 * directly, while the private ones change only through the final setters here.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;

import java.util.Map;

@Deprecated
public class NativeAdMapper {
    protected View mappedView;

    protected boolean overrideImpressionRecording;

    protected boolean overrideClickHandling;

    private boolean hasVideoContent;

    /**
     * Created eagerly so getExtras never returns null; callers add to this same bundle rather than
     * replacing it.
     */
    protected Bundle mediationExtras = new Bundle();

    private VideoController videoController;

    private View adChoicesContent;

    public final void setOverrideImpressionRecording(boolean overrideRendering) {
        this.overrideImpressionRecording = overrideRendering;
    }

    public final boolean isOverrideImpressionRecording() {
        return overrideImpressionRecording;
    }

    public void handleClick(View view) {
    }

    public View getMappedView() {
        return this.mappedView;
    }

    public final void setOverrideClickHandling(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }

    public final boolean isOverrideClickHandling() {
        return overrideClickHandling;
    }

    public final Bundle getExtras() {
        return mediationExtras;
    }

    public final void setVideoController(VideoController controller) {
        videoController = controller;
    }

    public void cleanUp() {
    }

    /**
     * Unlike the final getters, this can be overridden, so a subclass can report video content
     * without touching the private field.
     */
    public boolean hasVideoContent() {
        return this.hasVideoContent;
    }

    public final VideoController getVideoController() {
        return this.videoController;
    }

    public final View getAdChoicesContent() {
        return this.adChoicesContent;
    }

    public void trackView(View view) {

    }

    public void trackViews(View view,
                           Map<String, View> clickableAssetViews,
                           Map<String, View> nonClickableViews) {

    }

    @Deprecated
    public void untrackView(View view) {
    }
}
