/*
 * Reads assets/area.json with Gson into a flat list, then links it into a tree in two passes. The
 * first pass indexes every record by id, and the second attaches each record to its parent.
 * Records with parent id 0, or with a parent id missing from the file, become the returned roots.
 * Each call reads the file again and builds new objects.
 */
package com.fenvolix.calendar.widget.picker;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从 assets/area.json 读出省 / 市 / 区县三级的树
 */
public class Divisions {

    private static final String FILE_NAME = "area.json";

    /**
     * @return 各省（lvl 1），按文件中的顺序；各级的 parent / children 已连好
     */
    public static List<DivisionModel> get(Context context) {
        List<DivisionModel> all;
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE_NAME), StandardCharsets.UTF_8)) {
            // The TypeToken subclass carries the generic List<DivisionModel> type for Gson.
            all = new Gson().fromJson(reader, new TypeToken<List<DivisionModel>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read assets/" + FILE_NAME, e);
        }

        Map<Integer, DivisionModel> byId = new HashMap<>();
        for (DivisionModel division : all) {
            // With duplicate ids, the later record replaces the earlier one in the map.
            byId.put(division.getId(), division);
        }
        List<DivisionModel> provinces = new ArrayList<>();
        for (DivisionModel division : all) {
            DivisionModel parent = byId.get(division.getParentId());
            // Roots keep file order, and children are appended to their parent in file order as
            // well.
            if (division.getParentId() == 0 || parent == null) {
                provinces.add(division);
            } else {
                division.setParent(parent);
                parent.addChild(division);
            }
        }
        return provinces;
    }
}
