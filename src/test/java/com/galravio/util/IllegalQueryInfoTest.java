/*
 * Checks the tables in IllegalQueryInfo by parsing them with org.json and asserting row counts,
 * uniqueness and sample entries. rowWith scans the rows in order and returns the first one whose
 * field matches. alarmLabel builds on rowWith to map an alarm id to its alarmType, and returns
 * null when the id is absent. The cross-list test depends on that null.
 */
package com.galravio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class IllegalQueryInfoTest {

    /** Returns the first row of the table whose field key equals value, or null. */
    private static JSONObject rowWith(String table, String key, String value) {
        JSONArray rows = new JSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            // getString throws when a row lacks the key, so every row scanned must carry it.
            if (row.getString(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Returns the alarmType of the row with this id in the given list, or null. */
    private static String alarmLabel(String table, String id) {
        JSONObject row = rowWith(table, "id", id);
        return row == null ? null : row.getString("alarmType");
    }

    @Test
    public void cloudAlarmHasIdsOneToTwentySixOnce() {
        JSONArray rows = new JSONArray(IllegalQueryInfo.CLOUDALARM);
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < rows.length(); i++) {
            // The ids are stored as strings and parsed here. A set size equal to the row count
            // rules out duplicates, and the loop that follows then pins the ids to exactly 1
            // through 26.
            ids.add(Integer.valueOf(rows.getJSONObject(i).getString("id")));
        }
        assertEquals(26, rows.length());
        assertEquals(26, ids.size());
        for (int id = 1; id <= 26; id++) {
            assertTrue("id " + id, ids.contains(id));
        }
        assertEquals("防拆除报警", alarmLabel(IllegalQueryInfo.CLOUDALARM, "6"));
    }

    @Test
    public void byclAlarmResolvesItsOwnIds() {
        assertEquals(16, new JSONArray(IllegalQueryInfo.BYCLALARM).length());
        // Id 6 has a different alarmType here than in CLOUDALARM, so a label is only right when it
        // is read from the matching list.
        assertEquals("GPS天线开路", alarmLabel(IllegalQueryInfo.BYCLALARM, "6"));
        assertEquals("终端主电源欠压", alarmLabel(IllegalQueryInfo.BYCLALARM, "8"));
        assertEquals("终端主电源掉电", alarmLabel(IllegalQueryInfo.BYCLALARM, "9"));
    }

    @Test
    public void onlyIdTwoMeansTheSameInBothAlarmLists() {
        JSONArray bycl = new JSONArray(IllegalQueryInfo.BYCLALARM);
        List<String> sameLabel = new ArrayList<>();
        for (int i = 0; i < bycl.length(); i++) {
            JSONObject row = bycl.getJSONObject(i);
            // When an id is absent from CLOUDALARM, cloudLabel is null and equals returns false,
            // so that id is skipped rather than failing.
            String cloudLabel = alarmLabel(IllegalQueryInfo.CLOUDALARM, row.getString("id"));
            if (row.getString("alarmType").equals(cloudLabel)) {
                sameLabel.add(row.getString("id"));
            }
        }
        // Among all 16 ids in BYCLALARM, only "2" carries the same label in both lists.
        assertEquals(List.of("2"), sameLabel);
    }

    @Test
    public void contentHasDistinctCitiesAndGuiAIsGuiyang() {
        JSONArray rows = new JSONArray(IllegalQueryInfo.content);
        Set<String> cityIds = new HashSet<>();
        for (int i = 0; i < rows.length(); i++) {
            cityIds.add(rows.getJSONObject(i).getString("city_id"));
        }
        assertEquals(357, rows.length());
        // Equal counts show that no city_id repeats across the 357 rows.
        assertEquals(357, cityIds.size());
        JSONObject guiA = rowWith(IllegalQueryInfo.content, "car_head", "贵A");
        assertEquals("贵阳", guiA.getString("city_name"));
        assertEquals("6", guiA.getString("classno"));
        assertEquals("6", guiA.getString("engineno"));
    }

    @Test
    public void strHasInsurersWithServiceNumbers() {
        assertEquals(26, new JSONArray(IllegalQueryInfo.str).length());
        // This table uses the keys A and B, with the insurer name under A and its number under B.
        assertEquals("95512", rowWith(IllegalQueryInfo.str, "A", "中国平安保险").getString("B"));
    }
}
