// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// an unmanaged RealmList is a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {
}
