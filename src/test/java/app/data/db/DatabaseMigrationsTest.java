package app.data.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric runs real SQLite, so the migration SQL runs as it would on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseMigrationsTest {

    @Test
    public void upgradesTheVersionOneDatabaseToThree() {
        // A null name gives an in-memory database, so each run starts from a bare version-one
        // schema.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        // Only the version-one myAddress is created; the migrations must add
                        // pickupPointId and the chatNotifications table.
                        db.execSQL("CREATE TABLE myAddress (id INTEGER NOT NULL, PRIMARY KEY(id))");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                })
                .build();
        SupportSQLiteDatabase db = new FrameworkSQLiteOpenHelperFactory().create(configuration).getWritableDatabase();

        // Applied in order, one to two then two to three, as Room chains them.
        DatabaseMigrations.INSTANCE.getMigration1To2().migrate(db);
        DatabaseMigrations.INSTANCE.getMigration2To3().migrate(db);

        // Each insert fails if either migration left out its column or table.
        db.execSQL("INSERT INTO myAddress (id, pickupPointId) VALUES (1, 7)");
        db.execSQL("INSERT INTO chatNotifications (id, orderId) VALUES (1, 42)");
        try (Cursor cursor = db.query("SELECT myAddress.pickupPointId, chatNotifications.orderId FROM myAddress, chatNotifications")) {
            cursor.moveToFirst();
            assertEquals(7, cursor.getInt(0));
            assertEquals(42, cursor.getInt(1));
        }
    }
}
