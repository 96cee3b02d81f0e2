// Stands in for the Jitsi Meet SDK's user info: the display name and avatar shown in the meeting.
package org.jitsi.meet.sdk;

import java.io.Serializable;
import java.net.URL;

/**
 * The SDK's user info also has an email, absent here.
 */
public class JitsiMeetUserInfo implements Serializable {
    private String displayName;
    private URL avatar;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public URL getAvatar() { return avatar; }
    public void setAvatar(URL avatar) { this.avatar = avatar; }
}
