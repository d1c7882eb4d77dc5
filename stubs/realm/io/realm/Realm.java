/*
 * Stand-in for Realm (io.realm, its 2016 API), which no registry serves in a form that runs off a device:
 * keeps the app's objects in one file in the app's files folder, with only the members the app calls.
 */
package io.realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    // The objects of each file, shared by all its instances as Realm shares one database
    private static final Map<File, List<RealmObject>> stores = new HashMap<>();

    private final File file;
    final List<RealmObject> objects;

    private Realm(File file, List<RealmObject> objects) {
        this.file = file;
        this.objects = objects;
    }

    @SuppressWarnings("unchecked")
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        List<RealmObject> objects = stores.get(configuration.file);
        if (objects == null) {
            objects = new ArrayList<>();
            if (configuration.file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(configuration.file))) {
                    objects = (List<RealmObject>) in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    if (!configuration.deleteRealmIfMigrationNeeded) throw new IllegalStateException(e);
                }
            }
            stores.put(configuration.file, objects);
        }
        return new Realm(configuration.file, objects);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        objects.add(object);
        return object;
    }

    public void commitTransaction() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(objects));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
