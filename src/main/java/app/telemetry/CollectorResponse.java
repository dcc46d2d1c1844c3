package app.telemetry;

import com.talvario.sdk.FieldAppender;

public final class CollectorResponse {
    public String command;
    public Long commandUntil;
    public String mobileAgentToken;

    public AgentConfig agentConfig;

    /**
     * Each of the four fields stays null unless its property appears; a repeated property keeps
     * its last value.
     */
    public static CollectorResponse parse(JsonStreamReader jsr) {
        CollectorResponse r = new CollectorResponse();
        jsr.beginObject();
        while (jsr.hasNext()) {
            String propertyName = jsr.nextName();
            if ("command".equals(propertyName)) {
                r.command = jsr.nextString();
            } else if ("until".equals(propertyName)) {
                // The "until" property is read as a long and boxed, so null means it was absent.
                r.commandUntil = jsr.nextLong();
            } else if ("mat".equals(propertyName)) {
                r.mobileAgentToken = jsr.nextString();
            } else if ("agentConfig".equals(propertyName)) {
                r.agentConfig = AgentConfig.parse(jsr);
            } else {
                // Unknown properties are skipped, so new fields from the server do not break
                // parsing and are simply dropped.
                jsr.skipValue();
            }
        }
        jsr.endObject();
        return r;
    }


    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("CollectorResponse{command='");
        FieldAppender.appendField(sb, command, '\'', ", commandUntil=");
        sb.append(commandUntil);
        sb.append(", mobileAgentToken='");
        FieldAppender.appendField(sb, mobileAgentToken, '\'', ", agentConfig=");
        return sb.append(agentConfig).append('\'').append('}').toString();
    }
}
