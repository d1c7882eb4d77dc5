/* Stand-in for Realm's query results (see Realm.java), in the order the objects were stored. */
package io.realm;

import java.util.List;

public class RealmResults<E extends RealmObject> {

    private final Realm realm;
    private final List<E> found;

    RealmResults(Realm realm, List<E> found) {
        this.realm = realm;
        this.found = found;
    }

    public int size() {
        return found.size();
    }

    public E get(int location) {
        return found.get(location);
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = realm.objects.removeAll(found);
        found.clear();
        return deleted;
    }
}
