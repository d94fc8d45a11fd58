/*
 * Mutable holder of three id and name pairs, for a region, a sales engineer and a tsr. The ids are
 * boxed Integers and the names are strings. All six fields start null and each setter stores its
 * value unchanged, so nothing here keeps an id matched to its name.
 */
package com.valbelix.redconnect.models;

public final class RegionDet {
    /**
     * Because these ids are Integer rather than int, unboxing an unset id into an int throws
     * NullPointerException.
     */
    private Integer regionId;
    private String regionName;
    private Integer salesEngId;
    private String salesEngName;
    private Integer tsrId;
    private String tsrName;

    public final Integer getRegionId() {
        return this.regionId;
    }

    public final String getRegionName() {
        return this.regionName;
    }

    public final Integer getSalesEngId() {
        return this.salesEngId;
    }

    public final String getSalesEngName() {
        return this.salesEngName;
    }

    public final Integer getTsrId() {
        return this.tsrId;
    }

    public final String getTsrName() {
        return this.tsrName;
    }

    public final void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public final void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public final void setSalesEngId(Integer salesEngId) {
        this.salesEngId = salesEngId;
    }

    public final void setSalesEngName(String salesEngName) {
        this.salesEngName = salesEngName;
    }

    public final void setTsrId(Integer tsrId) {
        this.tsrId = tsrId;
    }

    public final void setTsrName(String tsrName) {
        this.tsrName = tsrName;
    }
}
