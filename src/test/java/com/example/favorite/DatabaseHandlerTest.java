/*
 * Checks the favourites table round trip on a fresh database. A row comes back with all twelve
 * values in column order, an unknown id is not a favourite, and removing one id leaves another row
 * in place.
 */
package com.example.favorite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void favouritesAreKeptByIdWithAllTheirValuesAndRemovedAlone() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // The apostrophe in the id and pid checks that a quote in a bound query argument needs no
        // escaping.
        String[] values = {"it's", "b", "c", "d", "e", "f", "g", "it's", "41", "h", "i", "j"};
        db.AddtoFavorite(new Pojo(values[0], values[1], values[2], values[3], values[4], values[5],
                values[6], values[7], values[8], values[9], values[10], values[11]));
        db.AddtoFavorite(new Pojo("2", "", "", "", "", "", "", "2", "", "", "", ""));
        assertEquals(1, db.getFavRow("it's").size());
        assertArrayEquals(values, db.getFavRow("it's").get(0).values);
        assertFalse(db.isFav("3"));
        db.RemoveFav("it's");
        assertFalse(db.isFav("it's"));
        assertTrue(db.isFav("2"));
    }
}
