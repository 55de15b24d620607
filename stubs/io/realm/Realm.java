package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm, whose AAR carries native code for Android's processors only. The objects of
 * each RealmObject class are kept in memory and written, all together as JSON, to the file that
 * the default configuration names in the app's files folder when a transaction ends; the change
 * listeners are called after that, on their own threads' loopers.
 */
public class Realm {
    private static final Gson GSON = new Gson();
    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static File openFile;
    private static JsonObject stored;
    private static final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();

    private Realm() {
    }

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext();
        openFile = null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
        openFile = null;
    }

    public static synchronized Realm getDefaultInstance() {
        File file = new File(context.getFilesDir(), defaultConfiguration.getName());
        if (!file.equals(openFile)) {
            tables.clear();
            stored = new JsonObject();
            if (file.exists()) {
                try (Reader reader = new FileReader(file)) {
                    JsonObject read = GSON.fromJson(reader, JsonObject.class);
                    if (read != null) {
                        stored = read;
                    }
                } catch (IOException | JsonParseException e) {
                    if (!defaultConfiguration.isDeleteRealmIfMigrationNeeded()) {
                        throw new IllegalStateException("Cannot read " + file, e);
                    }
                }
            }
            openFile = file;
        }
        return new Realm();
    }

    public void close() {
        removeListeners(null);
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> List<E> table(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = stored.has(clazz.getName())
                    ? GSON.fromJson(stored.get(clazz.getName()),
                            TypeToken.getParameterized(List.class, clazz).getType())
                    : new ArrayList<RealmObject>();
            tables.put(clazz, table);
        }
        return (List<E>) table;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (Realm.class) {
            return new RealmQuery<>(clazz, new ArrayList<>(table(clazz)));
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (Realm.class) {
                table(clazz).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    static void delete(RealmObject object) {
        synchronized (Realm.class) {
            List<RealmObject> table = tables.get(object.getClass());
            for (int i = 0; table != null && i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Runs the transaction and writes the store; when the transaction throws, what it changed is
     * dropped and the error goes on to the caller.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (Realm.class) {
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                tables.clear();
                throw e;
            }
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                stored.add(table.getKey().getName(), GSON.toJsonTree(table.getValue()));
            }
            try (Writer writer = new FileWriter(openFile)) {
                GSON.toJson(stored, writer);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write " + openFile, e);
            }
            for (final Listener listener : listeners) {
                listener.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.listener.onChange(listener.realm);
                    }
                });
            }
        }
    }

    public void executeTransactionAsync(final Transaction transaction,
                                        final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        final Handler caller = new Handler(Looper.myLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getDefaultInstance().executeTransaction(transaction);
                    caller.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.onSuccess();
                        }
                    });
                } catch (final Throwable error) {
                    caller.post(new Runnable() {
                        @Override
                        public void run() {
                            onError.onError(error);
                        }
                    });
                }
            }
        }).start();
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        synchronized (Realm.class) {
            listeners.add(new Listener(this, listener, new Handler(Looper.myLooper())));
        }
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        removeListeners(listener);
    }

    // removes this instance's listener given, or all of them for null
    private void removeListeners(RealmChangeListener<Realm> listener) {
        synchronized (Realm.class) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i).realm == this
                        && (listener == null || listeners.get(i).listener == listener)) {
                    listeners.remove(i);
                }
            }
        }
    }

    private static class Listener {
        final Realm realm;
        final RealmChangeListener<Realm> listener;
        final Handler handler;

        Listener(Realm realm, RealmChangeListener<Realm> listener, Handler handler) {
            this.realm = realm;
            this.listener = listener;
            this.handler = handler;
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
