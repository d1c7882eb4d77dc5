/* Stand-in for Realm's query (see Realm.java): filters the stored objects of one class by field values. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    /**
     * The results are a fixed list built here, unlike Realm's live results, and only public fields
     * are read, by reflection.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        try {
            for (RealmObject object : realm.objects) {
                boolean matches = clazz.isInstance(object);
                for (int i = 0; matches && i < fields.size(); i++) {
                    matches = values.get(i).equals(clazz.getField(fields.get(i)).get(object));
                }
                if (matches) found.add(clazz.cast(object));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return new RealmResults<>(realm, found);
    }
}
