/*
 * Holds an area id and name as strings; RegionAdapter shows the name.
 */
package com.fenrevio.car.entity;

public class Area1 {
    private String area_id;
    private String name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
