/* Stand-in for Realm's configuration (see Realm.java): names the file in the app's files folder. */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    final File file;
    final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        file = builder.file;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private final File file;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder(Context context) {
            file = new File(context.getFilesDir(), "default.realm");
        }

        /**
         * Here, an unreadable file just reads as empty; Realm deletes a realm that needs
         * migration.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
