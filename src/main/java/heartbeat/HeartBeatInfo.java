/*
 * Reports which heartbeats are due for a tag; COMBINED's code 3 equals SDK's 1 plus GLOBAL's 2.
 */
package heartbeat;

public interface HeartBeatInfo {
    HeartBeatInfo.HeartBeatCode checkHeartBeat(String heartbeatTag);

    enum HeartBeatCode {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        private HeartBeatCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }
}
