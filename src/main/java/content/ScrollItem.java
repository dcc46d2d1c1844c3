package content;

import ui.model.Header;

/**
 * What a scrolling screen with a header include binds as its item (BaseScrollBinding /
 * LeaderboardBinding, which read its header): the leaderboard's view model.
 */
public interface ScrollItem {
    Header getHeader();
}
