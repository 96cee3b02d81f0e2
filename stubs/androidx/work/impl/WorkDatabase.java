// Stand-in for WorkManager's WorkDatabase (a Room database in an AAR): preferenceDao() is its settings dao.
package androidx.work.impl;

import Y0.SettingsDao;

public class WorkDatabase {
    private final SettingsDao settings = new SettingsDao();

    public SettingsDao preferenceDao() {
        return settings;
    }
}
