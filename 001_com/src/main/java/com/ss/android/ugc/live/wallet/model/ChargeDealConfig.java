/*
 * Groups the charge deals with a default chosen id, a first packet id and a hint string. The copy
 * constructor gives callers a snapshot whose list can be reordered or resized without touching the
 * source list.
 */
package com.ss.android.ugc.live.wallet.model;

import java.util.ArrayList;
import java.util.List;

public class ChargeDealConfig {

    private List<ChargeDeal2> chargeDeals;
    private long firstPacketId;
    private String hotsoonHint;
    private long defaultChosenId;

    public ChargeDealConfig() {

    }

    public List<ChargeDeal2> getChargeDeals() {
        return chargeDeals;
    }

    public long getDefaultChosenId() {
        return defaultChosenId;
    }

    public long getFirstPacketId() {
        return firstPacketId;
    }

    public String getHotsoonHint() {
        return hotsoonHint;
    }

    public void setChargeDeals(List<ChargeDeal2> chargeDeals) {
        this.chargeDeals = chargeDeals;
    }

    public void setDefaultChosenId(long defaultChosenId) {
        this.defaultChosenId = defaultChosenId;
    }

    public void setFirstPacketId(long firstPacketId) {
        this.firstPacketId = firstPacketId;
    }

    public void setHotsoonHint(String hotsoonHint) {
        this.hotsoonHint = hotsoonHint;
    }


    /**
     * Copies into a new ArrayList (an empty one when the source list is null) but shares the
     * ChargeDeal2 objects. A change to a deal's chosen flag shows in both configs.
     */
    public ChargeDealConfig(ChargeDealConfig chargeDealConfig) {
        this.chargeDeals = chargeDealConfig.chargeDeals == null ? new ArrayList<>() : new ArrayList<>(chargeDealConfig.chargeDeals);
        this.hotsoonHint = chargeDealConfig.hotsoonHint;
        this.defaultChosenId = chargeDealConfig.getDefaultChosenId();
        this.firstPacketId = chargeDealConfig.getFirstPacketId();
    }
}
