package com.zenrolix.androidsdk.internal;

public class MediaEngagementRequest extends BaseJsonModel {
    @p9.b_2("id")
    private Double id;
    @p9.b_2("video")
    private MediaOptions video;
    @p9.b_2("audio")
    private MediaOptions audio;

    /**
     * When resolution is null, only the id is sent; video and audio are each included only when
     * that side is present.
     */
    public MediaEngagementRequest(Double id, ScreenSharingHandlerArgs.Resolution resolution) {
        this.id = id;
        if (resolution != null) {
            if (resolution.hasVisitor()) {
                this.video = new MediaOptions();
                video.type = MedraConnection2.ShareTarget.BROWSER;
            }
            if (resolution.hasOperator()) {
                this.audio = new MediaOptions();
                audio.type = MedraConnection2.ShareTarget.BROWSER;
            }
        }
    }

    public static class MediaOptions {
        @p9.b_2("type")
        public MedraConnection2.ShareTarget type;
        // Serialized under its field name
        public boolean b = false;
    }
}
