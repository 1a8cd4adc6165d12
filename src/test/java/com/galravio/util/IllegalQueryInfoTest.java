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

    /** Returns the alarmType of the row with this id in the given list, or null. */
    private static String alarmLabel(String table, String id) {
        JSONArray rows = new JSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getString("id").equals(id)) {
                return row.getString("alarmType");
            }
        }
        return null;
    }

    @Test
    public void cloudAlarmHasIdsOneToTwentySixOnce() {
        JSONArray rows = new JSONArray(IllegalQueryInfo.CLOUDALARM);
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < rows.length(); i++) {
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
            String cloudLabel = alarmLabel(IllegalQueryInfo.CLOUDALARM, row.getString("id"));
            if (row.getString("alarmType").equals(cloudLabel)) {
                sameLabel.add(row.getString("id"));
            }
        }
        assertEquals(List.of("2"), sameLabel);
    }

    @Test
    public void contentHasDistinctCitiesAndGuiAIsGuiyang() {
        JSONArray rows = new JSONArray(IllegalQueryInfo.content);
        Set<String> cityIds = new HashSet<>();
        JSONObject guiA = null;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            cityIds.add(row.getString("city_id"));
            if (row.getString("car_head").equals("贵A")) {
                guiA = row;
            }
        }
        assertEquals(357, rows.length());
        assertEquals(357, cityIds.size());
        assertEquals("贵阳", guiA.getString("city_name"));
        assertEquals("6", guiA.getString("classno"));
        assertEquals("6", guiA.getString("engineno"));
    }

    @Test
    public void strHasInsurersWithServiceNumbers() {
        JSONArray rows = new JSONArray(IllegalQueryInfo.str);
        String pingAn = null;
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("A").equals("中国平安保险")) {
                pingAn = rows.getJSONObject(i).getString("B");
            }
        }
        assertEquals(26, rows.length());
        assertEquals("95512", pingAn);
    }
}
