// Stand-in for ShareSDK's Platform: authorize() signs a user in at once, without asking anyone.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) { this.name = name; }
    public String getName() { return name; }
    public PlatformDb getDb() { return db; }
    /**
     * Always true here, unlike ShareSDK, which checks that the platform's client app is installed.
     */
    public boolean isClientValid() { return true; }
    public boolean isAuthValid() { return db.getUserId() != null; }
    public void removeAccount(boolean removeCookie) { db.userId = null; }
    public void SSOSetting(boolean disable) { }
    public void setPlatformActionListener(PlatformActionListener listener) { this.listener = listener; }

    // the listener, so that a cancel or an error can be delivered as the SDK would
    public PlatformActionListener getPlatformActionListener() { return listener; }

    public void authorize() {
        db.userId = UUID.randomUUID().toString();
        if (listener != null) {
            listener.onComplete(this, 1, new HashMap<>());
        }
    }
}
