/*
 * Holds one region record parsed by Gson, plus the parent and child links that Divisions fills in
 * after parsing. It serves as a picker item whose text is the name and whose value is the id as a
 * string.
 */
package com.fenvolix.calendar.widget.picker;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * assets/area.json 里的一条：{"id":1,"name":"北京市","lvl":1,"parent":0}
 * （lvl 1 省，2 市，3 区县；parent 为上一级的 id，省为 0）。parent/children 由 Divisions 连好。
 */
public class DivisionModel implements Division {
    private int id;
    private String name;
    /**
     * The JSON key "parent" carries the parent's id, while the Java field named parent holds the
     * linked object.
     */
    @SerializedName("parent")
    private int parentId;
    /**
     * transient keeps Gson from reading or writing these links, so they exist only after Divisions
     * connects them.
     */
    private transient DivisionModel parent;
    private transient List<DivisionModel> children = new ArrayList<>();

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    void setParent(DivisionModel parent) {
        this.parent = parent;
    }

    void addChild(DivisionModel child) {
        // Recreates the list if it is null, so adding the first child always has a list to go
        // into.
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DivisionModel getParent() {
        return parent;
    }

    @Override
    public List<DivisionModel> getChildren() {
        // Never returns null; a record with no children gets an empty list.
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public String getValue() {
        return String.valueOf(id);
    }
}
