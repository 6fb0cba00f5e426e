/*
 * Exercises the app's content provider at the authority ZensaNex through the application's
 * ContentResolver under Robolectric, with no screen involved. A round-trip helper inserts one row,
 * reads it back, updates it by row URI and again by table URI with an _id selection, then deletes
 * it. The tests run it for the Plan and PlanItem tables, then check MIME types, default column
 * values, the live-folder projection and which URI and operation pairs the provider refuses with
 * IllegalArgumentException.
 */
package com.zensanex.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZensaNexProviderTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private static ContentValues values(String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		return values;
	}

	/**
	 * Queries with a null projection, so all columns come back, and returns the named column of
	 * the first row, or null when the cursor is empty, as after a delete; the finally block closes
	 * the cursor even when getString throws.
	 */
	private String read(Uri uri, String column) {
		Cursor cursor = resolver.query(uri, null, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(column)) : null;
		} finally {
			cursor.close();
		}
	}

	/** Inserts, reads by id, updates and deletes one row of a table. */
	private void assertRoundTrip(String table, String column) {
		Uri all = Uri.parse("content://ZensaNex/" + table);
		Uri row = resolver.insert(all, values(column, "first"));
		assertEquals(all, Uri.parse(row.toString().substring(0, row.toString().lastIndexOf('/'))));
		assertEquals("first", read(row, column));

		// An update through the row URI must touch exactly one row.
		assertEquals(1, resolver.update(row, values(column, "second"), null, null));
		assertEquals("second", read(row, column));
		// Through the table URI, the _id selection is what limits the update to this row; the id
		// is the last path segment of the insert result.
		assertEquals(1, resolver.update(all, values(column, "third"), "_id=" + ContentUris.parseId(row), null));
		assertEquals("third", read(row, column));

		// After the delete the query finds no row, so read gives null rather than throwing.
		assertEquals(1, resolver.delete(row, null, null));
		assertEquals(null, read(row, column));
	}

	@Test
	public void plansAndPlanItemsAreInsertedReadUpdatedAndDeleted() {
		assertRoundTrip("Plan", "budget");
		assertRoundTrip("PlanItem", "name");

		// Id 3 is never inserted here, so the item type comes from the URI's shape alone.
		assertEquals("vnd.android.cursor.dir/vnd.google.Plan", resolver.getType(Uri.parse("content://ZensaNex/Plan")));
		assertEquals("vnd.android.cursor.item/vnd.google.Plan", resolver.getType(Uri.parse("content://ZensaNex/Plan/3")));
		assertEquals("vnd.android.cursor.dir/vnd.google.PlanItem", resolver.getType(Uri.parse("content://ZensaNex/PlanItem")));
		assertEquals("vnd.android.cursor.item/vnd.google.PlanItem", resolver.getType(Uri.parse("content://ZensaNex/PlanItem/3")));
	}

	@Test
	public void newRowsGetEveryColumnAndTimes() {
		// Only name is given, yet price must come back as an empty string rather than null, and
		// the created and modified times set on insert must match.
		Uri row = resolver.insert(Uri.parse("content://ZensaNex/PlanItem"), values("name", "Milk"));
		assertEquals("", read(row, "price"));
		assertEquals(read(row, "created"), read(row, "modified"));
	}

	@Test
	public void liveFolderListsOnlyIdsAndNames() {
		resolver.insert(Uri.parse("content://ZensaNex/PlanItem"), values("name", "Milk"));
		Uri liveFolder = Uri.parse("content://ZensaNex/live_folders/PlanItem");
		Cursor cursor = resolver.query(liveFolder, null, null, null, null);
		// The column names are sorted before comparing, so their order in the cursor does not
		// matter.
		assertArrayEquals(new String[] { "_id", "name" }, sorted(cursor.getColumnNames()));
		cursor.moveToFirst();
		assertEquals("Milk", cursor.getString(cursor.getColumnIndex("name")));
		cursor.close();
	}

	/**
	 * Sorts a clone, so the cursor's own array is left as it was.
	 */
	private static String[] sorted(String[] names) {
		String[] copy = names.clone();
		java.util.Arrays.sort(copy);
		return copy;
	}

	@Test
	public void unknownUrisAreRefused() {
		Uri unknown = Uri.parse("content://ZensaNex/Shop");
		Uri liveFolder = Uri.parse("content://ZensaNex/live_folders/PlanItem");
		Uri planId = Uri.parse("content://ZensaNex/Plan/1");
		// Each call must throw IllegalArgumentException: an unknown table for query and getType,
		// an insert aimed at a row id, and an update or delete on the live-folder URI.
		assertRefused(() -> resolver.query(unknown, null, null, null, null));
		assertRefused(() -> resolver.getType(unknown));
		assertRefused(() -> resolver.insert(planId, values("budget", "1")));
		assertRefused(() -> resolver.update(liveFolder, values("name", "x"), null, null));
		assertRefused(() -> resolver.delete(liveFolder, null, null));
	}

	/**
	 * Fails with "accepted" if the call returns; any other exception is not caught here and fails
	 * the test as well.
	 */
	private static void assertRefused(Runnable call) {
		try {
			call.run();
			fail("accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
