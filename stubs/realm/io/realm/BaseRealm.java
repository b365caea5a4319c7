// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// what Realm and DynamicRealm share: the store, write transactions (one writer at a time; cancel rolls back), close.
package io.realm;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    final RealmConfiguration configuration;
    final RealmStore store;
    int referenceCount = 1;
    boolean inTransaction;
    private boolean closed;
    private boolean autoRefresh = true;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        // No Looper check is made here, while real Realm throws IllegalStateException when
        // auto-refresh is turned on from a thread without a Looper.
        checkIfValid();
        this.autoRefresh = autoRefresh;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isInTransaction() {
        return !closed && inTransaction;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        store.beginTransaction();
        inTransaction = true;
    }

    public void commitTransaction() {
        endTransaction(false);
    }

    public void cancelTransaction() {
        endTransaction(true);
    }

    private void endTransaction(boolean rollback) {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        try {
            store.endTransaction(rollback);
        } finally {
            inTransaction = false;
            store.writeLock.unlock();
        }
    }

    public void deleteAll() {
        checkIfValid();
        for (RealmStore.Table table : store.tables.values().toArray(new RealmStore.Table[0])) {
            store.clear(table);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (--referenceCount > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        onClosed();
    }

    void onClosed() {
    }

    /**
     * Only closing is checked, while real Realm also throws IllegalStateException when an instance
     * is used from a thread other than the one that opened it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
