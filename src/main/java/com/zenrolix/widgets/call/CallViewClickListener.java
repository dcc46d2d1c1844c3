/*
 * Maps a call-control button click to a CallView handler chosen by type. Kind 0 goes to the chat
 * button handler, 1 to the speaker handler, 2 to the mute handler, and any other value to the
 * video handler.
 */
package com.zenrolix.widgets.call;

import android.view.View;

public final class CallViewClickListener
implements View.OnClickListener {
    public final int type;
    public final CallView view;

    public CallViewClickListener(CallView callView, int type) {
        this.type = type;
        this.view = callView;
    }

    @Override
    public final void onClick(View view) {
        // Any type outside 0 to 2, such as 3 or -1, lands in default and is handled as the video
        // button.
        switch (this.type) {
            default: {
                CallView.onVideoButtonClicked(this.view, view);
                return;
            }
            case 2: {
                CallView.onMuteButtonClicked(this.view, view);
                return;
            }
            case 1: {
                CallView.onSpeakerButtonClicked(this.view, view);
                return;
            }
            case 0: 
        }
        CallView.onChatButtonClicked(this.view, view);
    }
}
