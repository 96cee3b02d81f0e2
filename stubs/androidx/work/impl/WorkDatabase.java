// Stand-in for WorkManager's WorkDatabase (a Room database in an AAR): m() is its settings dao.
package androidx.work.impl;

import Y0.SettingsDao;

public class WorkDatabase {
    private final SettingsDao settings = new SettingsDao();

    public SettingsDao m() {
        return settings;
    }
}
