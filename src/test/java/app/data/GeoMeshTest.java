/*
 * Checks that GeoMesh.toMesh3rd keeps a point just below a row's upper edge in that row, at both
 * the second and third mesh levels.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoMeshTest {
    @Test
    public void aPointNearTheTopOfARowStaysInThatRow() {
        // Second-level row 4 of mesh 5339 ends at lat 35.74998, and its third-level row 4 at 35.70831.
        assertEquals("5339-45-96", GeoMesh.toMesh3rd(35.7495, 139.7).get("mesh_code"));
        assertEquals("5339-45-46", GeoMesh.toMesh3rd(35.7083, 139.7).get("mesh_code"));
    }
}
