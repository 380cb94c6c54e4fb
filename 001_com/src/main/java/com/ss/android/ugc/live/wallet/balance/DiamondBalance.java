/*
 * Holds a diamond count that is set once by the constructor and read back through the getter.
 */
package com.ss.android.ugc.live.wallet.balance;

public class DiamondBalance {

    private int diamond;

    public int getDiamond() {
        return diamond;
    }

    public DiamondBalance(int diamond) {
        this.diamond = diamond;
    }

}
