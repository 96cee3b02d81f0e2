// Stands in for the Jitsi Meet SDK's conference options and their builder: room, audio, user, feature flags.
package org.jitsi.meet.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable here, where the SDK's options are Parcelable; the builder has only these four
 * setters, with no server URL or token.
 */
public class JitsiMeetConferenceOptions implements Serializable {
    private String room;
    private boolean audioMuted;
    private JitsiMeetUserInfo userInfo;
    private final Map<String, Boolean> featureFlags = new HashMap<>();

    public String getRoom() { return room; }
    public boolean getAudioMuted() { return audioMuted; }
    public JitsiMeetUserInfo getUserInfo() { return userInfo; }
    public Map<String, Boolean> getFeatureFlags() { return featureFlags; }

    public static class Builder {
        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setRoom(String room) { options.room = room; return this; }
        public Builder setAudioMuted(boolean muted) { options.audioMuted = muted; return this; }
        public Builder setUserInfo(JitsiMeetUserInfo info) { options.userInfo = info; return this; }
        public Builder setFeatureFlag(String flag, boolean value) { options.featureFlags.put(flag, value); return this; }
        public JitsiMeetConferenceOptions build() { return options; }
    }
}
