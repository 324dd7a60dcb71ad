/*
 * Serializable record for one travel cost limit, a BigDecimal maximum keyed by IDs for a BU,
 * travel cost type, role and travel place. It has only the implicit no-argument constructor and
 * plain getters and setters, so every field stays null until set.
 */
package com.braverel.approval.po;

import java.io.Serializable;
import java.math.BigDecimal;

public class TravelCostLimit implements Serializable {
    private Integer id;

    private Integer buId;//BU

    private Integer travelCostTypeId;

    private Integer roleId;

    private Integer travelPlaceId;

    /**
     * BigDecimal keeps amounts exact, so checks against it should use compareTo; null until set.
     */
    private BigDecimal max;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTravelCostTypeId() {
        return travelCostTypeId;
    }

    public void setTravelCostTypeId(Integer travelCostTypeId) {
        this.travelCostTypeId = travelCostTypeId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Integer getTravelPlaceId() {
        return travelPlaceId;
    }

    public void setTravelPlaceId(Integer travelPlaceId) {
        this.travelPlaceId = travelPlaceId;
    }

    public BigDecimal getMax() {
        return max;
    }

    public void setMax(BigDecimal max) {
        this.max = max;
    }

    public Integer getBuId() {
        return buId;
    }

    public void setBuId(Integer buId) {
        this.buId = buId;
    }
}
