package app.data;

import util.ListHelper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import app.tracking.LocationClient;

import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationServices;

import java.util.HashMap;
import java.util.Map;

import compat.PermissionHelper;

public class GeoMesh {

    /**
     * Held in a static field and reused for every getLastLocation call.
     */
    private static FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;

    public static Location getLastLocation(Context context) {

        // Without fine location permission no lookup is attempted and null is returned.
        if (PermissionHelper.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // Null is also returned until LocationClient holds an API client, which the fused lookup
        // needs.
        if (LocationClient.getInstance().getApiClient() == null) {
            return null;
        }

        return fusedLocationApi.getLastLocation(LocationClient.getInstance().getApiClient());
    }

    /**
     * 1次メッシュコードの緯度・軽度から左下のコードを取得
     */
    public static Map<String, String> toMesh1st(double lat, double lon) {
        // Rows are 1/1.5 degree tall. For lat 35.7, (35.7001) * 1.5 = 53.55, so p = 53; the 0.0001
        // nudge moves a latitude lying just under a row edge into the row above.
        int p = (int) Math.floor((lat + 0.0001) * 1.5);
        // Columns are one degree wide, counted from 100 degrees east: lon 139.7 gives u = 39.
        int u = (int) Math.floor(lon - 100);
        // For the example, the code is built by ListHelper.concat from "53" and "39".
        String firstMeshCode = ListHelper.concat(String.valueOf(p), String.valueOf(u));

        double first_lat = p;
        double first_lng = u;
        Map<String, String> result = new HashMap<>();
        result.put("mesh_code", firstMeshCode);
        // Corner latitude is p / 1.5 (53 / 1.5 = 35.333...), and corner longitude is u + 100
        // (139.0).
        result.put("lat", String.valueOf(first_lat / 1.5));
        result.put("lon", String.valueOf(first_lng + 100));

        return result;
    }

    /**
     * 2次メッシュコードの緯度・軽度から左下のコードを取得
     */
    public static Map<String, String> toMesh2nd(double lat, double lon) {
        // まず、１次メッシュを求める
        Map<String, String> first = toMesh1st(lat, lon);
        // 1次メッシュの左下の緯度を取得する
        double first_lat = Double.parseDouble(first.get("lat"));

        //
        // 緯度を求める
        //

        // 1次メッシュの左下からの緯度の差を求める
        double p_s = Math.abs((lat - first_lat) * 100000 / 8333);
        //1次メットの南端からの距離I
        int I;
        // Rows are 0.08333 degrees tall. For lat 35.7, p_s is 4.40, so I = 4. Each row runs up to
        // the next whole number, and 10 or more wraps to 0.
        if (p_s < 1) {
            I = 0;
        } else if (p_s < 2) {
            I = 1;
        } else if (p_s < 3) {
            I = 2;
        } else if (p_s < 4) {
            I = 3;
        } else if (p_s < 5) {
            I = 4;
        } else if (p_s < 6) {
            I = 5;
        } else if (p_s < 7) {
            I = 6;
        } else if (p_s < 8) {
            I = 7;
        } else if (p_s < 9) {
            I = 8;
        } else if (p_s < 10) {
            I = 9;
        } else {
            I = 0;
        }

        //
        // 経度を求める
        //

        double first_lon = Double.parseDouble(first.get("lon"));
        // Columns are 0.125 degrees wide: for lon 139.7 and corner 139.0, u_s = 0.7 * 1000 / 125 =
        // 5.6. This value is not passed through Math.abs, so a negative u_s falls into J = 0.
        double u_s = (lon - first_lon) * 1000 / 125;

        //1次メッシュの西端からの距離J
        int J;
        // Each bound sits 0.00001 below the next whole number, so a u_s of 0.999995 already counts
        // as column 1.
        if (u_s < 0.99999) {
            J = 0;
        } else if (u_s < 1.99999) {
            J = 1;
        } else if (u_s < 2.99999) {
            J = 2;
        } else if (u_s < 3.99999) {
            J = 3;
        } else if (u_s < 4.99999) {
            J = 4;
        } else if (u_s < 5.99999) {
            J = 5;
        } else if (u_s < 6.99999) {
            J = 6;
        } else if (u_s < 7.99999) {
            J = 7;
        } else if (u_s < 8.99999) {
            J = 8;
        } else if (u_s < 9.99999) {
            J = 9;
        } else {
            // A u_s of 9.99999 or more wraps to column 0, the same as for I.
            J = 0;
        }

        // Offsets are kept in the same scaled units as p_s and u_s: I = 4 gives 33332, J = 5 gives
        // 625.
        double nm_index_no1_s = 8333 * I;
        double nm_index_no2_s = 125 * J;

        // For the example, the corner is 35.333... + 0.33332 = 35.66665 and 139.0 + 0.625 =
        // 139.625.
        double lat1h = first_lat + nm_index_no1_s / 100000;
        double lng1h = first_lon + nm_index_no2_s / 1000;

        Map<String, String> result = new HashMap<>();

        // For the example, this gives the first-level code followed by "-45".
        result.put("mesh_code", String.format("%s-%s%s", first.get("mesh_code"), I, J));
        result.put("lat", String.valueOf(lat1h));
        result.put("lon", String.valueOf(lng1h));

        return result;
    }

    /**
     * Splits the second-level cell into rows 0.008333 degrees tall and columns 0.0125 degrees
     * wide, using the same banding as toMesh2nd but with scale factors ten times larger.
     */
    public static Map<String, String> toMesh3rd(double lat, double lon) {
        // まず、２次メッシュを求める
        Map<String, String> second = toMesh2nd(lat, lon);
        // ２次メッシュの左下の緯度を取得する
        double second_lat = Double.parseDouble(second.get("lat"));

        //
        // 緯度を求める
        //

        // 2次メッシュの左下からの緯度の差を求める
        double p_s = (lat - second_lat) * 1000000 / 8333;
        //2次メッシュの南端からの距離I
        int I;
        // p_s is not passed through Math.abs here, so a negative difference lands in row 0. For
        // lat 35.7 and corner 35.66665, p_s = 33350 / 8333 = 4.002, so I = 4.
        if (p_s < 1) {
            I = 0;
        } else if (p_s < 2) {
            I = 1;
        } else if (p_s < 3) {
            I = 2;
        } else if (p_s < 4) {
            I = 3;
        } else if (p_s < 5) {
            I = 4;
        } else if (p_s < 6) {
            I = 5;
        } else if (p_s < 7) {
            I = 6;
        } else if (p_s < 8) {
            I = 7;
        } else if (p_s < 9) {
            I = 8;
        } else if (p_s < 10) {
            I = 9;
        } else {
            I = 0;
        }

        //
        // 経度を求める
        //

        double second_lon = Double.parseDouble(second.get("lon"));
        // For lon 139.7 and corner 139.625, the double difference comes out slightly below 0.075,
        // so u_s is about 5.9999999 rather than 6.
        double u_s = (lon - second_lon) * 10000 / 125;

        //2次メッシュの西端からの距離J
        int J;
        // The 0.99999-style bounds put that 5.9999999 in column 6, where plain whole-number bounds
        // would give 5.
        if (u_s < 0.99999) {
            J = 0;
        } else if (u_s < 1.99999) {
            J = 1;
        } else if (u_s < 2.99999) {
            J = 2;
        } else if (u_s < 3.99999) {
            J = 3;
        } else if (u_s < 4.99999) {
            J = 4;
        } else if (u_s < 5.99999) {
            J = 5;
        } else if (u_s < 6.99999) {
            J = 6;
        } else if (u_s < 7.99999) {
            J = 7;
        } else if (u_s < 8.99999) {
            J = 8;
        } else if (u_s < 9.99999) {
            J = 9;
        } else {
            J = 0;
        }

        // With I = 4 and J = 6 the offsets are 33332 and 750, divided below by 1000000 and 10000.
        double third_nm_lat = 8333 * I;
        double third_nm_lon = 125 * J;

        // For the example, the corner is 35.66665 + 0.033332 = 35.699982 and 139.625 + 0.075 =
        // 139.7.
        double lat3h = second_lat + third_nm_lat / 1000000;
        double lng3h = second_lon + third_nm_lon / 10000;

        Map<String, String> result = new HashMap<>();

        // For the example, this appends "-46" to the second-level code.
        result.put("mesh_code", String.format("%s-%s%s", second.get("mesh_code"), String.valueOf(I), String.valueOf(J)));
        result.put("lat", String.valueOf(lat3h));
        result.put("lon", String.valueOf(lng3h));

        return result;
    }
}
