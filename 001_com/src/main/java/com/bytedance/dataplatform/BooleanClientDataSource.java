/*
 * Client data source whose default value is false instead of null.
 */
package com.bytedance.dataplatform;

public class BooleanClientDataSource extends ClientDataSource<Boolean> {

    @Override
    public Boolean getDefault() {
        return false;
    }
}
