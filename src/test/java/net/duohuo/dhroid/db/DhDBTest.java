/*
 * Saves an AppOpen through DhDB, reads it back by a where clause, saves it again as an update and
 * deletes it, counting the rows at each step.
 */
package net.duohuo.dhroid.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.magstatistics.entity.AppOpen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DhDBTest {

	@Test
	public void savesUpdatesQueriesAndDeletesEntities() {
		Ioc.initApplication(RuntimeEnvironment.getApplication());
		DhDB db = new DhDB();
		db.init("dhdbname", 22);

		AppOpen open = new AppOpen();
		open.setTime(1000L);
		open.setNettype("wifi");
		open.setLat(43.9);
		db.save(open);
		// save fills pkId on a new entity; saving one whose pkId is set updates that row, so the
		// count stays at 1.
		assertNotNull(open.pkId);

		AppOpen loaded = db.queryFrist(AppOpen.class, "usetime is null");
		assertEquals(open.pkId, loaded.pkId);
		assertEquals(43.9, loaded.lat, 0);
		loaded.setUsetime(60L);
		db.save(loaded);
		assertEquals(1, db.queryAll(AppOpen.class).size());
		// After the update no row has a null usetime.
		assertNull(db.queryFrist(AppOpen.class, "usetime is null"));
		// The third argument binds to the ? in the where clause.
		assertEquals(Long.valueOf(60), db.queryFrist(AppOpen.class, "nettype=?", "wifi").usetime);

		db.delete(loaded);
		assertEquals(0, db.queryAll(AppOpen.class).size());
	}
}
