/*
 * A ClientDataSource of Integer values whose default is zero.
 */
package com.bytedance.dataplatform;

public class IntegerClientDataSource extends ClientDataSource<Integer> {

    @Override
    public Integer getDefault() {
        return 0;
    }
}
